/*
 * Caches the views of one grouped widget row: a header icon and title, a divider, and a horizontal
 * scroll view whose inner LinearLayout receives the row's item views.
 */
package app.controlcenter.pages;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemGroupHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView title;
    /**
     * ItemGroupAdapter shows or hides this on every bind, hiding it only at position 0.
     */
    public final View divider;
    /**
     * ItemGroupAdapter resets its scroll to 0 on every bind, because a recycled holder would
     * otherwise keep the last page's offset.
     */
    public final HorizontalScrollView scrollView;
    /**
     * Emptied and refilled with ItemModeView children on each bind.
     */
    public final LinearLayout container;

    public ItemGroupHolder(@NonNull View view) {
        super(view);

        View findViewById = view.findViewById(2131296535);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;

        View findViewById2 = view.findViewById(2131296938);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;

        View findViewById3 = view.findViewById(2131296987);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.divider = findViewById3;

        View findViewById4 = view.findViewById(2131297009);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.scrollView = (HorizontalScrollView) findViewById4;

        View findViewById5 = view.findViewById(2131296577);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.container = (LinearLayout) findViewById5;
    }
}
