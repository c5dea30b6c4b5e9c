/*
 * Runs once, when posted after the search bar's slide, and hides the keyboard from the search
 * field's window. The switch has only a default branch, so every kind behaves the same, not just
 * kind 1.
 */
package app.controlcenter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewSearch;

/**
 * Runs after the search bar's slide; kind 1 (after collapsing) hides the soft keyboard.
 */
public final class SearchFocusRunnable implements Runnable {
    public final ViewSearch search;
    public final int kind;

    public SearchFocusRunnable(ViewSearch search, int kind) {
        this.search = search;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                InputMethodManager manager = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, and then nothing is hidden.
                if (manager != null) {
                    // The window token comes from searchField, and flag 0 requests no extra hide
                    // behaviour.
                    manager.hideSoftInputFromWindow(search.searchField.getWindowToken(), 0);
                }
                return;
            }
        }
    }
}
