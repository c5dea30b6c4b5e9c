/*
 * Orders ItemMode objects by cell index, smallest first. Every kind value takes the one default
 * branch.
 */
package compare;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import java.util.Comparator;

/**
 * Compares by kind. Kind 5 orders grid items by their top-left cell, so list order follows grid
 * order.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            default:
                // Both arguments are cast, so a non-ItemMode element throws ClassCastException.
                // Integer.compare avoids the overflow that subtracting two indices could cause.
                return Integer.compare(((ItemMode) first).getCellIndex(), ((ItemMode) second).getCellIndex());
        }
    }
}
