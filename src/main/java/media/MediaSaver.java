/*
 * Finishes one capture in a fixed order: a pending recording is published, the thumbnail view gets
 * the new uri, the window size is set, the overlay window is added once through the service's
 * started flag, and the auto-hide timer restarts.
 */
package media;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.fensanor.icontrol.controlos.service.ServiceScreen;

import capture.ThumbnailView;

/**
 * Takes a saved screenshot or recording of ServiceScreen and shows it in the floating thumbnail.
 * Runs on the main thread, as the capture callbacks and the service start do.
 */
public final class MediaSaver {
    public final ServiceScreen service;

    public MediaSaver(ServiceScreen service) {
        this.service = service;
    }

    /**
     * video is true for a recording, whose MediaStore row stays pending while it is written:
     * clearing the flag publishes it.
     */
    public final void complete(Uri uri, boolean video) {
        // The IS_PENDING column exists from API 29 and only on MediaStore rows, so older devices
        // and non-content uris skip the update.
        if (video && Build.VERSION.SDK_INT >= 29 && "content".equals(uri.getScheme())) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            service.getContentResolver().update(uri, values, null, null);
        }
        ThumbnailView overlay = service.overlayController;
        overlay.show(uri);
        service.layoutParams.width = service.overlayWidth;
        service.layoutParams.height = service.overlayHeight;
        // A second capture while the thumbnail is up only replaces its content.
        if (!service.started) {
            service.windowManager.addView(overlay, service.layoutParams);
            service.started = true;
        }
        // Removing before posting restarts the full HIDE_DELAY on each capture instead of letting
        // an earlier hide fire early.
        overlay.handler.removeCallbacks(overlay.hideRunnable);
        overlay.handler.postDelayed(overlay.hideRunnable, ThumbnailView.HIDE_DELAY);
    }
}
