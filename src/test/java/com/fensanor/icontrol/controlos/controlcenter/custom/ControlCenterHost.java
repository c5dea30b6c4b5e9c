/*
 * Starts the notification service under Robolectric, grants the overlay permission, connects the
 * listener by hand and shows the pages, then idles the main looper so the window is laid out. The
 * helpers give tests the built-in tiles and simple touch gestures. open overwrites the static
 * service on every call.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.control.action.ControlItemView;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the control-centre tests: the notification service connected as Android does
 * once notification access is granted, and its pages window opened as a swipe on the handle does.
 */
public final class ControlCenterHost {
    /**
     * The service from the latest open; each call replaces it.
     */
    public static ServiceNotification service;

    private ControlCenterHost() {
    }

    public static PageManager open() {
        // Granted before the service is built, because ControlCentreHandleTest shows that nothing
        // is shown without it.
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.buildService(ServiceNotification.class).create().get();
        service.onListenerConnected();
        service.controlCenterView.showPages();
        // Runs the work posted while showing the pages, so the returned PageManager already has
        // its pages.
        shadowOf(Looper.getMainLooper()).idle();
        return service.controlCenterView.pageManager;
    }

    /** The tile of the given type and style on the first page of the built-in layout. */
    public static ControlItemView tile(PageManager pages, int type, int style) {
        // Looks only at page 0 and returns the first match in the views list; otherwise it throws,
        // so a test fails with the missing type and style.
        for (ControlItemView view : pages.findPageControl(0).views) {
            if (view.getGetItemMode().getType() == type && view.getGetItemMode().getStyle() == style) {
                return view;
            }
        }
        throw new AssertionError("no tile " + type + "/" + style + " on the first page");
    }

    /** A tap at (x, y) in the view's own coordinates. */
    public static void tapAt(View view, float x, float y) {
        // DOWN at time 0 and UP at 10 ms at the same point, so the view sees a short tap rather
        // than a drag; this does not idle the looper.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger put down at the bottom of the view and moved up by the given share of its height. */
    public static void dragUp(View view, float share) {
        // For a height of 100 and a share of 0.5, the finger goes down at y 99 and moves in one
        // step to 49, in the horizontal middle.
        float x = view.getWidth() / 2f;
        float bottom = view.getHeight() - 1;
        float top = bottom - share * view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bottom, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, top, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, top, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
