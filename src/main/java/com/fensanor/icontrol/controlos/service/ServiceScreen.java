/*
 * Runs screen capture as a started Service. launch keeps the user's projection consent Intent in a
 * static field, and onStartCommand reads an int mode from the "data_pkg" extra. Mode 3 stops a
 * running ScreenRecorder and finalises its file. Any other mode builds a fresh MediaProjection
 * from the stored Intent and hands it to ScreenshotCapture (1) or ScreenRecorder (2), after
 * putting the service in the foreground. If no Intent is stored, it opens ActivityScreenshot
 * instead. onCreate runs before any start command and prepares the projection manager, both
 * capture helpers and the overlay dimensions.
 */
package com.fensanor.icontrol.controlos.service;

import androidx.core.app.NotificationCompat;

import tasks.DelayedRunnable;


import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.Toast;

import capture.ScreenshotCapture;
import com.fensanor.icontrol.controlos.ActivityScreenshot;
import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;

import app.system.NotificationHelper;

import android.content.pm.ServiceInfo;

import capture.ScreenRecorder;
import capture.ThumbnailView;

import media.MediaSaver;
import capture.ProjectionCallback;
import app.connectivity.SwipeController;

import app.control.ControlHelper;

public class ServiceScreen extends Service {

    /**
     * Static, so it outlives a single service instance and is shared between launch and
     * onStartCommand. It is read on every start that is not mode 3.
     */
    public static Intent projectionIntent;
    public final ProjectionCallback projectionCallback = new ProjectionCallback();
    public final MediaSaver mediaSaver = new MediaSaver(this);
    public MediaProjectionManager mediaProjectionManager;
    public ThumbnailView overlayController;
    /**
     * 3 stops a recording, 1 sends the projection to projectionHelper and 2 starts recorder. It
     * keeps its last value when a start Intent lacks "data_pkg" or is null.
     */
    public int mode;
    public boolean fromNotification;
    /**
     * overlayWidth and overlayHeight are derived in onCreate from the smaller screen side and the
     * real display aspect ratio; the worked numbers are there.
     */
    public int overlayWidth;
    public int overlayHeight;
    public boolean started;
    public MediaProjection mediaProjection;
    public ScreenshotCapture projectionHelper;
    public ScreenRecorder recorder;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    /**
     * A non-null intent starts this service. A null intent still overwrites the static field, so
     * later starts will open ActivityScreenshot; it then starts ServiceNotification with int 15
     * under "data_id_notification" instead.
     */
    public static void launch(Context context, Intent intent) {
        projectionIntent = intent;
        Intent targetIntent;
        if (intent != null) {
            targetIntent = new Intent(context, ServiceScreen.class);
        } else {
            targetIntent = new Intent(context, ServiceNotification.class);
            targetIntent.putExtra("data_id_notification", 15);
        }
        context.startService(targetIntent);
    }

