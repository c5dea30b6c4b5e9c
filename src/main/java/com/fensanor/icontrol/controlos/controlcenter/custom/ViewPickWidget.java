/*
 * Shows a bottom sheet of widget choices spread over three swipeable pages with a dot indicator.
 * On inflation, initPages binds the views, fills the pages and parks the sheet at
 * translationOffset. open and hideContent slide the sheet to zero; showContent slides it back
 * down. Each choice is an ItemMode whose sixth argument is distinct across the pages: 0 to 11,
 * 1000 to 1010 and 2000 to 2018. The pager gets a PageAdapter with a PageCallback and a
 * PageChangeCallback, both tied to this view, and the owner sets itemPickerResult.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import kotlin.jvm.internal.Intrinsics;

import pagecallbacks.PageCallback;

import pager.PageChangeCallback;

import app.control.ControlHelper;
import app.controlcenter.ViewToggleLayout;
import app.controlcenter.pages.PageAdapter;
import app.controlcenter.pages.PageClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import callback.ItemModeCallback;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;
import com.fensanor.icontrol.controlos.custom.ViewDotPageFolder;

import ui.binding.PickWidgetBinding;

import java.util.ArrayList;

/**
 * {@code ViewPickWidget} is a custom {@link ViewToggleLayout} for handling widget selection.
 *
 * <p>This class represents a custom toggle layout for selecting and arranging widget views.</p>
 *
 * @see ViewToggleLayout
 */
public final class ViewPickWidget extends ViewToggleLayout {
    public static final int INIT_VALUE = 0;

    public final float translationOffset;

    /**
     * Filled once by initPages and passed to the PageAdapter; items are added to pages 0, 1 and 2
     * by position.
     */
    public final ArrayList<ItemPage> pages;

    public ItemModeCallback itemPickerResult;

