/*
 * Lets a GridLayoutManager size each cell from the ItemMode list it holds.
 */
package app.controlcenter.pages;

import androidx.recyclerview.widget.GridLayoutManager;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import java.util.ArrayList;

/**
 * Span lookup over ItemMode entries: reports each entry's span.
 */
public final class ModeSpanLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * The list is held by reference, so changes to it show in later lookups. A position must be in
     * range, or get throws.
     */
    public final ArrayList items;

    public ModeSpanLookup(ArrayList items) {
        this.items = items;
    }

    // span taken by the mode item at this position
    @Override
    public final int getSpanSize(int position) {
        // Every entry must be an ItemMode; any other type fails the cast.
        return ((ItemMode) items.get(position)).getSpanX();
    }
}
