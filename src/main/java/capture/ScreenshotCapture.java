/*
 * Takes one screenshot through a MediaProjection. capture creates a screen-sized RGBA ImageReader
 * and a mirroring virtual display feeding it, with every callback delivered on the main-thread
 * handler g. onImageAvailable copies a frame into a bitmap, and onFrame saves it as a JPEG, hands
 * the result to saver and posts SwitchTask 22. The captured flag, reset at each capture, lets only
 * one frame through even when more arrive before the projection stops. The constructor points
 * callback back at this object so a projection stop can post its cleanup task.
 */
package capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import com.fensanor.icontrol.controlos.R;

import app.control.ControlHelper;
import app.util.SwitchTask;
import capture.ProjectionCallback;
import media.MediaSaver;

import java.io.IOException;

/**
 * The screenshot of ServiceScreen mode 1. The screen is mirrored into an ImageReader through a
 * VirtualDisplay on d; the first frame is saved as a JPEG, handed to the MediaSaver, and the
 * projection is stopped (SwitchTask 22), whose callback then releases the display and the reader
 * (SwitchTask 23).
 */
public final class ScreenshotCapture implements ImageReader.OnImageAvailableListener {
    public final Context context;
    public final MediaSaver saver;
    public final ProjectionCallback callback = new ProjectionCallback();
    public MediaProjection d;
    /** Set once the first frame is taken; later frames are dropped. */
    public boolean captured;
    public ImageReader f;
    public final Handler g = new Handler(Looper.getMainLooper());
    public VirtualDisplay h;

    public ScreenshotCapture(Context context, MediaSaver saver) {
        this.context = context;
        this.saver = saver;
        this.callback.captureState = this;
    }

    /** Runs from DelayedRunnable kind 8, once the foreground notification is up. */
    public final void capture(MediaProjection projection) {
        this.d = projection;
        this.captured = false;
        Point size = new Point();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        // Two buffers let a new frame arrive while one is read.
        this.f = ImageReader.newInstance(size.x, size.y, PixelFormat.RGBA_8888, 2);
        // The callback is registered before the display is created, so a stop during setup still
        // reaches it.
        projection.registerCallback(this.callback, this.g);
        this.h = projection.createVirtualDisplay("Screenshot", size.x, size.y, this.context.getResources().getDisplayMetrics().densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.f.getSurface(), null, this.g);
        // The listener is attached last and runs on g, so frame handling and the captured flag are
        // touched on the main thread only.
        this.f.setOnImageAvailableListener(this, this.g);
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        // acquireLatestImage skips older buffered frames, and it returns null when no new frame is
        // ready.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        if (this.captured) {
            // Extra frames must still be closed; otherwise both of the reader's buffers stay held
            // and it stops delivering images.
            image.close();
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        // Rows may be wider than the image; the padded bitmap takes the whole buffer and is then
        // cropped to the screen.
        int pixelStride = plane.getPixelStride();
        // The width is rowStride / pixelStride. For example, a 1080-wide screen with a rowStride
        // of 4352 and 4 bytes per pixel gives 1088 columns, which the crop below trims to 1080.
        Bitmap padded = Bitmap.createBitmap(plane.getRowStride() / pixelStride, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(plane.getBuffer());
        // The image is closed as soon as its pixels are copied, returning its buffer to the
        // reader.
        image.close();
        onFrame(Bitmap.createBitmap(padded, 0, 0, width, height));
    }

    /** Saves the first frame, shows it as the thumbnail and ends the projection. */
    public final void onFrame(Bitmap bitmap) {
        // This repeats the guard so a direct call after the first frame also does nothing.
        if (this.captured) {
            return;
        }
        this.captured = true;
        try {
            // A failed save only shows a toast; the projection is still stopped below either way.
            this.saver.complete(ControlHelper.saveScreenshot(this.context, bitmap, Bitmap.CompressFormat.JPEG,
                    "Screenshot_" + System.currentTimeMillis()), false);
        } catch (IOException e) {
            Toast.makeText(this.context, R.string.errorGetVideo, Toast.LENGTH_SHORT).show();
        }
        // The stop is posted rather than run inline, so the projection ends after this frame
        // callback has returned.
        this.g.post(new SwitchTask(this, 22));
    }
}
