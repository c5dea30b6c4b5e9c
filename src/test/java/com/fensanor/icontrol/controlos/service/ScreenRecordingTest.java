/*
 * Exercises ServiceScreen's recorder against the ScreenHost provider with a projection intent
 * already stored, so no consent is asked. Starting mode 2 must leave the shadowed MediaRecorder
 * recording at 2,500,000 bps. It must also insert a video/mp4 row marked pending. A second start
 * in mode 3 must stop recording, clear the pending flag and pass the saved Uri to the overlay. The
 * source is the microphone when RECORD_AUDIO is granted, and none is set otherwise.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaRecorder;
import android.provider.MediaStore;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaRecorder;

/** Mode 2 records into a pending MediaStore video row, mode 3 stops and publishes it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordingTest {
    @After
    public void forgetConsent() {
        ServiceScreen.projectionIntent = null;
    }

    @Test
    public void recordingIsPublishedAndShownWhenStopped() {
        // With RECORD_AUDIO granted, the recorder is expected to take the microphone as its audio
        // source.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        ScreenHost.Media media = ScreenHost.media();
        ServiceScreen.projectionIntent = ScreenHost.consent();
        ServiceController<ServiceScreen> controller = ScreenHost.start(2);
        ServiceScreen service = controller.get();
        // The shadow exposes the state, sources and bit rate the service configured on its
        // MediaRecorder.
        ShadowMediaRecorder recorder = shadowOf(service.recorder.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(2500000, recorder.getVideoEncodingBitRate());
        // This is the same ContentValues object the provider stores, so the service's later update
        // shows up in it without a query.
        ContentValues row = media.rows.get(0);
        assertEquals("video/mp4", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(1, (int) row.getAsInteger(MediaStore.MediaColumns.IS_PENDING));

        // withIntent swaps the intent and start id 2 follows the first command's 1, so the same
        // live service receives mode 3.
        controller.withIntent(new Intent().putExtra("data_pkg", 3)).startCommand(0, 2);
        assertFalse(service.recorder.recording);
        assertEquals(0, (int) row.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals(service.recorder.savedUri, service.overlayController.uri);
        assertTrue(service.started);
    }

    @Test
    public void withoutTheMicrophoneOnlyTheScreenIsRecorded() {
        // The provider is registered even though its rows go unchecked, because the service still
        // inserts into it.
        ScreenHost.media();
        ServiceScreen.projectionIntent = ScreenHost.consent();
        ShadowMediaRecorder recorder = shadowOf(ScreenHost.start(2).get().recorder.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // No audio source is set, so the recorder takes no sound.
        assertEquals(0, recorder.getAudioSource());
    }
}
