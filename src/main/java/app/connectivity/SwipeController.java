/*
 * Routes callbacks from gesture views, the notification panel, a capture service and the weather
 * loader into one class. The int kind fixed at construction picks which switch branch runs, and
 * that branch casts the Object target to the type it expects. Every method ignores kinds it has no
 * branch for, so calling one on an unmatched kind does nothing. In the weather flow, onLocationFix
 * hands this same instance to a WeatherLoader as its listener, so the results come back into
 * onLoaded or onFailure under kind 4. A target of the wrong type for its kind throws
 * ClassCastException at the cast.
 */
package app.connectivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.service.ServiceScreen;

import android.location.Location;

import com.fensanor.icontrol.controlos.ui.ActivityWeather;
import com.fensanor.icontrol.controlos.weather.WeatherModel;

import app.util.SwitchTask;
import app.dialog.WeatherDialog;
import connectivity.WeatherCallback;
import weathercallbacks.WeatherListener;
import weatherdata.WeatherLoader;

/**
 * One controller whose callbacks are picked by kind, the target being what that kind acts on.
 * Kind 0 drives the control-centre handle (gestures.TouchView, target ControlCenterManager): a swipe
 * opens the pages. Kind 1 drives the notification panel (target NotificationPanel): its pull
 * strip opens it, and close() / reset() shut it.
 */
public final class SwipeController implements WeatherListener {
    /**
     * The type is decided by kind: ControlCenterManager for 0, NotificationPanel for 1,
     * ServiceScreen for 2 and ActivityWeather for 4, and it is never checked before the cast.
     */
    public final Object target;
    /**
     * The kind is fixed for the instance's life, and a kind with no branch makes every method
     * below a no-op.
     */
    public final int kind;

    public SwipeController(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * All four swipe directions funnel into this method, so the direction is not used, and only
     * kind 0 reacts.
     */
    private void swiped() {
        switch (kind) {
            case 0:
                ((ControlCenterManager) target).showPages();
                return;
        }
    }

    public final void onSwipeLeft() {
        swiped();
    }

    public final void onSwipeRight() {
        swiped();
    }

    public final void onSwipeUp() {
        swiped();
    }

    public final void onSwipeDown() {
        swiped();
    }

    /**
     * This method and the scroll, press and tap callbacks below are empty for every kind.
     */
    public final void resetPosition() {
    }

    public final void onVerticalScroll(float delta) {
    }

    public final void onHorizontalScroll(float delta) {
    }

    public final void onLongPressed() {
    }

    public final void onTapped() {
    }

    public final void onDoubleTapped() {
    }

    /** Kind 1: the pull strip was released (app.gesture.SwipeTracker). */
    public final void onSwipe() {
        switch (kind) {
            case 1:
                ((NotificationPanel) target).open();
                return;
        }
    }

    /** Kind 1: the panel slides up, then SwitchTask 26 shrinks its window back to the strip. */
    public final void close() {
        switch (kind) {
            case 1:
                NotificationPanel panel = (NotificationPanel) target;
                panel.opened = false;
                // The opened flag is cleared before the slide starts, so the panel already reads
                // as closed while it moves. The content moves up by its full height over 250 ms,
                // and only at the end does SwitchTask run, with this instance as its owner.
                panel.contentView.animate().translationY(-panel.contentView.getHeight()).setDuration(250L).withEndAction(new SwitchTask(this, 26)).start();
                return;
        }
    }

    /**
     * Kind 2: opens a saved screenshot or recording of ServiceScreen (target) in a viewer app; with
     * none installed a toast says so.
     */
    public final void openUri(Uri uri) {
        switch (kind) {
            case 2:
                ServiceScreen service = (ServiceScreen) target;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Mode 1 asks for an image type and any other mode for a video type, so only
                // matching viewers are offered.
                intent.setDataAndType(uri, service.mode == 1 ? "image/*" : "video/*");
                // NEW_TASK is needed because a Service has no activity task to start into. The
                // read grant lets the viewer open the uri without holding its own permission for
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Without this catch, a device with no matching viewer would throw
                // ActivityNotFoundException out of the service.
                try {
                    service.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(service, R.string.no_viewer_app, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /** Kind 1: the panel shuts at once, with no slide. */
    public final void reset() {
        switch (kind) {
            case 1:
                NotificationPanel panel = (NotificationPanel) target;
                panel.opened = false;
                // Unlike close, there is no animation and no SwitchTask; update() runs straight
                // after the flag is cleared.
                panel.update();
                return;
        }
    }

    /** Kind 4 (target ActivityWeather): a location fix; the forecast there is downloaded, then onLoaded or onFailure. */
    public final void onLocationFix(Location location) {
        switch (kind) {
            case 4:
                // The location must be non-null, and only its latitude and longitude are passed
                // on.
                new WeatherLoader((ActivityWeather) target, this).load(location.getLatitude(), location.getLongitude());
                return;
        }
    }

    /** Kind 4: the forecast is stored; the weather screen redraws it. */
    @Override
    public final void onLoaded(WeatherModel model) {
        switch (kind) {
            case 4:
                ((ActivityWeather) target).refreshWeather();
                return;
        }
    }

    /**
     * Kind 4: no weather (1 no location permission, 2 no forecast, 3 no location fix); the dialog
     * offers to try again or to leave the screen.
     */
    @Override
    public final void onFailure(int code) {
        switch (kind) {
            case 4:
                ActivityWeather activity = (ActivityWeather) target;
                // Codes 1 and 2 get their own messages, and every other code falls to the
                // no-location text. For example, both 3 and an unexpected 5 show
                // weather_no_location.
                int reason = code == 1 ? R.string.weather_no_permission : code == 2 ? R.string.weather_no_forecast : R.string.weather_no_location;
                // The dialog receives resolved strings for its title, message and retry label,
                // plus a WeatherCallback built on the same activity.
                new WeatherDialog(activity, activity.getString(R.string.weather_failed), activity.getString(reason), activity.getString(R.string.weather_retry), new WeatherCallback(activity)).show();
                return;
        }
    }
}