    /**
     * Builds a notification whose tap opens MainActivity and moves the service to the foreground
     * under a fixed id. On API 26 and up, a channel named and identified by the notSaving string
     * is created first, inside a lock on ControlHelper.class. Older releases build a
     * NotificationCompat notification with icon, title and tap text directly.
     */
    public final void showForegroundNotification() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 67108864);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId;
            synchronized (ControlHelper.class) {
                NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
                NotificationChannel channel = NotificationHelper.createChannel(getString(R.string.notSaving));
                NotificationHelper.configureChannel(channel);
                NotificationHelper.configureChannelDisplay(channel);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                } else {
                    stopSelf();
                }
                channelId = getString(R.string.notSaving);
            }
            notification = NotificationHelper.createBuilder(this, channelId).setContentTitle(getString(R.string.notSaving)).setContentIntent(pendingIntent).build();
        } else {
            String channelId = getString(R.string.notSaving);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setContentTitle(getString(R.string.notSaving));
            builder.setContentText(getString(R.string.tapToCreen));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }
        // From API 29 the platform requires a foreground service of the media projection type
        // before getMediaProjection is called in onStartCommand. Plain startForeground is enough
        // on older releases.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(12223, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(12223, notification);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The default return of super.onStartCommand is sticky, and a sticky restart delivers a
        // null Intent. In that case mode and fromNotification keep their previous values.
        if (intent != null) {
            mode = intent.getIntExtra("data_pkg", mode);
            fromNotification = intent.getBooleanExtra("data_id_notification", fromNotification);
        }
        if (mode == 3) {
            ScreenRecorder recorder2 = recorder;
            // Acts only while a recording is running. Clearing the flag before teardown makes a
            // repeated stop request a no-op.
            if (recorder2.recording) {
                Context context = (Context) recorder2.context;
                ControlHelper.vibrate(context);
                recorder2.recording = false;
                // MediaRecorder.stop throws RuntimeException when stopped before any data was
                // recorded. The catch still lets the virtual display and the projection below be
                // released.
                try {
                    MediaRecorder mediaRecorder = (MediaRecorder) recorder2.mediaRecorder;
                    if (mediaRecorder != null) {
                        mediaRecorder.stop();
                        ((MediaRecorder) recorder2.mediaRecorder).reset();
                        ((MediaRecorder) recorder2.mediaRecorder).release();
                        recorder2.mediaRecorder = null;
                    }
                } catch (RuntimeException e) {
                    // the recorder is discarded either way
                }
                VirtualDisplay virtualDisplay = (VirtualDisplay) recorder2.virtualDisplay;
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                MediaProjection mediaProjection2 = (MediaProjection) recorder2.projection;
                if (mediaProjection2 != null) {
                    mediaProjection2.stop();
                    recorder2.projection = null;
                }
                // On API 29 and up the saved Uri is preferred, and the path is used only when no
                // Uri was kept. Older releases scan the file path so the media store indexes it,
                // then report that same path parsed as a Uri.
                MediaSaver saver = (MediaSaver) recorder2.saver;
                if (Build.VERSION.SDK_INT >= 29) {
                    Uri uri = (Uri) recorder2.savedUri;
                    if (uri != null) {
                        saver.complete(uri, true);
                    } else {
                        String savedPath = (String) recorder2.savedPath;
                        if (savedPath != null) {
                            saver.complete(Uri.parse(savedPath), true);
                        }
                    }
                } else {
                    MediaScannerConnection.scanFile(context, new String[]{(String) recorder2.savedPath}, null, null);
                    saver.complete(Uri.parse((String) recorder2.savedPath), true);
                }
            }
        } else {
            try {
                // With no stored consent Intent, an activity is started from the service context
                // rather than attempting a capture.
                if (projectionIntent == null) {
                    Intent screenshotIntent = new Intent(this, ActivityScreenshot.class);
                    screenshotIntent.addFlags(268435456);
                    startActivity(screenshotIntent);
                } else {
                    // Any projection from an earlier start is unregistered and stopped before it
                    // is replaced, so at most one projection held here stays live.
                    MediaProjection mediaProjection2 = this.mediaProjection;
                    ProjectionCallback projectionCallback2 = this.projectionCallback;
                    if (mediaProjection2 != null) {
                        mediaProjection2.unregisterCallback(projectionCallback2);
                        this.mediaProjection.stop();
                        this.mediaProjection = null;
                    }
                    // Must run before getMediaProjection on the next line; reversing these two
                    // steps makes the platform reject the request on API 29 and up.
                    showForegroundNotification();
                    this.mediaProjection = this.mediaProjectionManager.getMediaProjection(-1, (Intent) projectionIntent.clone());
                    this.mediaProjection.registerCallback(projectionCallback2, null);
                    // From API 34 a consent Intent serves only one projection. Clearing it sends
                    // the next capture request back through ActivityScreenshot for fresh consent.
                    if (Build.VERSION.SDK_INT >= 34) {
                        projectionIntent = null;
                    }
                    final int i = this.mode;
                    if (i == 1) {
                        ScreenshotCapture screenshotHelper = this.projectionHelper;
                        MediaProjection mediaProjection3 = this.mediaProjection;
                        // The projection is stored on the helper, and a DelayedRunnable is posted
                        // through the helper's Handler to run 700 ms later rather than
                        // immediately.
                        screenshotHelper.d = mediaProjection3;
                        ((Handler) screenshotHelper.g).postDelayed(new DelayedRunnable(screenshotHelper, 8, mediaProjection3), 700L);
                    } else if (i == 2) {
                        this.recorder.start(this.mediaProjection);
                    }
                }
            } catch (RuntimeException e2) {
                // Any RuntimeException while obtaining, registering or starting the projection
                // ends in the errorGetVideo toast instead of stopping the service.
                Toast.makeText(this, R.string.errorGetVideo, 0).show();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // onCreate always runs before onStartCommand, so these managers and the helpers below
        // exist by the first start command.
        mediaProjectionManager = (MediaProjectionManager) getSystemService("media_projection");
        windowManager = (WindowManager) getSystemService("window");
        Point displaySize = new Point();
        windowManager.getDefaultDisplay().getRealSize(displaySize);
        int minSize = ControlHelper.getSmallerScreenSide(this);
        // Example with a 1080 x 2400 display and smaller side 1080: content is 1080*19/100 = 205
        // and padding is 1080*2/25 = 86, giving width 291. Height is 291*2400/1080 = 646, plus 86,
        // giving 732. Multiplying before dividing keeps integer precision.
        int contentWidth = minSize * 19 / 100;
        int padding = minSize * 2 / 25;
        overlayWidth = contentWidth + padding;
        overlayHeight = overlayWidth * displaySize.y / displaySize.x + padding;
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = 2038;
            layoutParams.flags = 8;
        } else {
            layoutParams.type = 2010;
            layoutParams.flags = 201326600;
        }
        layoutParams.format = -3;
        layoutParams.gravity = 8388691;
        overlayController = new ThumbnailView(this);
        overlayController.setUriHandler(new SwipeController(this, 2));
        // Both capture helpers receive the same mediaSaver instance that this service owns.
        projectionHelper = new ScreenshotCapture(this, mediaSaver);
        recorder = new ScreenRecorder(this, mediaSaver);
    }

    @Override
    public final void onDestroy() {
        // Unregisters projectionCallback so it is no longer attached to the stored projection once
        // the service is destroyed.
        MediaProjection mediaProjection2 = this.mediaProjection;
        if (mediaProjection2 != null) {
            mediaProjection2.unregisterCallback(this.projectionCallback);
        }
        super.onDestroy();
    }
}
