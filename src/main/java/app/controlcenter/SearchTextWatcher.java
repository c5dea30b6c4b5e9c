/*
 * Keeps ViewSearch's clear button and its result listener in step with the field, acting only
 * after each edit has completed.
 */
package app.controlcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewSearch;

/**
 * Shows the clear button while the field holds text and passes each change to the search result.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final ViewSearch search;

    public SearchTextWatcher(ViewSearch search) {
        this.search = search;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
        // text appears.
        search.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        SearchResultListener result = search.searchResult;
        if (result != null) {
            // The query is read back through search.getText() rather than from s. With no listener
            // set, an edit only toggles the button.
            result.onSearch(search.getText());
        }
    }
}
