/*
 * Lays out a now-playing panel on a 480-unit grid, draws its progress bar and time labels, and
 * turns drags on the bar into a media seek. The constructor fixes progressBounds once from
 * getSizeIn() and getPa(). drawExtra reads those bounds with getProgress() and getMaxTime() each
 * frame, while onTouchEvent rewrites the progress during a drag and calls invalidate() so the bar
 * redraws.
 */
package controlcenter.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.view.MotionEvent;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

import app.control.ControlHelper;
import callbacks.ActionHandler;
import callback.PageResult;
import app.control.action.ItemActionHandler;
import app.connectivity.ConnectivityToggle;

public final class PlayerProgressView extends NowPlayingView {
    public final RectF progressBounds = new RectF();
    /**
     * Bar length is 475/480 of getSizeIn(), e.g. 475 pixels when sizeIn is 480; it maps touch x to
     * time, and a value of zero or less turns touch handling off.
     */
    public final float progressWidth;

    public PlayerProgressView(Context context) {
        super(context);
        // This is set first because the later positions and sizes are scaled from this value.
        setSizeIn(getSize() * 2.0f - getPa() * 2.0f);
        this.progressWidth = (475.0f * getSizeIn()) / 480.0f;
        setRaIcon((41.0f * getSizeIn()) / 480.0f);
        getRectDraw().set((int) (getSizeIn() * 473 / 480.0f + getPa()), 0, (int) (getPa() + ((82.0f * getSizeIn()) / 48.0f)), (int) (getSize() * 2.0f));
        setSizeTitle(0.18f);
        setSizeAlbum(0.18f);
        setYTitle(getPa() + ((112.0f * getSizeIn()) / 480.0f));
        setYAlbum(getPa() + ((181.0f * getSizeIn()) / 480.0f));
        float pa = getPa() + ((45.0f * getSizeIn()) / 480.0f);
        float sizeIn = (39.0f * getSizeIn()) / 48.0f;
        getRectIcon().set(pa, pa, pa + sizeIn, pa + sizeIn);
        getPathBm().addRoundRect(getRectIcon(), getRaIcon(), getRaIcon(), Path.Direction.CW);
        float sizeIn2 = (128.0f * getSizeIn()) / 480.0f;
        getRectAudio().set((getSize() * 4.0f) - pa - sizeIn2, pa, (getSize() * 4.0f) - pa, pa + sizeIn2);
        setSizeEmpty(0.18f);
        setYEmpty(getPa() + ((137.0f * getSizeIn()) / 480.0f));
        // The button bottom adds getSizeIn()/4.8, which is 100 grid units, so each button below is
        // 100 units wide, e.g. previous spans 515 to 615.
        int buttonTop = (int) (getSizeIn() * 215 / 480.0f + getPa());
        float sizeIn3 = (getSizeIn() / 4.8f) + ((float) buttonTop);
        Drawable dPre = getDPre();
        if (dPre != null) {
            dPre.setBounds((int) (getSizeIn() * 515 / 480.0f + getPa()), buttonTop, (int) (getPa() + ((615.0f * getSizeIn()) / 480.0f)), (int) sizeIn3);
        }
        Drawable dPNex = getDPNex();
        if (dPNex != null) {
            dPNex.setBounds((int) (getSizeIn() * 819 / 480.0f + getPa()), buttonTop, (int) (getSizeIn() * 919 / 480.0f + getPa()), (int) sizeIn3);
        }
        Drawable dPlay = getDPlay();
        if (dPlay != null) {
            dPlay.setBounds((int) (getSizeIn() * 667 / 480.0f + getPa()), buttonTop, (int) (getSizeIn() * 767 / 480.0f + getPa()), (int) sizeIn3);
        }
        // Pause reuses play's bounds so the two icons swap in place; it must follow
        // dPlay.setBounds.
        if (!(getDPlay() == null || getDPause() == null)) {
            Drawable dPause = getDPause();
            Drawable dPlay2 = getDPlay();
            dPause.setBounds(dPlay2.getBounds());
        }
        this.progressBounds.set(getPa() + getSizeIn(), getPa() + ((332.0f * getSizeIn()) / 480.0f), getPa() + getSizeIn() + this.progressWidth, getPa() + ((382.0f * getSizeIn()) / 480.0f));
    }

