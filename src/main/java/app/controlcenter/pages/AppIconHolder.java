/*
 * Caches the icon image and text label of one app entry so that ChoiceAdapter can bind rows
 * without repeating the view lookups.
 */
package app.controlcenter.pages;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fensanor.icontrol.controlos.custom.MyText;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class AppIconHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final MyText label;

    public AppIconHolder(@NonNull View view) {
        super(view);

        // Each lookup is null-checked, so a layout lacking either id fails as soon as the holder
        // is created.
        View findViewById = view.findViewById(2131296499);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;

        View findViewById2 = view.findViewById(2131296907);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.label = (MyText) findViewById2;
    }
}
