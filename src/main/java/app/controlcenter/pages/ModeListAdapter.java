package app.controlcenter.pages;

import com.google.android.gms.internal.ads.Wd;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import java.util.ArrayList;

/**
 * Adapter over ItemMode entries that reports each entry's span.
 */
public final class ModeListAdapter extends Wd {
    public final ArrayList items;

    public ModeListAdapter(ArrayList items) {
        super(6);
        this.items = items;
    }

    // span taken by the mode item at this position
    @Override
    public final int k(int position) {
        // Every entry must be an ItemMode; any other type fails the cast.
        return ((ItemMode) items.get(position)).getSpanX();
    }
}
