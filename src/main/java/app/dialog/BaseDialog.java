/*
 * Base for dialogs that draw their own rounded panel: the constructor builds a centring outer
 * layout holding a vertical content layout, and onCreate installs the outer layout as the dialog's
 * view. Subclasses add their views to contentLayout and call setRoundedBackground to paint it. The
 * window background is made transparent, so only that panel shows.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

public abstract class BaseDialog extends Dialog {
    public final LinearLayout contentLayout;
    public final LinearLayout outerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(outerLayout);
    }

    public BaseDialog(Context context) {
        super(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before any content is
        // set, which is why it happens here in the constructor.
        requestWindowFeature(1);
        Window window = getWindow();
        if (window != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Back presses and outside touches do not close these dialogs.
        setCancelable(false);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        this.outerLayout = new LinearLayout(getContext());
        this.outerLayout.setGravity(17);
        // On a 1080-pixel-wide screen the content layout gets 1080 * 88 / 100 = 950 pixels,
        // because integer division drops the fraction.
        this.contentLayout = new LinearLayout(getContext());
        this.contentLayout.setOrientation(1);
        this.contentLayout.setGravity(1);

        // Content takes 88% of the screen width.
        this.outerLayout.addView(this.contentLayout, screenWidth * 88 / 100, -2);
    }

    public final void setRoundedBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(0);
        // The radius is width * 4 / 80, one twentieth of the screen width, so it is 54 pixels on a
        // 1080-pixel screen.
        background.setCornerRadius((getContext().getResources().getDisplayMetrics().widthPixels * 4.0f) / 80.0f);
        background.setColor(color);
        this.contentLayout.setBackground(background);
    }
}
