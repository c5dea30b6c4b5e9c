/*
 * Draws the music card's seek bar, volume bar, elapsed and remaining times, audio output label and
 * a six-bar animated level meter on top of what NowPlayingView draws, and turns drags on the two
 * bars into seeks and volume changes. refreshStatus reads the music stream volume, lays out the
 * output row, and starts or stops the meter animator based on the playback state. drawExtra then
 * paints from those cached values and from the rect and position fields. The animator's updates
 * step the bar levels and request redraws, while attach and detach start and cancel it. Touches
 * are handled only while getStatus() is false.
 */
package controlcenter.music.view;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import callbacks.ActionHandler;
import callback.PageResult;
import app.control.ControlHelper;
import app.control.TorchController;
import app.control.action.ItemActionHandler;
import app.connectivity.ConnectivityToggle;
import support.Interpolator;
import com.fensanor.icontrol.controlos.controlcenter.newview.music.ViewMusic5;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import java.util.ArrayList;
import java.util.Random;

public abstract class MusicProgressView extends NowPlayingView {
    public Drawable drawableVolumeDown;
    public Drawable drawableVolumeUp;
    public float heightOutput;
    /**
     * Which bar the current gesture started on; set on ACTION_DOWN and cleared on release.
     */
    public boolean progressTouched;
    public final RectF rectProgress;
    public final RectF rectVolume;
    public RectF rectWave;
    public float topOutput;
    public float topTextTime;
    public final ValueAnimator waveAnimator;
    /**
     * Each Point2 holds one meter bar: x is its level, about 0 to 100, and y its direction, 1
     * rising and 0 falling.
     */
    public final ArrayList<Point2> waveBars;
    /**
     * Counter bumped on every animator frame; bars only move on even values, halving their speed.
     */
    public int waveTick;
    public boolean volumeTouched;
    /**
     * Music stream volume range and level cached by refreshStatus; drawExtra and the volume drag
     * read them.
     */
    public int maxVolume;
    public int currentVolume;

    public MusicProgressView(Context context) {
        super(context);
        this.rectProgress = new RectF();
        this.rectVolume = new RectF();
        this.rectWave = new RectF();
        this.waveBars = new ArrayList<>();
        this.waveTick = 5;
        // The animated value is never read: the animator repeats forever as a frame ticker, and
        // each update steps the meter through the listener.
        ValueAnimator waveAnimator = ValueAnimator.ofFloat(1.0f);
        waveAnimator.setDuration(3000L);
        waveAnimator.setRepeatCount(-1);
        waveAnimator.addUpdateListener(new SecondaryAnimatorListener(this, 1));
        this.waveAnimator = waveAnimator;
        // Fills six randomly placed bars so the meter has something to draw before the first
        // refresh.
        initWaveBars();
    }