    /**
     * Constructor for creating a {@link ViewPickWidget} instance.
     *
     * @param context The context in which the view is created.
     * @param attributeSet The XML attributes for the view.
     */
    public ViewPickWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        // This is the distance the sheet moves down when closed. For example, a 2400 px screen
        // with a 900 px dimension gives 1500.
        translationOffset = ControlHelper.getScreenHeight(context)
                - context.getResources().getDimension(2131166494);
        pages = new ArrayList<>();
    }

    /**
     * The inherited showContent runs first. The sheet then animates down by translationOffset over
     * 300 ms, to the spot initPages sets without animation.
     */
    @Override
    public final void showContent() {
        super.showContent();
        ((PickWidgetBinding)
                getBinding()).layout.animate()
                .translationY(translationOffset)
                .setDuration(300L)
                .start();
    }

    /**
     * Moves the sheet back to its laid-out position; open calls this.
     */
    @Override
    public final void hideContent() {
        super.hideContent();
        ((PickWidgetBinding)
                getBinding()).layout.animate()
                .translationY(0f)
                .setDuration(300L)
                .start();
    }

    // Binds itself once inflated into the control-centre window.
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        initPages();
    }

    public final void initPages() {
        // Binding must come first, because every later step reads the views through getBinding().
        setBinding(PickWidgetBinding.bind(this));
        ((PickWidgetBinding) getBinding()).layout.setTranslationY(translationOffset);
        ((PickWidgetBinding) getBinding()).rootView.setOnClickListener(new PageClickListener(this, 11));
        // Three empty pages. The loops below index pages 0, 1 and 2 directly, so at least three
        // must exist.
        for (int pageIndex = 0; pageIndex < 3; pageIndex++) {
            pages.add(new ItemPage(null,
                    null, 3, null));
        }

        // First page, twelve items. Indices 5, 7 and 8 set spanX to 2 and fall through to case
        // 11's spanY of 1, giving 2×1. Index 11 keeps spanX 4, giving 4×1. Indices 9 and 10 are
        // 2×2, and the rest are 1×1.
        for (int index = 0; index < 12; index++) {
            int spanX = 4;
            int spanY = 2;
            switch (index) {
                case 5:
                case 7:
                case 8:
                    spanX = 2;
                case 11:
                    spanY = 1;
                    break;
                case 9:
                case 10:
                    spanX = 2;
                    break;
                default:
                    spanX = 1;
                    spanY = 1;
                    break;
            }
            ItemMode itemMode = new ItemMode(13,
                    spanX, spanY, 0,
                    0, index, null, null, null,
                    0, 984, null);
            pages.get(0).getItems().add(itemMode);
        }

        // Second page, eleven items. Indices 4 to 6 are 2×1, 9 and 10 are 2×2, and the rest are
        // 1×1. Adding 1000 keeps their numbers apart from the first page's.
        for (int index = 0; index < 11; index++) {
            int spanY = 1;
            int spanX = (index == 4 || index == 5 || index == 6) ? 2 : 1;
            if (index == 9 || index == 10) {
                spanX = 2;
                spanY = 2;
            }
            ItemMode itemMode = new ItemMode(13,
                    spanX, spanY, 0,
                    0, index + 1000, null, null, null,
                    0, 984, null);
            pages.get(1).getItems().add(itemMode);
        }

        // Third page, nineteen items numbered from 2000. Indices 0 to 7 stay 1×1, 8 to 11 are 2×1,
        // 12 to 15 are 2×2, 16 and 17 are 4×2, and 18 is 4×4.
        for (int index = 0; index < 19; index++) {
            int spanX = 1;
            int spanY = 1;
            switch (index) {
                case 8:
                case 9:
                case 10:
                case 11:
                    spanX = 2;
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                    spanX = 2;
                    spanY = 2;
                    break;
                case 16:
                case 17:
                    spanX = 4;
                    spanY = 2;
                    break;
                case 18:
                    spanX = 4;
                    spanY = 4;
                    break;
            }
            ItemMode itemMode = new ItemMode(13,
                    spanX, spanY, 0,
                    0, index + 2000, null, null, null,
                    0, 984, null);
            pages.get(2).getItems().add(itemMode);
        }

        ViewDotPageFolder viewDotPageFolder = ((PickWidgetBinding) getBinding()).folder;
        int pageCount = pages.size();
        // The indicator starts on the first dot and shows one dot per page.
        viewDotPageFolder.selectedPage = 0;
        viewDotPageFolder.pageCount = pageCount;
        ViewGroup.LayoutParams layoutParams = viewDotPageFolder.getLayoutParams();
        DisplayMetrics m2 = viewDotPageFolder.getResources().getDisplayMetrics();
        float sw = (float) m2.widthPixels;
        // indicator width: gaps between dots, the dots and both side margins
        float cellW = (sw * 1.4f) / 100f;
        // The width is the gaps between dots at 1.4% of the screen width, the dots at 1.6% each,
        // and a 3% margin on each side. On a 1080 px screen with three pages, two gaps of 15.12,
        // three dots of 17.28 and two margins of 32.4 give 146.88, truncated to 146.
        int newTotalWidth = (int) (cellW * (pageCount - 1) + (sw * 1.6f) / 100f
                * pageCount + 2 * (sw * 3.0f / 100f));
        // Layout params are reassigned only when the width changes, which avoids a needless
        // relayout; invalidate redraws the dots either way.
        if (layoutParams.width != newTotalWidth) {
            layoutParams.width = newTotalWidth;
            viewDotPageFolder.setLayoutParams(layoutParams);
        }
        viewDotPageFolder.invalidate();

        ((PickWidgetBinding)
                getBinding()).pager.setAdapter(new PageAdapter(pages, new PageCallback(this, 1)));
        ((PickWidgetBinding) getBinding())
                .pager
                .registerOnPageChangeCallback(new PageChangeCallback(this, 1));
    }

    /**
     * Opens the picker.
     */
    public final void open() {
        // Opening uses hideContent, which brings the sheet to translation 0.
        hideContent();
    }

    /**
     * A null listener throws instead of being stored.
     */
    public final void setItemPickerResult(ItemModeCallback itemPickerResult) {
        Intrinsics.checkNotNullParameter(itemPickerResult, "itemPickerResult");
        this.itemPickerResult = itemPickerResult;
    }
}
