package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import r0.H_2;
import r0.W_2;

public final class SpacingItemDecoration extends H_2 {
    public final int spacing;

    public SpacingItemDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void a(Rect rect, View view, RecyclerView recyclerView, W_2 state) {
        // After the base call, left and right insets are both set to spacing. Top and bottom keep
        // what super.a left.
        super.a(rect, view, recyclerView, state);
        int i = this.spacing;
        rect.left = i;
        rect.right = i;
    }
}
