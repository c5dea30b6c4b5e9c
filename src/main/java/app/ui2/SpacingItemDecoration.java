package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;



public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // After the base call, left and right insets are both set to spacing. Top and bottom keep
        // what super.getItemOffsets left.
        super.getItemOffsets(rect, view, recyclerView, state);
        int i = this.spacing;
        rect.left = i;
        rect.right = i;
    }
}
