/*
 * Opens the built-in pages through ControlCenterHost and checks which view class draws each tile's
 * type and style. It also checks that tiles are sized in whole cells, and that the torch and focus
 * tiles show state fed to them through refreshStatus.
 */
package com.fensanor.icontrol.controlos.controlcenter.newview;

import android.media.AudioManager;
import android.os.Looper;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost;
import com.fensanor.icontrol.controlos.controlcenter.newview.progressbar.ViewVolume;
import com.fensanor.icontrol.controlos.controlcenter.newview.viewother.ViewConnectBig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.animation.TorchTile;
import app.animation.CountdownTile;
import app.animation.FocusRingerTile;
import app.animation.GridToggleTile;
import app.animation.RotatingIconTile;
import app.control.action.ControlItemView;
import brightness.BrightnessView;
import controlcenter.music.view.PreviewView;
import tiles.ScreenTimeoutTile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each tile of the built-in pages is drawn by the class its type and style name. */
@RunWith(RobolectricTestRunner.class)
public class TilesTest {

    @Test
    public void tilesFollowTypeAndStyle() {
        PageManager pages = ControlCenterHost.open();
        // Type 9, style 50 is the connectivity tile, which is found again below to check its size.
        assertTrue(ControlCenterHost.tile(pages, 9, 50) instanceof GridToggleTile);
        assertTrue(ControlCenterHost.tile(pages, 3, 0) instanceof TorchTile);
        assertTrue(ControlCenterHost.tile(pages, 10, 0) instanceof FocusRingerTile);
        assertTrue(ControlCenterHost.tile(pages, 2, 0) instanceof RotatingIconTile);
        assertTrue(ControlCenterHost.tile(pages, 2, 1) instanceof CountdownTile);
        assertTrue(ControlCenterHost.tile(pages, 2, 3) instanceof BrightnessView);
        assertTrue(ControlCenterHost.tile(pages, 2, 4) instanceof ScreenTimeoutTile);
        assertTrue(ControlCenterHost.tile(pages, 1, 0) instanceof ViewVolume);
        assertTrue(ControlCenterHost.tile(pages, 12, 1) instanceof PreviewView);
        // An exact class match: type 5, style 0 gets the plain ControlItemView, not a subclass.
        assertEquals(ControlItemView.class, ControlCenterHost.tile(pages, 5, 0).getClass());
        // The tiles are laid out in whole cells: the connectivity tile spans 2 x 2 from (0, 0).
        ControlItemView connectivity = ControlCenterHost.tile(pages, 9, 50);
        // Two cells wide, to within 1 pixel, with getSize giving one cell.
        assertEquals(2 * connectivity.getSize(), connectivity.getLayoutParams().width, 1f);
        // The first view of page 1 is the large connectivity view.
        assertTrue(pages.findPageControl(1).views.get(0) instanceof ViewConnectBig);
    }

    @Test
    public void torchAndFocusTilesShowTheirOwnState() {
        PageManager pages = ControlCenterHost.open();
        TorchTile torch = (TorchTile) ControlCenterHost.tile(pages, 3, 0);
        FocusRingerTile focus = (FocusRingerTile) ControlCenterHost.tile(pages, 10, 0);
        // The state is set directly on the shared sources and then pushed to both tiles through
        // refreshStatus.
        pages.sourceProvider.torchOn = true;
        pages.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        torch.refreshStatus(null, pages.audioManager, pages.sourceProvider, null, null);
        focus.refreshStatus(null, pages.audioManager, pages.sourceProvider, null, null);
        // Runs the updates that refreshStatus posts before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(torch.isOn);
        assertTrue(focus.focused);
        assertEquals(pages.getContext().getString(R.string.do_not_disturb_status), focus.label);
        // The background colour the torch tile takes when on.
        assertEquals(0xFFFCFAFA, torch.getColorBg());
    }
}
