/*
 * Checks the glyph picker that a tap on a page dot opens in edit mode. A tap on a free glyph sets
 * the page icon and stores it in the layout preference. The fourth glyph and those after it are
 * refused without a purchase. openPicker must run first: tapGlyph reads the holders of the picker
 * it opened.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import app.control.ControlHelper;
import app.controlcenter.pages.ShowIconHolder;
import billing.BillingConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The page icons: in edit mode a tap on a page's dot opens the glyph picker. */
@RunWith(RobolectricTestRunner.class)
public class PageIconTest {
    @Test
    public void pickedGlyphBecomesThePageIcon() {
        PageManager pm = Center.open();
        ViewPickIcon picker = openPicker(pm);

        tapGlyph(pm, 1);

        // In these tests hidden is true while the picker is open, as openPicker's own assertion
        // shows, so false here means the pick closed it.
        assertFalse(picker.hidden);
        assertEquals(ViewPickIcon.ICONS[1], pm.pages.get(0).getIcon());
        // The stored layout under "new_arr_control" now carries the glyph, so the choice is
        // persisted and not just shown.
        assertTrue(ControlHelper.getPreferences(pm.getContext()).getString("new_arr_control", "").contains(ViewPickIcon.ICONS[1]));
    }

    @Test
    public void glyphsFromTheFourthOnNeedPremium() {
        PageManager pm = Center.open();
        ViewPickIcon picker = openPicker(pm);
        // Kept so the refused pick can be shown to leave the icon unchanged.
        String icon = pm.pages.get(0).getIcon();

        // Position 3 is the fourth glyph: without a purchase the picker stays open, the icon stays
        // as it was, and the icon_locked toast is shown.
        tapGlyph(pm, 3);
        assertTrue(picker.hidden);
        assertEquals(icon, pm.pages.get(0).getIcon());
        assertEquals(pm.getContext().getString(R.string.icon_locked), ShadowToast.getTextOfLatestToast());

        // A recorded "lifetime" purchase lets the same tap go through.
        BillingConnector.recordPurchase(pm.getContext(), "lifetime");
        tapGlyph(pm, 3);
        assertFalse(picker.hidden);
        assertEquals(ViewPickIcon.ICONS[3], pm.pages.get(0).getIcon());
    }

    /** Edit mode on, then a tap on the first page's dot. */
    private static ViewPickIcon openPicker(PageManager pm) {
        pm.binding.title.performClick();
        Center.idle();
        long now = SystemClock.uptimeMillis();
        // The DOWN and UP share one timestamp and point (5, 5), which is where the first page's
        // dot lies.
        pm.binding.dotPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pm.binding.dotPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Center.idle();
        ViewPickIcon picker = pm.binding.pickIcon.rootView;
        assertTrue(picker.hidden);
        return picker;
    }

    private static void tapGlyph(PageManager pm, int position) {
        ((ShowIconHolder) pm.binding.pickIcon.recyclerView.findViewHolderForAdapterPosition(position)).showIcon.performClick();
        Center.idle();
    }
}
