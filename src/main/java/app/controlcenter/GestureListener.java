/*
 * Turns gesture callbacks into panel actions for three kinds of touch listener, with every
 * callback switching on mode to pick which listener's fields it reads and changes. The owning
 * listener records the last per-move step and feeds its events into a GestureDetector built around
 * this object. Scrolls move a view, or report the total distance from the down event. Flings
 * compare that total against a threshold, and the last step's sign against the total's sign, to
 * choose between completing a swipe and resetting. The listeners' scrolling flags are raised in
 * onScroll and cleared in onFling.
 */
package app.controlcenter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.connectivity.NotificationPanel;
import app.connectivity.SwipeController;
import gestures.ItemSwipeView;
import gestures.TouchView;
import capture.ThumbnailView;

// mode 0 serves a SwipeTouchListener, mode 1 an ItemSwipeView, any other mode a TouchView
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Every callback casts listener to the type its mode expects. A mismatched listener and mode
     * throws ClassCastException on the first callback that casts.
     */
    public final int mode;
    public final View.OnTouchListener listener;

    public GestureListener(View.OnTouchListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent rawStart, final float rawEnd, final float n3) {
        switch (this.mode) {
            default: {
                final TouchView touchView = (TouchView)this.listener;
                touchView.scrolling = false;
                final int direction = touchView.direction;
                final SwipeController controller = touchView.controller;
                // Direction 2 is the horizontal lock and 3 the vertical one, both set in onScroll.
                // Any other direction skips straight to the reset.
                if (direction == 2) {
                    final float deltaX = rawStart.getRawX() - motionEvent.getRawX();
                    // A total move of more than 20 px counts as a swipe only if the last step
                    // keeps the same sign. Example: dragging 50 px right and then pulling back
                    // gives deltaX 50 with a negative lastDeltaX, so the controller resets instead
                    // of swiping right.
                    if (Math.abs(deltaX) > 20.0f) {
                        if (deltaX > 0.0f) {
                            if (touchView.lastDeltaX >= 0.0f) {
                                controller.onSwipeRight();
                            }
                            else {
                                controller.resetPosition();
                            }
                        }
                        else if (touchView.lastDeltaX <= 0.0f) {
                            controller.onSwipeLeft();
                        }
                        else {
                            controller.resetPosition();
                        }
                        return true;
                    }
                }
                else if (direction == 3) {
                    final float deltaY = rawStart.getRawY() - motionEvent.getRawY();
                    if (Math.abs(deltaY) > 20.0f) {
                        if (deltaY > 0.0f) {
                            if (touchView.lastDeltaY >= 0.0f) {
                                controller.onSwipeDown();
                            }
                            else {
                                controller.resetPosition();
                            }
                        }
                        else if (touchView.lastDeltaY <= 0.0f) {
                            controller.onSwipeUp();
                        }
                        else {
                            controller.resetPosition();
                        }
                        return true;
                    }
                }
                // Short or unlocked flings reset the position and report the fling as not handled.
                controller.resetPosition();
                return false;
            }
            // Every path in mode 1 calls host.settle(). The 20 px threshold decides only the
            // return value: true when it is passed, false otherwise.
            case 1: {
                final ItemSwipeView itemSwipeView = (ItemSwipeView)this.listener;
                itemSwipeView.scrolling = false;
                final float deltaX = rawStart.getRawX() - motionEvent.getRawX();
                if (Math.abs(deltaX) > 20.0f) {
                    if (deltaX > 0.0f) {
                        if (itemSwipeView.lastDeltaX >= 0.0f) {
                            itemSwipeView.host.settle();
                        }
                        else {
                            itemSwipeView.host.settle();
                        }
                    }
                    else if (itemSwipeView.lastDeltaX <= 0.0f) {
                        itemSwipeView.host.settle();
                    }
                    else {
                        itemSwipeView.host.settle();
                    }
                    return true;
                }
                itemSwipeView.host.settle();
                return false;
            }
            case 0: {
                final SwipeTouchListener swipeTouchListener = (SwipeTouchListener)this.listener;
                boolean b = false;
                boolean b2;
                // The detector can pass a null down event. The panel is then refreshed and the
                // superclass result, false, is returned, and scrolling is left unchanged.
                if (motionEvent == null) {
                    swipeTouchListener.host.refresh();
                    b2 = super.onFling(null, rawStart, rawEnd, n3);
                }
                else {
                    swipeTouchListener.scrolling = false;
                    final float deltaY = rawStart.getRawY() - motionEvent.getRawY();
                    final float abs = Math.abs(deltaY);
                    final MultiCallbacks host = swipeTouchListener.host;
                    // Vertical flings need more than 100 px. Example: ending 150 px above the
                    // start (deltaY -150) while the last step still went up (lastDeltaY < 0)
                    // closes the panel. Every other case, including all downward flings, only
                    // refreshes it.
                    if (abs > 100.0f) {
                        if (deltaY > 0.0f) {
                            if (swipeTouchListener.lastDeltaY > 0.0f) {
                                host.refresh();
                            }
                            else {
                                host.refresh();
                            }
                        }
                        else if (swipeTouchListener.lastDeltaY < 0.0f) {
                            ((NotificationPanel)host.delegate).panelController.close();
                        }
                        else {
                            host.refresh();
                        }
                        b2 = true;
                    }
                    else {
                        host.refresh();
                        b2 = b;
                    }
                }
                return b2;
            }
        }
    }

    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        final int mode = this.mode;
        super.onLongPress(motionEvent);
        switch (mode) {
            default: {
                ((TouchView)this.listener).controller.onLongPressed();
                break;
            }
            // The pending hide is removed before it is posted again, so only one copy is queued.
            // The view's uri is then opened through its uriHandler.
            case 1: {
                final ThumbnailView settingsView = (ThumbnailView) ((ItemSwipeView)this.listener).host.delegate;
                settingsView.handler.removeCallbacks(settingsView.hideRunnable);
                settingsView.handler.post(settingsView.hideRunnable);
                ((SwipeController)settingsView.uriHandler).openUri(settingsView.uri);
                break;
            }
            // Mode 0 only calls getClass on host, which throws NullPointerException if host is
            // null.
            case 0: {
                ((SwipeTouchListener)this.listener).host.getClass();
            }
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent rawStart, float rawEnd, final float n) {
        switch (this.mode) {
            default: {
                final TouchView touchView = (TouchView)this.listener;
                if (touchView.direction == 1) {
                    touchView.scrolling = true;
                    final float deltaX = rawStart.getRawX() - motionEvent.getRawX();
                    final float deltaY = rawStart.getRawY() - motionEvent.getRawY();
                    // Locks the scroll to one axis once the finger has moved far enough
                    if (Math.abs(deltaX) > 11.0f || Math.abs(deltaY) > 11.0f) {
                        // The scroll that locks the axis forwards nothing, and ties go horizontal.
                        // Example: deltaX 5 and deltaY -14 give 14 > 5, so the direction becomes
                        // 3. deltaX 12 and deltaY -12 give 2.
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            touchView.direction = 3;
                        }
                        else {
                            touchView.direction = 2;
                        }
                    }
                }
                else {
                    // Once the axis is locked, each scroll stores the total delta in scrollDelta
                    // and hands it to the controller. Any direction other than 3 is treated as
                    // horizontal.
                    final SwipeController controller = touchView.controller;
                    final int direction = touchView.direction;
                    if (direction == 3) {
                        controller.onVerticalScroll(touchView.scrollDelta = rawStart.getRawY() - motionEvent.getRawY());
                    }
                    else {
                        controller.onHorizontalScroll(touchView.scrollDelta = rawStart.getRawX() - motionEvent.getRawX());
                    }
                }
                return super.onScroll(motionEvent, rawStart, rawEnd, n);
            }
            case 1: {
                final ItemSwipeView itemSwipeView = (ItemSwipeView)this.listener;
                if (!itemSwipeView.scrolling) {
                    itemSwipeView.scrolling = true;
                }
                // The pending hide is cancelled on every scroll. Only a leftward (negative) delta
                // moves the content, so a rightward drag updates scrollDelta but leaves the
                // translation where it was.
                final float s = rawStart.getRawX() - motionEvent.getRawX();
                itemSwipeView.scrollDelta = s;
                final ThumbnailView settingsView = (ThumbnailView) itemSwipeView.host.delegate;
                settingsView.handler.removeCallbacks(settingsView.hideRunnable);
                if (s < 0.0f) {
                    settingsView.contentView.setTranslationX(s);
                }
                return super.onScroll(motionEvent, rawStart, rawEnd, n);
            }
            case 0: {
                final SwipeTouchListener swipeTouchListener = (SwipeTouchListener)this.listener;
                if (!swipeTouchListener.scrolling) {
                    swipeTouchListener.scrolling = true;
                }
                // The panel content follows the finger vertically by the total delta, in both
                // directions.
                final float scrollDelta = rawStart.getRawY() - motionEvent.getRawY();
                swipeTouchListener.scrollDelta = scrollDelta;
                ((NotificationPanel)swipeTouchListener.host.delegate).contentView.setTranslationY(scrollDelta);
                return super.onScroll(motionEvent, rawStart, rawEnd, n);
            }
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                ((TouchView)this.listener).controller.onTapped();
                return super.onSingleTapConfirmed(motionEvent);
            }
            // A confirmed tap in mode 1 does the same as a long press.
            case 1: {
                final ThumbnailView settingsView = (ThumbnailView) ((ItemSwipeView)this.listener).host.delegate;
                settingsView.handler.removeCallbacks(settingsView.hideRunnable);
                settingsView.handler.post(settingsView.hideRunnable);
                ((SwipeController)settingsView.uriHandler).openUri(settingsView.uri);
                return super.onSingleTapConfirmed(motionEvent);
            }
            case 0: {
                ((SwipeTouchListener)this.listener).host.getClass();
                return super.onSingleTapConfirmed(motionEvent);
            }
        }
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                return super.onDoubleTap(motionEvent);
            }
            // Only mode 2 forwards double taps to the controller. Every other mode returns the
            // superclass result.
            case 2: {
                ((TouchView)this.listener).controller.onDoubleTapped();
                return super.onDoubleTap(motionEvent);
            }
        }
    }

    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        // Modes 1 and 2 report the down event as handled. Mode 2 also resets direction to 1, so
        // each gesture picks its axis afresh in onScroll. All other modes return super's false.
        switch (this.mode) {
            default: {
                return super.onDown(motionEvent);
            }
            case 2: {
                ((TouchView)this.listener).direction = 1;
                return true;
            }
            case 1: {
                return true;
            }
        }
    }
}
