/*
 * Shows and drives the level of one audio stream, chosen from the tile's style through streamOf.
 * Both refresh hooks lead to updateVolume. It reads the stream's maximum and current level from
 * AudioManager, stores the maximum as realMax and moves the bar to the level in percent. drawExtra
 * adds the speaker glyph after the base bar, and refresh only restores the normal look without
 * reading any level.
 */
package com.fensanor.icontrol.controlos.controlcenter.newview.progressbar;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import app.control.TorchController;
import app.widget.ProgressBarView;

/**
 * Volume slider (type 1): shows the level of the stream its style names, and a drag sets that
 * stream through ItemActionHandler.adjustLevel(value, 1, style).
 */
public final class ViewVolume extends ProgressBarView {
    public final Drawable speaker;

    public ViewVolume(Context context) {
        super(context);
        this.speaker = context.getDrawable(R.drawable.ic_music_volume_up);
    }

    public ViewVolume(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.speaker = context.getDrawable(R.drawable.ic_music_volume_up);
    }

    /**
     * The stream a style stands for, the same mapping ItemActionHandler.adjustLevel writes with:
     * 0 music, 2 system, 3 ring, 4 alarm, 5 notification, 6 DTMF, 7 accessibility, else call.
     */
    public static int streamOf(int style) {
        // Styles without a case, including 1, fall through to the voice-call stream.
        switch (style) {
            case 0:
                return AudioManager.STREAM_MUSIC;
            case 2:
                return AudioManager.STREAM_SYSTEM;
            case 3:
                return AudioManager.STREAM_RING;
            case 4:
                return AudioManager.STREAM_ALARM;
            case 5:
                return AudioManager.STREAM_NOTIFICATION;
            case 6:
                return AudioManager.STREAM_DTMF;
            case 7:
                return AudioManager.STREAM_ACCESSIBILITY;
            default:
                return AudioManager.STREAM_VOICE_CALL;
        }
    }

    /**
     * Shows a slider that was given an unplaced mode (locX -1, which hides a tile): the big volume
     * panel places its sliders itself.
     */
    public void refresh() {
        resetAppearance();
    }

    /**
     * Reads the stream's level: realMax becomes the stream's maximum, so a drag reports a stream
     * index, and the bar moves to the current level in percent.
     */
    public void updateVolume(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter) {
        ItemMode mode = getGetItemMode();
        // With no audio service or no mode yet, the bar stays as it was.
        if (audioManager == null || mode == null) {
            return;
        }
        int stream = streamOf(mode.getStyle());
        int max = audioManager.getStreamMaxVolume(stream);
        // A non-positive maximum returns early, which keeps the old realMax and avoids dividing by
        // zero below.
        if (max <= 0) {
            return;
        }
        // Setting realMax before the bar moves means a following drag is reported against this
        // stream's own scale.
        setRealMax(max);
        // The integer percent rounds down; for example, level 7 of 15 gives 46.
        setProgressValue(audioManager.getStreamVolume(stream) * 100 / max);
    }

    @Override
    public void refreshStatusBasic(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter) {
        // The basic refresh takes the same path without a media controller; the Wi-Fi, torch and
        // Bluetooth arguments are passed through unused.
        updateVolume(wifiManager, audioManager, torchController, bluetoothAdapter);
    }

    @Override
    public void refreshStatus(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter, MediaController mediaController) {
        updateVolume(wifiManager, audioManager, torchController, bluetoothAdapter);
    }

    @Override
    public void drawExtra(Canvas canvas) {
        super.drawExtra(canvas);
        drawBottomGlyph(canvas, this.speaker);
    }
}
