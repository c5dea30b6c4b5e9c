/*
 * Plain holder of the premium screen's views. The constructor stores every view except the root,
 * which it accepts but does not keep, so the caller must hold the root itself.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensanor.icontrol.controlos.custom.MyText;
import com.fensanor.icontrol.controlos.custom.ViewPricePremium;

/**
 * View binding of activity_premium_new: the close button, the buy button (tv_restore) and the
 * three plan cards.
 */
public final class PremiumBinding {
    public final ImageView icClose;
    public final MyText tvRestore;
    public final ViewPricePremium vp2;
    public final ViewPricePremium vp5;
    public final ViewPricePremium vp10;

    /**
     * Arguments must arrive in the order shown; vp2, vp5 and vp10 are three separate plan cards,
     * and none is null-checked.
     */
    public PremiumBinding(ConstraintLayout root, ImageView icClose, MyText tvRestore, ViewPricePremium vp2, ViewPricePremium vp5, ViewPricePremium vp10) {
        this.icClose = icClose;
        this.tvRestore = tvRestore;
        this.vp2 = vp2;
        this.vp5 = vp5;
        this.vp10 = vp10;
    }
}
