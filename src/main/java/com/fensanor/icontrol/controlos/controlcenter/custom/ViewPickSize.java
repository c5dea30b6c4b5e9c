package com.fensanor.icontrol.controlos.controlcenter.custom;

import kotlin.jvm.internal.Intrinsics;

import app.controlcenter.MultiCallbacks;
import app.controlcenter.ViewToggleLayout;
import app.controlcenter.pages.PageClickListener;
import app.controlcenter.pages.ItemGroupAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import callback.ItemModeCallback;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.PickSizeBinding;

import java.util.ArrayList;

/**
 * A custom {@link ViewToggleLayout} for selecting size {@link ItemMode}.
 */
public final class ViewPickSize extends ViewToggleLayout {
    public static final int INIT_VALUE = 0;

    public final ArrayList<ItemMode> items;

    public final float translationOffset;

    public ItemModeCallback itemPickerResult;

    public ItemGroupAdapter adapter;

    /**
     * Constructor for creating a {@link ViewPickSize} view.
     *
     * @param context The context in which the view is being created.
     * @param attributeSet The XML attributes associated with the view.
     */
    public ViewPickSize(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        // Read once at construction. showContent animates the panel to this vertical offset, and
        // setSize animates it back to 0.
        translationOffset = context.getResources().getDimension(
                2131166752);
        items = new ArrayList<>();
    }

    // Binds itself once inflated into the control-centre window.
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        bindView();
    }

    /**
     * Binds the picker's views and parks the sheet below; a tapped size closes the picker and is
     * handed on through itemPickerResult.
     */
    public final void bindView() {
        setBinding(PickSizeBinding.bind(this));
        ((PickSizeBinding) getBinding()).layout.setTranslationY(translationOffset);
        ((PickSizeBinding) getBinding()).rootView.setOnClickListener(new PageClickListener(this, 10));
        adapter = new ItemGroupAdapter(items, new MultiCallbacks(this, 10));
        RecyclerView recyclerView = ((PickSizeBinding) getBinding()).recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Slides the size selection panel out of view.
     */
    @Override
    public final void showContent() {
        super.showContent();
        ((PickSizeBinding) getBinding())
                .layout.animate()
                .translationY(translationOffset)
                .setDuration(300L)
                .start();
    }

    /**
     * Sets the listener for size selection.
     *
     * @param itemPickerResult The listener for size selection.
     */
    public final void setItemPickerResult(ItemModeCallback itemPickerResult) {
        Intrinsics.checkNotNullParameter(itemPickerResult, "itemPickerResult");
        this.itemPickerResult = itemPickerResult;
    }

    /**
     * Sets the size options based on the given size and shows them.
     *
     * @param size The size for which options need to be displayed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setSize(int size) {
        // Cleared first so each call replaces the options instead of appending to the previous
        // ones.
        items.clear();
        // Size 9 gets two options and any other size gets five. Every option carries the given
        // size as its first argument.
        if (size == 9) {
            String string = getContext().getString(2131886194);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Options differ only in their second, third, fourth and sixth arguments. Options
            // within a branch share the same label string.
            items.add(new ItemMode(size, 2, 2, 2131231035,
                    -1, 50, null, null, string, 0, 512, null));
            String string2 = getContext().getString(2131886194);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            items.add(new ItemMode(size, 4, 8, 2131231039,
                    -1, 60, null, null, string2, 0, 512, null));
        } else {
            String string = getContext().getString(2131886436);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            items.add(new ItemMode(size, 2, 2, 2131231035,
                    -1, 1, null, null, string, 0, 512, null));
            String string2 = getContext().getString(2131886436);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            items.add(new ItemMode(size, 4, 1, 2131231036,
                    -1, 2, null, null, string2, 0, 512, null));
            String string3 = getContext().getString(2131886436);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            items.add(new ItemMode(size, 4, 2, 2131231037,
                    -1, 3, null, null, string3, 0, 512, null));
            String string4 = getContext().getString(2131886436);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            items.add(new ItemMode(size, 4, 4, 2131231038,
                    -1, 4, null, null, string4, 0, 512, null));
            String string5 = getContext().getString(2131886436);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            items.add(new ItemMode(size, 4, 8, 2131231039,
                    -1, 5, null, null, string5, 0, 512, null));
        }
        // The adapter may still be null, in which case the list changes without a refresh.
        if (adapter != null) {
            // refresh the whole list
            adapter.notifyDataSetChanged();
        }
        // Runs after the list is refilled and refreshed, then slides the panel back to
        // translationY 0 over 300 ms.
        super.hideContent();
        ((PickSizeBinding) getBinding())
                .layout.animate()
                .translationY(0f)
                .setDuration(300L)
                .start();
    }

}
