/*
 * Builds an expandable search bar in code. A rounded container holds a search icon, a single-line
 * text field and a clear button, with a cancel label at the end and a transparent overlay over the
 * container. While collapsed, the overlay catches taps, the cancel label is gone, and the field
 * and icon sit shifted right by hiddenOffset. setActive(true) hides the overlay, shows cancel,
 * slides both views to 0 and raises the keyboard; collapse reverses this. Clicks go to
 * SearchClickListener with codes 0, 1 and 2, and text edits go to SearchTextWatcher.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.control.ControlHelper;
import app.controlcenter.SearchClickListener;
import app.controlcenter.SearchFocusRunnable;
import app.controlcenter.SearchResultListener;
import app.controlcenter.SearchTextWatcher;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fensanor.icontrol.controlos.custom.MyText;

public class ViewSearch extends RelativeLayout {
    public static final int INIT_VALUE = 0;
    public final MyText cancelButton;
    public final ImageView clearButton;
    public final ImageView searchIcon;
    public final View overlay;

    public final EditText searchField;
    public SearchResultListener searchResult;

    /**
     * One fifth of the smaller screen side, for example 216 px when that side is 1080.
     */
    public final float hiddenOffset;

    public ViewSearch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusableInTouchMode(true);
        setLayoutTransition(ControlHelper.createLayoutTransition());
        // All sizes scale with the smaller screen side. At 1080 px the bar is 133 px high, with 75
        // px margins, 45.36 px text and 42 px icon padding.
        int sideSp = ControlHelper.getSmallerScreenSide(context);
        hiddenOffset = sideSp / 5f;
        int height = (int) (sideSp * 12.4f / 100);
        int margin = sideSp * 7 / 100;
        cancelButton = new MyText(context);
        cancelButton.setOnClickListener(new SearchClickListener(this, 0));
        cancelButton.setId(1212);
        cancelButton.setGravity(16);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setTextColor(-1);
        float textSizePx = sideSp * 4.2f / 100f;
        cancelButton.setTextSize(0, textSizePx);
        cancelButton.setVisibility(8); // GONE
        // Wrap-content width, pinned to the parent's end; the container is placed before it
        // through its id.
        LayoutParams cancelParams = new LayoutParams(-2, height);
        cancelParams.setMargins(0, 0, margin, 0);
        cancelParams.addRule(21);
        addView(cancelButton, cancelParams);
        RelativeLayout searchContainer = new RelativeLayout(context);
        searchContainer.setBackgroundResource(2131230901);
        searchContainer.setLayoutTransition(ControlHelper.createLayoutTransition());
        LayoutParams params = new LayoutParams(-1, height);
        // The container ends where the cancel label starts, so showing cancel narrows the box.
        params.addRule(16, cancelButton.getId());
        params.setMargins(margin, 0, margin, 0);
        addView(searchContainer, params);
        // Added after the container with the same height and margins, so it lies on top and takes
        // the taps while visible.
        overlay = new View(context);
        overlay.setOnClickListener(new SearchClickListener(this, 1));
        RelativeLayout.LayoutParams overlayParams = new LayoutParams(-1, height);
        overlayParams.setMargins(margin, 0, margin, 0);
        addView(overlay, overlayParams);
        int padding = (int) (3.9f * sideSp / 100f);
        clearButton = new ImageView(context);
        clearButton.setOnClickListener(new SearchClickListener(this, 2));
        clearButton.setId(555);
        clearButton.setVisibility(4); // INVISIBLE
        clearButton.setPadding(padding, padding, padding, padding);
        clearButton.setImageResource(2131230990);
        LayoutParams clearParams = new LayoutParams(height, -1);
        clearParams.addRule(21);
        searchContainer.addView(clearButton, clearParams);
        searchIcon = new ImageView(context);
        searchIcon.setId(556);
        searchIcon.setImageResource(2131231057);
        searchIcon.setPadding(padding, padding, padding, padding);
        searchContainer.addView(searchIcon, height, height);
        searchField = new EditText(getContext());
        searchField.setTextColor(-1);
        searchField.setHint(2131886495);
        searchField.setSingleLine();
        searchField.setHintTextColor(Color.parseColor("#eaffffff"));
        searchField.setBackgroundColor(0);
        searchField.setTextColor(-1);
        searchField.setTextSize(0, textSizePx);
        LayoutParams fieldParams = new LayoutParams(-1, -2);
        fieldParams.addRule(15);
        // The field fills the space between the icon (id 556) and the clear button (id 555); these
        // ids must stay distinct for the rules to resolve.
        fieldParams.addRule(17, searchIcon.getId());
        fieldParams.addRule(16, clearButton.getId());
        searchContainer.addView(searchField, fieldParams);
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        // Starts in the collapsed position that collapse animates back to.
        searchField.setTranslationX(hiddenOffset);
        searchIcon.setTranslationX(hiddenOffset);
    }

    public void setSearchResult(SearchResultListener searchResult) {
        this.searchResult = searchResult;
    }

    public String getText() {
        // Lowercased with the default locale, so callers should compare against lowercase text.
        return searchField.getText().toString().toLowerCase();
    }

    public void setHint(int resId) {
        searchField.setHint(resId);
    }

    public void setTextSize(float size) {
        searchField.setTextSize(0, size);
    }

    /**
     * true opens the bar as a tap on it does: the field slides in and takes the focus; false
     * collapses it.
     */
    public final void setActive(boolean active) {
        if (!active) {
            collapse(false);
            return;
        }
        overlay.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        searchField.animate().translationX(0.0f).setDuration(250L).start();
        searchIcon.animate().translationX(0.0f).setDuration(250L).start();
        // Focus must come before showSoftInput, which opens the keyboard only for a focused view.
        // A missing input service simply skips the keyboard.
        searchField.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(searchField, 0);
        }
    }

    public final void collapse(boolean byUser) {
        overlay.setVisibility(0); // VISIBLE
        // Clearing the text also reaches the SearchTextWatcher as an edit.
        searchField.setText("");
        searchField.animate()
                .translationX(hiddenOffset)
                .setDuration(250L)
                .start();
        searchIcon.animate()
                .translationX(hiddenOffset)
                .setDuration(250L)
                .start();
        cancelButton.setVisibility(8); // GONE
        // Focus is dropped here. The SearchFocusRunnable posted next runs 270 ms later, just after
        // the 250 ms slide ends.
        searchField.clearFocus();
        searchField.setSelected(false);
        (new Handler()).postDelayed(new SearchFocusRunnable(this, 1), 270);
    }
}