    public MusicProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rectProgress = new RectF();
        this.rectVolume = new RectF();
        this.rectWave = new RectF();
        this.waveBars = new ArrayList<>();
        this.waveTick = 5;
        ValueAnimator waveAnimator = ValueAnimator.ofFloat(1.0f);
        waveAnimator.setDuration(3000L);
        waveAnimator.setRepeatCount(-1);
        waveAnimator.addUpdateListener(new SecondaryAnimatorListener((ViewMusic5) this, 0));
        this.waveAnimator = waveAnimator;
        initWaveBars();
    }

    // Moves every bar level by 3 on every second tick, bouncing between 0 and 100.
    public static void onWaveAnimatorUpdate(MusicProgressView this$0, ValueAnimator it) {
        int i = this$0.waveTick + 1;
        this$0.waveTick = i;
        // Wraps the counter long before int overflow; the reset to 0 keeps the even-tick pattern
        // going.
        if (i > 10000000) {
            this$0.waveTick = 0;
        }
        if (this$0.waveTick % 2 == 0) {
            for (Point2 point2 : this$0.waveBars) {
                // A falling bar at x=2 flips to rising but still takes this step, reaching -1,
                // then climbs back to 2 on its next step; a rising bar at 98 likewise ends at 101
                // before falling.
                if (point2.y == 0) {
                    if (point2.x - 3 <= 0) {
                        point2.y = 1;
                    }
                    point2.x = point2.x - 3;
                } else {
                    if (point2.x + 3 >= 100) {
                        point2.y = 0;
                    }
                    point2.x = point2.x + 3;
                }
            }
        }
        // The redraw is skipped while getStatus() is true, though the levels still advance.
        if (!this$0.getStatus()) {
            this$0.invalidate();
        }
    }

    // The name the wave animator's listener calls.
    public static void updateWaveAnimation(MusicProgressView view, ValueAnimator animator) {
        onWaveAnimatorUpdate(view, animator);
    }

    @Override // controlcenter.music.view.NowPlayingView
    public final void drawExtra(Canvas canvas) {
        float progress;
        super.drawExtra(canvas);
        Drawable dPre = getDPre();
        if (dPre != null) {
            dPre.draw(canvas);
        }
        Drawable drawable = this.drawableVolumeDown;
        if (drawable != null) {
            drawable.draw(canvas);
        }
        Drawable drawable2 = this.drawableVolumeUp;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        // Both tracks are first drawn full-width at alpha 40, then the filled parts are overdrawn
        // at alpha 219 with the same stroke.
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setAlpha(40);
        getPaint().setStrokeWidth((22 * getSizeIn()) / 1008.0f);
        canvas.drawLine(this.rectProgress.left, this.rectProgress.centerY(), this.rectProgress.right, this.rectProgress.centerY(), getPaint());
        canvas.drawLine(this.rectVolume.left, this.rectVolume.centerY(), this.rectVolume.right, this.rectVolume.centerY(), getPaint());
        getPaint().setAlpha(219);
        // Fill length is the volume fraction of the track: level 5 of 15 on a 300px track fills
        // 100px.
        canvas.drawLine(this.rectVolume.left, this.rectVolume.centerY(), this.rectVolume.left + ((this.currentVolume * this.rectVolume.width()) / this.maxVolume), this.rectVolume.centerY(), getPaint());
        if (getMediaController() != null) {
            // The progress fill is drawn only when a controller exists.
            canvas.drawLine(this.rectProgress.left, this.rectProgress.centerY(), this.rectProgress.left + ((getProgress() * this.rectProgress.width()) / getMaxTime()), this.rectProgress.centerY(), getPaint());
        }
        // Remaining time goes right-aligned and elapsed time left-aligned on the same baseline,
        // with placeholders when there is no controller.
        String strFormatTime = getMediaController() == null ? "--:--" : ControlHelper.formatTime(true, getMaxTime() - getProgress());
        String strFormatTime2 = getMediaController() == null ? "-:--" : ControlHelper.formatTime(false, getProgress());
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setTextSize(0.13f * getSize());
        getPaint().setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(strFormatTime, Interpolator.interpolate(getSizeIn(), 928, 1008.0f, getPa()), this.topTextTime, getPaint());
        getPaint().setTextAlign(Paint.Align.LEFT);
        canvas.drawText(strFormatTime2, Interpolator.interpolate(getSizeIn(), 78, 1008.0f, getPa()), this.topTextTime, getPaint());
        if (getNameOutput() != null) {
            getPaint().setTextSize(0.15f * getSize());
            String nameOutput = getNameOutput();
            // The name starts one rect-height right of rectAudio.left, past the square icon placed
            // there by refreshStatus, and sits a third of the text size below the rect's center
            // line.
            canvas.drawText(nameOutput, getRectAudio().left + getRectAudio().height(), getRectAudio().centerY() + (getPaint().getTextSize() / 3), getPaint());
        }
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth((7 * getSizeIn()) / 1008.0f);
        getPaint().setAlpha(150);
        ArrayList<Point2> arrayList = this.waveBars;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            MediaController currentMediaController = getMediaController();
            PlaybackState playbackState;
            // State 3 is PlaybackState.STATE_PLAYING; only then do bars use their levels, as
            // half-lengths of height*x/200, so x=50 in a 40px rect gives a 20px bar. Otherwise
            // each bar is a flat 2px mark.
            if (currentMediaController != null && (playbackState = currentMediaController.getPlaybackState()) != null && playbackState.getState() == 3) {
                progress = (this.rectWave.height() * arrayList.get(i).x) / 200;
            } else {
                progress = 1.0f;
            }
            float barX = Interpolator.interpolate(getSizeIn() * i, 11, 1008.0f, this.rectWave.left);
            canvas.drawLine(barX, this.rectWave.centerY() - progress, barX, this.rectWave.centerY() + progress, getPaint());
        }
    }

    public final Drawable getDVolumeDown() {
        return this.drawableVolumeDown;
    }

    public final Drawable getDVolumeUp() {
        return this.drawableVolumeUp;
    }

    public final float getHeightOutput() {
        return this.heightOutput;
    }

    public final RectF getRectProgress() {
        return this.rectProgress;
    }

    public final RectF getRectVolume() {
        return this.rectVolume;
    }

    public final RectF getRectWave() {
        return this.rectWave;
    }

    public final float getTopOutput() {
        return this.topOutput;
    }

    public final float getTopTextTime() {
        return this.topTextTime;
    }

    @Override // controlcenter.music.view.NowPlayingView
    public final void refreshStatus(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter, MediaController mediaController) {
        super.refreshStatus(wifiManager, audioManager, torchController, bluetoothAdapter, mediaController);
        // Stream 3 is AudioManager.STREAM_MUSIC; without a manager the bar shows 0 of 100.
        this.maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(3) : 100;
        this.currentVolume = audioManager != null ? audioManager.getStreamVolume(3) : 0;
        if (getNameOutput() == null) {
            // With no output name, rectAudio is a heightOutput square centered across getSizeIn()
            // past the getPa() offset, and the icon fills it, rounded out to whole pixels.
            getRectAudio().set(getPa() + ((getSizeIn() - this.heightOutput) / 2), this.topOutput, getPa() + ((getSizeIn() + this.heightOutput) / 2), this.topOutput + this.heightOutput);
            Drawable dOutput = getDOutput();
            if (dOutput != null) {
                Rect rect = new Rect();
                getRectAudio().roundOut(rect);
                dOutput.setBounds(rect);
            }
        } else {
            getPaint().setTextSize(0.15f * getSize());
            Rect rect2 = new Rect();
            Paint paint = getPaint();
            String nameOutput = getNameOutput();
            String nameOutput2 = getNameOutput();
            paint.getTextBounds(nameOutput, 0, nameOutput2.length(), rect2);
            // With a name, the row widens to icon square plus text width plus 1.5 pa and is
            // centered the same way: heightOutput 40, text 120, pa 20 and sizeIn 600 give width
            // 190 spanning 225 to 415. The icon takes only the left square.
            float width = this.heightOutput + rect2.width();
            float f = width + (1.5f * getPa());
            getRectAudio().set(getPa() + ((getSizeIn() - f) / 2), this.topOutput, getPa() + ((getSizeIn() + f) / 2), this.topOutput + this.heightOutput);
            Drawable dOutput2 = getDOutput();
            if (dOutput2 != null) {
                dOutput2.setBounds((int) getRectAudio().left, (int) getRectAudio().top, (int) (getRectAudio().left + getRectAudio().height()), (int) getRectAudio().bottom);
            }
        }
        PlaybackState playbackState;
        // The meter runs only while attached and playing; the isAttachedToWindow check keeps it
        // from starting on a detached view, and onAttachedToWindow starts it later instead.
        if (isAttachedToWindow() && mediaController != null && (playbackState = mediaController.getPlaybackState()) != null && playbackState.getState() == 3) {
            if (!this.waveAnimator.isRunning()) {
                this.waveAnimator.start();
            }
        } else {
            // When not playing, each bar gets a fresh random level and direction, which drawExtra
            // ignores until playback resumes.
            for (Point2 point2 : this.waveBars) {
                Random random = new Random();
                point2.x = random.nextInt(100);
                point2.y = random.nextInt(2);
            }
            if (this.waveAnimator.isRunning()) {
                this.waveAnimator.cancel();
            }
        }
        invalidate();
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancelling first means a reattach restarts the animator from its beginning rather than
        // calling start on a running one.
        if (this.waveAnimator.isRunning()) {
            this.waveAnimator.cancel();
        }
        MediaController currentMediaController = getMediaController();
        if (currentMediaController != null) {
            PlaybackState playbackState = currentMediaController.getPlaybackState();
            if (playbackState != null && playbackState.getState() == 3) {
                this.waveAnimator.start();
            }
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator so it no longer calls invalidate on a detached view.
        if (this.waveAnimator.isRunning()) {
            this.waveAnimator.cancel();
        }
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // While getStatus() is true the gesture is ignored and only passed to super.
        if (!getStatus()) {
            // Actions 0, 1, 2 and 3 are DOWN, UP, MOVE and CANCEL. A gesture only counts when DOWN
            // lands inside one of the two bar rects.
            if (event.getAction() == 0) {
                this.progressTouched = this.rectProgress.contains(event.getX(), event.getY());
                this.volumeTouched = this.rectVolume.contains(event.getX(), event.getY());
                // Disabling pager input keeps a horizontal drag on a bar from swiping the page; it
                // is re-enabled on UP or CANCEL.
                setChangeProgress(this.progressTouched || this.volumeTouched);
                if (getChangeProgress()) {
                    PageResult pageResult = getPageResult();
                    if (pageResult != null) {
                        ((ItemActionHandler) pageResult).setPagerInputEnabled(false);
                    }
                    setEnableAnim(false);
                }
            } else if (event.getAction() == 1 || event.getAction() == 3) {
                if (getChangeProgress()) {
                    setChangeProgress(false);
                    PageResult pageResult2 = getPageResult();
                    if (pageResult2 != null) {
                        ((ItemActionHandler) pageResult2).setPagerInputEnabled(true);
                    }
                    // Seeking happens once on release with the value left by the last MOVE,
                    // through the controller held by the page manager's action handler; volume, by
                    // contrast, is applied on every MOVE.
                    if (this.progressTouched) {
                        PageResult pageResult3 = getPageResult();
                        if (pageResult3 != null) {
                            long progress = getProgress();
                            ActionHandler controlCallback = ((ItemActionHandler) pageResult3).pageManager.actionHandler;
                            if (controlCallback != null) {
                                MediaController controller = ((ConnectivityToggle) controlCallback).notification.mediaController;
                                if (controller != null) {
                                    controller.getTransportControls().seekTo(progress);
                                }
                            }
                        }
                    }
                    this.progressTouched = false;
                    this.volumeTouched = false;
                }
            } else if (event.getAction() == 2) {
                // The seek bar is checked first, so a DOWN inside both rects drags progress.
                if (this.progressTouched) {
                    float x = event.getX() - this.rectProgress.left;
                    if (!(x < 0.0f)) {
                        if (x > this.rectProgress.width()) {
                            x = this.rectProgress.width();
                        }
                        // x is clamped to the track and mapped linearly onto getMaxTime(): on a
                        // 400px track, x=100 with a 200000 max gives 50000.
                        setProgress((long) ((x * getMaxTime()) / this.rectProgress.width()));
                        invalidate();
                    } else {
                        x = 0.0f;
                        setProgress((long) ((x * getMaxTime()) / this.rectProgress.width()));
                        invalidate();
                    }
                } else if (this.volumeTouched) {
                    float x2 = event.getX() - this.rectVolume.left;
                    if (x2 < 0.0f) {
                        x2 = 0.0f;
                    } else if (x2 > this.rectVolume.width()) {
                        x2 = this.rectVolume.width();
                    }
                    // The level is truncated: maxVolume 15, width 300 and x 170 give 8.5, so 8.
                    int width = (int) ((this.maxVolume * x2) / this.rectVolume.width());
                    PageResult pageResult4 = getPageResult();
                    if (pageResult4 != null) {
                        ((ItemActionHandler) pageResult4).adjustLevel(width, 1, 0);
                    }
                }
            }
        }
        // super's result is returned for every action, including handled drags.
        return super.onTouchEvent(event);
    }

    public final void initWaveBars() {
        Random random = new Random();
        // Appends six bars with a random level from 0 to 99 and a random direction; each call adds
        // six more.
        this.waveBars.add(new Point2(random.nextInt(100), random.nextInt(2)));
        this.waveBars.add(new Point2(random.nextInt(100), random.nextInt(2)));
        this.waveBars.add(new Point2(random.nextInt(100), random.nextInt(2)));
        this.waveBars.add(new Point2(random.nextInt(100), random.nextInt(2)));
        this.waveBars.add(new Point2(random.nextInt(100), random.nextInt(2)));
        this.waveBars.add(new Point2(random.nextInt(100), random.nextInt(2)));
    }

    public final void setDVolumeDown(Drawable drawable) {
        this.drawableVolumeDown = drawable;
    }

    public final void setDVolumeUp(Drawable drawable) {
        this.drawableVolumeUp = drawable;
    }

    /**
     * Height of the output row and its icon square; it takes effect on the next refreshStatus.
     */
    public final void setHeightOutput(float f) {
        this.heightOutput = f;
    }

    /**
     * Replaces the rect rather than copying into it, so later changes to the passed RectF move the
     * meter.
     */
    public final void setRectWave(RectF rectF) {
        this.rectWave = rectF;
    }

    public final void setTopOutput(float f) {
        this.topOutput = f;
    }

    /**
     * Baseline y shared by both time texts in drawExtra.
     */
    public final void setTopTextTime(float f) {
        this.topTextTime = f;
    }
}