    @Override
    public final void drawExtra(Canvas canvas) {
        super.drawExtra(canvas);
        Drawable dPre = getDPre();
        if (dPre != null) {
            dPre.draw(canvas);
        }
        // The paint is shared, so style, alpha and width are set again before each use: a faint
        // full-length track first, then the filled part on top.
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setAlpha(40);
        getPaint().setStrokeWidth((22.0f * getSizeIn()) / 480.0f);
        RectF rectF = this.progressBounds;
        canvas.drawLine(rectF.left, rectF.centerY(), rectF.right, rectF.centerY(), getPaint());
        getPaint().setAlpha(219);
        if (getMediaController() != null) {
            // The fill ends at progress/maxTime of the bar, e.g. 30000 of 120000 on 475 pixels
            // gives 118.75.
            canvas.drawLine(rectF.left, rectF.centerY(), rectF.left + ((((float) getProgress()) * this.progressWidth) / ((float) getMaxTime())), rectF.centerY(), getPaint());
        }
        // Without a media controller both labels show dashes; the right label shows maxTime minus
        // progress.
        String str = getMediaController() == null ? "--:--" : ControlHelper.formatTime(true, getMaxTime() - getProgress());
        String str2 = getMediaController() == null ? "-:--" : ControlHelper.formatTime(false, getProgress());
        float textBaseline = getSizeIn() * 414 / 480.0f + getPa();
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setTextSize(getSize() * 0.13f);
        getPaint().setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(str, getSizeIn() * 964 / 480.0f + getPa(), textBaseline, getPaint());
        getPaint().setTextAlign(Paint.Align.LEFT);
        canvas.drawText(str2, getSizeIn() * 471 / 480.0f + getPa(), textBaseline, getPaint());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Handling is skipped when the bar has no length or getStatus() is true; the event always
        // reaches the superclass, whose result is returned.
        if (this.progressWidth > 0.0f && !getStatus()) {
            // ACTION_DOWN starts a drag only inside progressBounds and switches pager input off so
            // the drag does not also swipe the page.
            if (motionEvent.getAction() == 0) {
                setChangeProgress(this.progressBounds.contains(motionEvent.getX(), motionEvent.getY()));
                if (getChangeProgress()) {
                    PageResult pageResult = getPageResult();
                    if (pageResult != null) {
                        ((ItemActionHandler) pageResult).setPagerInputEnabled(false);
                    }
                    setEnableAnim(false);
                }
            } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                // On ACTION_UP or ACTION_CANCEL an active drag ends: pager input returns and the
                // dragged progress is sent to seekTo; the casts throw ClassCastException if the
                // objects are of other types.
                if (getChangeProgress()) {
                    setChangeProgress(false);
                    PageResult pageResult2 = getPageResult();
                    if (pageResult2 != null) {
                        ((ItemActionHandler) pageResult2).setPagerInputEnabled(true);
                    }
                    PageResult pageResult3 = getPageResult();
                    if (pageResult3 != null) {
                        long progress = getProgress();
                        ActionHandler actionHandler = ((ItemActionHandler) pageResult3).pageManager.actionHandler;
                        if (actionHandler != null) {
                            MediaController controller = ((ConnectivityToggle) actionHandler).notification.mediaController;
                            if (controller != null) {
                                controller.getTransportControls().seekTo(progress);
                            }
                        }
                    }
                }
            } else if (motionEvent.getAction() == 2 && getChangeProgress()) {
                // On ACTION_MOVE, x is measured from the bar's left edge, clamped to the bar and
                // scaled to time, e.g. 237.5 of 475 pixels with maxTime 120000 gives 60000.
                float x = motionEvent.getX() - this.progressBounds.left;
                if (x < 0.0f) {
                    x = 0.0f;
                } else if (x > this.progressBounds.width()) {
                    x = this.progressBounds.width();
                }
                setProgress((long) ((x * ((float) getMaxTime())) / this.progressWidth));
                invalidate();
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
