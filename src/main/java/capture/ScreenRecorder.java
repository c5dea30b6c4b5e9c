/*
 * Sets up and starts a MediaRecorder that captures the whole physical screen through a
 * MediaProjection virtual display. start reads the saved video settings and sizes the video to the
 * real display. It picks the output location, prepares the recorder, and only then mirrors the
 * screen into the recorder's surface and starts. The recorder, projection, display and output
 * location stay in public fields for the code that stops the recording and publishes it. savedUri
 * and savedPath are both cleared at each start, so afterwards at most one of them is set.
 */
package capture;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.fensanor.icontrol.controlos.item.ItemVideoConfig;

import app.control.ControlHelper;
import media.MediaSaver;

import java.io.File;
import java.io.IOException;

/**
 * Records the screen of ServiceScreen mode 2 into an MP4: a MediaStore video row from API 29
 * (savedUri, pending until MediaSaver publishes it), a file in Movies before (savedPath). Mode 3 in
 * ServiceScreen stops it and hands the result to saver.
 */
public final class ScreenRecorder {
    public final Context context;
    public final MediaSaver saver;
    public boolean recording;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay virtualDisplay;
    public MediaProjection projection;
    public Uri savedUri;
    public String savedPath;

    public ScreenRecorder(Context context, MediaSaver saver) {
        this.context = context;
        this.saver = saver;
    }

    /**
     * Failures reach ServiceScreen as a RuntimeException, which shows the errorGetVideo toast.
     */
    public final void start(MediaProjection projection) {
        ItemVideoConfig config = ControlHelper.getVideoConfig(this.context);
        Point size = new Point();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        // Audio is recorded only when the config asks for it and RECORD_AUDIO is granted;
        // otherwise the recorder is video-only and no audio source or encoder is set.
        boolean audio = config.recordAudio && ContextCompat.checkSelfPermission(this.context,
                "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
        // The Context constructor exists from API 31; older releases only have the no-argument
        // one.
        MediaRecorder recorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(this.context) : new MediaRecorder();
        if (audio) {
            recorder.setAudioSource(config.audioSource);
        }
        // MediaRecorder requires sources before setOutputFormat and encoders and sizes after it;
        // reordering these calls makes the recorder throw IllegalStateException.
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        if (audio) {
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(config.audioChannels);
            recorder.setAudioSamplingRate(config.audioSamplingRate);
            recorder.setAudioEncodingBitRate(config.audioBitrate);
        }
        // The video uses the full real display size, including the system bars, and matches the
        // virtual display created below.
        recorder.setVideoSize(size.x, size.y);
        recorder.setVideoFrameRate(config.frameRate);
        recorder.setVideoEncodingBitRate(config.videoBitrate);
        // The millisecond timestamp keeps successive recordings from overwriting one another.
        String name = "ScreenRecord_" + System.currentTimeMillis() + ".mp4";
        this.savedUri = null;
        this.savedPath = null;
        ParcelFileDescriptor file = null;
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                // IS_PENDING 1 keeps the new row hidden from other apps until the flag is cleared
                // when the video is published.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                this.savedUri = this.context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (this.savedUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                // The recorder keeps its own copy of the descriptor, so this one is closed after prepare.
                file = this.context.getContentResolver().openFileDescriptor(this.savedUri, "w");
                // The descriptor must be set before prepare, which is why the close follows
                // prepare and not this line.
                recorder.setOutputFile(file.getFileDescriptor());
            } else {
                // Before API 29 this writes a plain file in the public Movies directory; mkdirs
                // also returns false when the directory already exists, so its result is not
                // checked.
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                dir.mkdirs();
                this.savedPath = new File(dir, name).getPath();
                recorder.setOutputFile(this.savedPath);
            }
            // prepare must succeed before getSurface returns a surface the virtual display can
            // render into.
            recorder.prepare();
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            // The native recorder is released before rethrowing unchecked, so the caller sees a
            // RuntimeException and no recorder is kept in mediaRecorder.
            recorder.release();
            throw new IllegalStateException(e);
        }
        this.mediaRecorder = recorder;
        this.projection = projection;
        // The display is created only after prepare. It mirrors the screen at device density into
        // the recorder's input surface, with no display callback or handler attached.
        this.virtualDisplay = projection.createVirtualDisplay("ScreenRecorder", size.x, size.y,
                this.context.getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                recorder.getSurface(), null, null);
        // Recording starts once the display feeds the surface, and recording becomes true only
        // after start returns, so a throw here leaves it false.
        recorder.start();
        this.recording = true;
        // A vibration signals to the user that recording has begun.
        ControlHelper.vibrate(this.context);
    }
}
