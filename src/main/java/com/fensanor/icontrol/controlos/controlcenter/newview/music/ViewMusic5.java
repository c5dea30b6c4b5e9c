/*
 * Lays out the full-page music player on a grid 1008 units wide. unit maps a grid value onto
 * pixels inside the padding, and initLayout places the artwork, text lines, seek bar, transport
 * buttons, volume row and output line through MusicProgressView's setters. The attribute
 * constructor gives the view its own ItemMode and lays it out at once; the plain constructor does
 * neither, so a mode and initLayout must come from outside. initLayout reads getSize and getPa, so
 * it must run after those hold their final values.
 */
package com.fensanor.icontrol.controlos.controlcenter.newview.music;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import controlcenter.music.view.MusicProgressView;

/**
 * The full-page music player (type 12 style 5, 4 x 8 cells), also the player of the big music
 * panel: artwork, title and artist, the seek bar with its times, previous/play/next, the volume
 * bar and the output route. Coordinates are on a 1008-unit grid across the inner width.
 */
public final class ViewMusic5 extends MusicProgressView {
    /**
     * Kept for the page that builds this tile; the drawing itself clips with pathBg and pathBm.
     */
    public Path path;

    public ViewMusic5(Context context) {
        super(context);
        this.path = new Path();
        // This style never opens a panel on a long press, so a held press still counts as a tap.
        this.ignoreLongClick = true;
    }

    /**
     * The panel's player: it carries its own full-page mode, so it draws and takes touches without
     * a page placing it.
     */
    public ViewMusic5(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.path = new Path();
        this.ignoreLongClick = true;
        setItemMode(new ItemMode(12, 4, 8, 0, 0, 5, null, null, "", 0L, 512, null));
        initLayout();
    }

    private float unit(float value) {
        // A grid value is scaled to the inner width and shifted by the left pad; for example, an
        // inner width of 1008 px with pa 24 maps 504 to 528. The same scale is used for y, so
        // heights run past 1008 units.
        return getSizeIn() * value / 1008f + getPa();
    }

    public void initLayout() {
        // The inner width is four cells minus both pads, and every later position depends on it.
        setSizeIn(getSize() * 4 - getPa() * 2);
        setRaIcon(getSizeIn() * 40 / 1008f);
        getRectIcon().set(unit(204), unit(110), unit(804), unit(710));
        // The artwork clip is a rounded square 600 units wide with a 40-unit radius; addRoundRect
        // appends to pathBm rather than replacing what it holds.
        getPathBm().addRoundRect(getRectIcon(), getRaIcon(), getRaIcon(), Path.Direction.CW);
        // RectDraw mixes units: its left and right are grid positions, but its top is 0 and its
        // bottom is eight raw cells.
        getRectDraw().set((int) unit(85), 0, (int) unit(840), (int) (getSize() * 8));
        setSizeTitle(0.22f);
        setSizeAlbum(0.2f);
        setYTitle(unit(840));
        setYAlbum(unit(920));
        setSizeEmpty(0.22f);
        setYEmpty(unit(880));
        getRectWave().set(unit(868), unit(800), unit(930), unit(862));
        getRectProgress().set(unit(85), unit(1000), unit(923), unit(1050));
        setTopTextTime(unit(1120));
        int top = (int) unit(1200);
        int bottom = (int) unit(1400);
        // Three 200-unit buttons share one row from 1200 to 1400, with 64 units between them.
        setBounds(getDPre(), (int) unit(140), top, (int) unit(340), bottom);
        setBounds(getDPlay(), (int) unit(404), top, (int) unit(604), bottom);
        setBounds(getDPNex(), (int) unit(668), top, (int) unit(868), bottom);
        if (getDPlay() != null && getDPause() != null) {
            // Pause takes the play button's bounds so the two can swap in place; this is skipped
            // when either drawable is missing.
            getDPause().setBounds(getDPlay().getBounds());
        }
        setDVolumeDown(getContext().getDrawable(R.drawable.ic_music_volume_down));
        setDVolumeUp(getContext().getDrawable(R.drawable.ic_music_volume_up));
        setBounds(getDVolumeDown(), (int) unit(67), (int) unit(1500), (int) unit(127), (int) unit(1560));
        setBounds(getDVolumeUp(), (int) unit(868), (int) unit(1500), (int) unit(928), (int) unit(1560));
        getRectVolume().set(unit(159), unit(1505), unit(823), unit(1555));
        setHeightOutput(getSizeIn() * 103 / 1008f);
        setTopOutput(unit(1700));
    }

    /**
     * Missing drawables are skipped so that one absent icon does not stop the rest of the layout.
     */
    private static void setBounds(Drawable drawable, int left, int top, int right, int bottom) {
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom);
        }
    }
}
