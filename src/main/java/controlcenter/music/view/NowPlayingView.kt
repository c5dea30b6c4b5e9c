/*
 * Draws a media control tile showing the current track's title and artist, album art or a
 * placeholder, a play or pause icon, a next icon and an icon for the active audio output.
 * refreshStatus pulls state from the MediaController and MediaRouter, measures the text, and
 * starts or stops scrolling. drawExtra paints that state each frame. Touches are recorded in
 * onTouchEvent so that handleClick can hit-test them against the icon bounds. Title and artist
 * that overflow rectDraw scroll back and forth, driven by a repeating animator that is used only
 * as a frame tick.
 */
package controlcenter.music.view

import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.MediaRouter
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.net.wifi.WifiManager
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import app.control.TorchController
import app.control.action.ControlItemView
import app.controlcenter.pages.PageClickListener
import app.controlcenter.pages.PageLongClickListener
import com.fensanor.icontrol.controlos.R

open class NowPlayingView : ControlItemView {

    /**
     * Infinite 4000 ms animator whose value is ignored; each update is one scroll step, and it
     * only runs while the view is attached and some text is wider than rectDraw.
     */
    private val scrollAnimator: ValueAnimator

    constructor(context: Context) : super(context) {
        // Per frame, wide text first waits 100 frames at rest, then moves by its speed until the
        // offset passes the overflow (text width minus rectDraw width) or drops below 0, where the
        // speed flips and the wait restarts. Example: title 300 px, rectDraw 200 px, speed 2 gives
        // an overflow of 100, so the title sits still for 100 frames, then moves for about 51
        // frames before reversing.
        scrollAnimator = ValueAnimator.ofFloat(1f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            // Scrolls title and artist back and forth when they are wider than the draw area
            addUpdateListener { animation ->
                if (titleBounds.width() > rectDraw.width()) {
                    if (titlePause < 100) titlePause++
                    else {
                        titleOffset += titleSpeed
                        if (titleOffset > titleBounds.width() - rectDraw.width() || titleOffset < 0) {
                            titleSpeed *= -1
                            titlePause = 0
                        }
                    }
                }
                if (artistBounds.width() > rectDraw.width()) {
                    if (artistPause < 100) artistPause++
                    else {
                        artistOffset += artistSpeed
                        if (artistOffset > artistBounds.width() - rectDraw.width() || artistOffset < 0) {
                            artistSpeed *= -1
                            artistPause = 0
                        }
                    }
                }
                invalidate()
            }
        }
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // Same step logic as the first constructor and as updateScroll; all three must change
        // together to keep the scrolling consistent.
        scrollAnimator = ValueAnimator.ofFloat(1f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                if (titleBounds.width() > rectDraw.width()) {
                    if (titlePause < 100) titlePause++
                    else {
                        titleOffset += titleSpeed
                        if (titleOffset > titleBounds.width() - rectDraw.width() || titleOffset < 0) {
                            titleSpeed *= -1
                            titlePause = 0
                        }
                    }
                }
                if (artistBounds.width() > rectDraw.width()) {
                    if (artistPause < 100) artistPause++
                    else {
                        artistOffset += artistSpeed
                        if (artistOffset > artistBounds.width() - rectDraw.width() || artistOffset < 0) {
                            artistSpeed *= -1
                            artistPause = 0
                        }
                    }
                }
                invalidate()
            }
        }
        initView()
    }

    var mediaController: MediaController? = null

    val rectIcon = RectF()
    val rectAudio = RectF()
    val pathBm: Path = Path()

    private var titleText: String? = null
    private var artistText: String? = null

    private val titleBounds = Rect()
    private val artistBounds = Rect()
    val rectDraw = Rect()

    private lateinit var mediaRouter: MediaRouter
    /**
     * Name of the currently selected live audio or video route, refreshed on each refreshStatus;
     * null when no route is selected.
     */
    var nameOutput: String? = null

    var dPlay: Drawable? = null
    var dPause: Drawable? = null
    var dPre: Drawable? = null
    var dPNex: Drawable? = null
    var dOutput: Drawable? = null

    var bmAlbum: Bitmap? = null

    var raIcon: Float = 0f
    var sizeIn: Float = 0f
    var sizeTitle: Float = 0f
    var sizeAlbum: Float = 0f
    var sizeEmpty: Float = 0f
    var yEmpty: Float = 0f
    var yTitle: Float = 0f
    var yAlbum: Float = 0f

    /**
     * Frames waited at the current end of a scroll (0 to 100), then the signed pixels moved per
     * frame, then the current scroll position in pixels from the text's start.
     */
    private var titlePause: Int = 0
    private var artistPause: Int = 0
    private var titleSpeed: Float = 0f
    private var artistSpeed: Float = 0f
    private var titleOffset: Float = 0f
    private var artistOffset: Float = 0f

    private lateinit var notPlaying: String
    private lateinit var typeMedium: Typeface
    lateinit var typeBold: Typeface

    /**
     * While true, refreshStatus leaves progress untouched instead of copying the playback
     * position.
     */
    var changeProgress: Boolean = false

    /**
     * When set, a long press does not consume the press, so the release still counts as a tap.
     */
    @JvmField
    var ignoreLongClick: Boolean = false

    fun initView() {
        mediaRouter = context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
        dPlay = context.getDrawable(R.drawable.ic_play)
        dPause = context.getDrawable(R.drawable.ic_pause)
        dPre = context.getDrawable(R.drawable.ic_media_pre)
        dPNex = context.getDrawable(R.drawable.ic_media_next)
        notPlaying = context.getString(R.string.music_not_playing)
        // Numeric weights 500 and 700 need the API 28 Typeface.create overload; older releases
        // fall back to the NORMAL and BOLD styles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typeMedium = Typeface.create(Typeface.SANS_SERIF, 500, false)
            typeBold = Typeface.create(Typeface.SANS_SERIF, 700, false)
        } else {
            typeMedium = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
            typeBold = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
        // Scroll speed scales with the view size, for example a size of 280 gives 2 px per frame.
        titleSpeed = size / 140f
        artistSpeed = size / 140f
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        setOnClickListener(PageClickListener(this, 15))
        setOnLongClickListener(PageLongClickListener(this, 3))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scrollAnimator.isRunning) scrollAnimator.cancel()
        // Scrolling resumes from its saved offsets only when some text overflows, because
        // cancelling on detach stops ticks while the view is off screen.
        if (titleBounds.width() > rectDraw.width() || artistBounds.width() > rectDraw.width()) scrollAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (scrollAnimator.isRunning) scrollAnimator.cancel()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The click listener gets no coordinates, so the down point is kept here for
            // handleClick to hit-test.
            touchX = event.x.toInt()
            touchY = event.y.toInt()
        }
        // enableAnim is cleared while the press began on the previous, next or play icon, and
        // cannot be set again by this line. It returns to true on up or cancel only when the item
        // style is not 5.
        enableAnim = enableAnim && !(dPre?.bounds?.contains(touchX, touchY) == true
                || dPNex?.bounds?.contains(touchX, touchY) == true
                || dPlay?.bounds?.contains(touchX, touchY) == true)
        if ((getItemMode?.style)!! != 5) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) enableAnim = true
        }
        return super.onTouchEvent(event)
    }

    override fun drawExtra(canvas: Canvas) {
        dPNex?.draw(canvas)
        paint.textAlign = Paint.Align.LEFT

        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.alpha = 35
        // A square rectAudio gets a circle behind the output icon; a wider one gets a pill whose
        // corner radius is half its height.
        if (rectAudio.width() == rectAudio.height()) {
            canvas.drawOval(rectAudio, paint)
        } else {
            canvas.drawRoundRect(rectAudio, rectAudio.height() / 2, rectAudio.height() / 2, paint)
        }
        paint.alpha = 255
        canvas.save()
        // Text is clipped to rectDraw so that scrolled text does not spill past it.
        canvas.clipRect(rectDraw)

        // Moves the origin left by titleOffset, so a growing offset reveals the end of the title.
        canvas.translate(rectDraw.left - titleOffset, 0f)
        if (titleText != null) {
            paint.textSize = size * sizeTitle
            paint.typeface = typeBold
            canvas.drawText(titleText!!, 0f, yTitle, paint)
        }

        if (artistText != null) {
            paint.alpha = 120
            paint.textSize = size * sizeAlbum
            paint.typeface = typeMedium
            // Cancels the title shift and applies the artist's own. Example: left 40, titleOffset
            // 10, artistOffset 25 first gives x 30, and this adds -15, so the artist is drawn at
            // 15, which is 40 minus 25.
            canvas.translate(titleOffset - artistOffset, 0f)
            canvas.drawText(artistText!!, 0f, yAlbum, paint)
        }

        canvas.restore()

        // With no controller, a faint placeholder square and the not-playing text stand in for art
        // and titles.
        if (mediaController == null) {
            dPlay?.draw(canvas)
            paint.alpha = 35
            canvas.drawRoundRect(rectIcon, raIcon, raIcon, paint)
            paint.textSize = size * sizeEmpty
            paint.typeface = typeBold
            paint.alpha = 70
            canvas.drawText(notPlaying, rectDraw.left.toFloat(), yEmpty, paint)
        } else {
            // Pause is shown only in STATE_PLAYING; every other state, including a null playback
            // state, shows play.
            if (mediaController?.playbackState?.state == PlaybackState.STATE_PLAYING) dPause?.draw(canvas)
            else dPlay?.draw(canvas)

            if (bmAlbum != null) {
                paint.alpha = 255
                canvas.save()
                canvas.clipPath(pathBm)
                // Bitmap filtering smooths the art as it is scaled into rectIcon. Afterward the
                // flags are set back to anti-alias alone, replacing the whole flag set.
                paint.flags = Paint.FILTER_BITMAP_FLAG
                canvas.drawBitmap(bmAlbum!!, null, rectIcon, paint)
                paint.flags = Paint.ANTI_ALIAS_FLAG
                canvas.restore()
            } else canvas.drawRoundRect(rectIcon, raIcon, raIcon, paint)
        }
        dOutput?.draw(canvas)
    }

    var maxTime: Long = 0
    var progress: Long = 0

    override fun refreshStatus(wifiManager: WifiManager?, audioManager: AudioManager?, torchController: TorchController?, bluetoothAdapter: BluetoothAdapter?, mediaController: MediaController?) {
        updateStatusColor(wifiManager, audioManager, bluetoothAdapter)
        this.mediaController = mediaController
        // Asks for the route currently selected for live audio or video; a null or disabled route
        // falls through to the phone icon.
        val route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_AUDIO or MediaRouter.ROUTE_TYPE_LIVE_VIDEO)
        nameOutput = route?.name?.toString()
        dOutput = when {
            route != null && route.isEnabled() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and above the icon follows the route's device type, and a
                    // Bluetooth route shows the Bluetooth icon only while A2DP is on.
                    when (route.deviceType) {
                        MediaRouter.RouteInfo.DEVICE_TYPE_SPEAKER -> context.getDrawable(R.drawable.ic_speaker)
                        MediaRouter.RouteInfo.DEVICE_TYPE_TV -> context.getDrawable(R.drawable.ic_display)
                        MediaRouter.RouteInfo.DEVICE_TYPE_BLUETOOTH -> {
                            if (audioManager?.isBluetoothA2dpOn == true) context.getDrawable(R.drawable.ic_bluetooth) else context.getDrawable(R.drawable.ic_phone)
                        }
                        else -> context.getDrawable(R.drawable.ic_phone)
                    }
                } else {
                    // Before API 24 no device type is read, so AudioManager flags decide in
                    // priority order: A2DP, then wired headset, then speakerphone, then phone.
                    if (audioManager?.isBluetoothA2dpOn == true) context.getDrawable(R.drawable.ic_bluetooth)
                    else {
                        if (audioManager?.isWiredHeadsetOn == true) context.getDrawable(R.drawable.ic_headset)
                        else {
                            if (audioManager?.isSpeakerphoneOn == true) context.getDrawable(R.drawable.ic_speaker) else context.getDrawable(R.drawable.ic_phone)
                        }
                    }
                }
            }
            else -> context.getDrawable(R.drawable.ic_phone)
        }
        // In a square rectAudio the icon fills it, rounded outward to whole pixels; in a pill it
        // takes a square of the pill's height at its left end.
        if (rectAudio.width() == rectAudio.height()) {
            val rect = Rect()
            rectAudio.roundOut(rect)
            dOutput?.bounds = rect
        } else dOutput?.setBounds(rectAudio.left.toInt(), rectAudio.top.toInt(), (rectAudio.left + rectAudio.height()).toInt(), rectAudio.bottom.toInt())

        val titleText: String? = this.mediaController?.metadata?.getString(MediaMetadata.METADATA_KEY_TITLE)
        val artistText: String? = this.mediaController?.metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST)
        // A missing duration, metadata or controller gives a maxTime of 0.
        maxTime = this.mediaController?.metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 0L
        if (!changeProgress) progress = this.mediaController?.playbackState?.position ?: 0L
        // Art, text measurement and the scroll reset run only when title or artist changes;
        // otherwise only a redraw is requested, so play state and output icon still update.
        if (this.titleText != titleText || this.artistText != artistText) {

            bmAlbum = this.mediaController?.metadata?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            // Falls back to METADATA_KEY_ART when no album art is present.
            if (bmAlbum == null) bmAlbum = this.mediaController?.metadata?.getBitmap(MediaMetadata.METADATA_KEY_ART)

            this.titleText = titleText
            this.artistText = artistText

            if (titleText != null) {
                // Measures with the same size and typeface that drawExtra uses, so the bounds
                // match the drawn width that decides scrolling.
                paint.textSize = size * sizeTitle
                paint.typeface = typeBold
                paint.getTextBounds(titleText, 0, titleText.length, titleBounds)
            } else titleBounds.set(0, 0, 0, 0)

            if (artistText != null) {
                paint.textSize = size * sizeAlbum
                paint.typeface = typeMedium
                paint.getTextBounds(artistText, 0, artistText.length, artistBounds)
            } else artistBounds.set(0, 0, 0, 0)

            // A new track restarts scrolling from offset 0 with fresh waits. The speeds keep their
            // sign, so a negative speed steps below 0 once after the wait and flips.
            if (scrollAnimator.isRunning) scrollAnimator.cancel()
            titleOffset = 0f
            artistOffset = 0f
            titlePause = 0
            artistPause = 0
            if (titleBounds.width() > rectDraw.width() || artistBounds.width() > rectDraw.width()) {
                // The animator is not started while detached; onAttachedToWindow starts it later
                // if needed.
                if (isAttachedToWindow) scrollAnimator.start()
            } else invalidate()
        } else invalidate()
    }

    /**
     * Point of the latest ACTION_DOWN, in view coordinates, set by onTouchEvent.
     */
    var touchX = 0
    var touchY = 0
    /**
     * When status is set, a click only removes this item, and only if remove is true. Otherwise
     * the stored touch point is tested against previous, next and play bounds in that order, so
     * the first match wins where they overlap. A click outside them hides the big music view's
     * content, but only when enableAnim is set and the style is not 5.
     */
    open fun handleClick() {
        if (status) {
            if (remove) pageResult?.removeItem(this)
        } else {
            if (disableTouch) return
            when {
                dPre?.bounds?.contains(touchX, touchY) == true -> pageResult?.handleMediaAction("data_pre")
                dPNex?.bounds?.contains(touchX, touchY) == true -> pageResult?.handleMediaAction("data_nex")
                // dPlay's bounds serve as the hit area for both play and pause.
                dPlay?.bounds?.contains(touchX, touchY) == true -> pageResult?.handleMediaAction("data_play")
                else -> {
                    if (enableAnim && getItemMode?.style != 5) {
                        pageResult?.pageManager?.binding?.musicBig?.rootView?.hideContent()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * One scroll tick for [view], the same step its own scroll animator takes each frame.
         */
        @JvmStatic
        fun updateScroll(view: NowPlayingView, animation: ValueAnimator) {
            // Reads and writes the view's private scroll state directly, which the companion is
            // allowed to do. It leaves the view's own scrollAnimator untouched, so it works with
            // any animator the caller supplies.
            if (view.titleBounds.width() > view.rectDraw.width()) {
                if (view.titlePause < 100) view.titlePause++
                else {
                    view.titleOffset += view.titleSpeed
                    if (view.titleOffset > view.titleBounds.width() - view.rectDraw.width() || view.titleOffset < 0) {
                        view.titleSpeed *= -1
                        view.titlePause = 0
                    }
                }
            }
            if (view.artistBounds.width() > view.rectDraw.width()) {
                if (view.artistPause < 100) view.artistPause++
                else {
                    view.artistOffset += view.artistSpeed
                    if (view.artistOffset > view.artistBounds.width() - view.rectDraw.width() || view.artistOffset < 0) {
                        view.artistSpeed *= -1
                        view.artistPause = 0
                    }
                }
            }
            view.invalidate()
        }
    }
}
