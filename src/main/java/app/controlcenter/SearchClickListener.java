/*
 * Maps a click to one ViewSearch action chosen by the kind given at construction. Kind 0 and kind
 * 1 have their own branches, and every other value takes the default.
 */
package app.controlcenter;

import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewSearch;

/**
 * Clicks on the search bar's parts: kind 0 cancel, kind 1 the overlay over the box, kind 2 clear.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final ViewSearch search;
    public final int kind;

    public SearchClickListener(ViewSearch search, int kind) {
        this.search = search;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                search.collapse(true);
                return;
            case 1:
                search.setActive(true);
                return;
            default:
                // Kind 2 and any unlisted kind both clear the field.
                search.searchField.setText("");
                return;
        }
    }
}
