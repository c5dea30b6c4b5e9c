/*
 * Holds one text row: the root view for click handling and a MyText label found by id.
 */
package app.controlcenter.pages;

import android.view.View;

import androidx.annotation.NonNull;

import com.fensanor.icontrol.controlos.custom.MyText;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class TextItemHolder extends RecyclerView.ViewHolder {

    public final View root;
    public final MyText label;

    public TextItemHolder(@NonNull View v) {
        super(v);
        // The root is kept so that SearchSettingAdapter can make the whole row, not just the
        // label, respond to taps.
        root = v;

        View findViewById = v.findViewById(2131296907);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.label = (MyText) findViewById;
    }
}
