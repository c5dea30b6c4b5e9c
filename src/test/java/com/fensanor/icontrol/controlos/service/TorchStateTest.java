/*
 * Registers camera "0" with the shadow CameraManager so its torch can be switched, then connects
 * ServiceNotification and turns the torch on and off. After each change the service's
 * torchHelper.torchOn must follow the torch, and the panel's torch icon must switch its background
 * resource; when the torch is on its image resource is checked as well.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import app.connectivity.NotificationPanel;

/** Torch changes reach the service's torch state and the panel's torch button. */
@RunWith(RobolectricTestRunner.class)
public class TorchStateTest {
    private ServiceController<ServiceNotification> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void torchModeChangesRepaintThePanelButton() throws Exception {
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // The camera is registered before the service connects; every setTorchMode call below
        // addresses this same id "0".
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        NotificationPanel panel = service.notificationView;

        cameras.setTorchMode("0", true);
        // Idling the main looper delivers the torch callback before the asserts run.
        ShadowLooper.idleMainLooper();
        assertTrue(service.torchHelper.torchOn);
        // getCreatedFromResId returns the resource id the drawable was loaded from; the on state
        // must use this background, which differs from the off state's.
        assertEquals(0x7f0801f2, shadowOf(panel.icon.getBackground()).getCreatedFromResId());
        // With the torch on, the icon's image must also come from this exact resource id.
        assertEquals(0x7f080112, shadowOf(panel.icon.getDrawable()).getCreatedFromResId());

        cameras.setTorchMode("0", false);
        ShadowLooper.idleMainLooper();
        assertFalse(service.torchHelper.torchOn);
        // For the off state only the background is checked.
        assertEquals(0x7f0801f1, shadowOf(panel.icon.getBackground()).getCreatedFromResId());
    }
}
