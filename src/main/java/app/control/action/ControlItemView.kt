/*
 * Draws one control-center tile: a rounded or circular background path, an optional icon picked
 * from the ItemMode type and style, subclass extras, and, while status is set, a pulsing white
 * outline with a small corner badge. setItemMode stores the mode, clears the cached background
 * path and repositions the tile, and onDraw rebuilds that path on the next draw. The shared
 * animator sends each frame through ViewAnimationUpdater kind 0 back into updateStrokeAlpha.
 * setSpinning and the attach and detach callbacks start and cancel it. Touches record whether a
 * press began over the badge and shrink the tile while it is held.
 */
package app.control.action

import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.session.MediaController
import android.net.wifi.WifiManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.control.ControlHelper
import app.control.NetworkStateUtils
import app.control.TorchController
import app.controlcenter.pages.PageClickListener
import app.controlcenter.pages.PageLongClickListener
import callback.PageResult
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode
import java.util.Random

open class ControlItemView : View {
    @JvmField
    var pageResult: PageResult? = null
    private var itemMode: ItemMode? = null
    val getItemMode: ItemMode?
        get() = itemMode
    private var icon: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }
    var drag: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    var strokeAlpha: Int = 0
    @JvmField
    var status: Boolean = false
    /**
     * The value runs toward 1 and reverses forever. The random duration (2000–2499 ms) and start
     * delay (0–499 ms) keep several spinning tiles from pulsing in step.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(1f).apply {
        duration = 2000 + Random().nextInt(500).toLong()
        interpolator = LinearInterpolator()
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        startDelay = Random().nextInt(500).toLong()
        addUpdateListener(ViewAnimationUpdater(this@ControlItemView, 0))
    }
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Panel height from ControlHelper. Grid positions and most drawing proportions are multiples
     * of it, so init must set it before positioning or drawing.
     */
    var size: Float = 0f
    /**
     * Inset from every edge for the background path and icon bounds, at 18.5 per 1000 of w; for
     * example, w 1000 gives 18.5 px.
     */
    var pa: Float = 0f
    @JvmField
    var disableTouch: Boolean = false
    var colorBg: Int = Color.parseColor("#30000000")
    val pathBg = Path()
    /**
     * Smaller screen side. Stroke widths and text size scale from it.
     */
    var w: Int = 0
    @JvmField
    var remove: Boolean = false
    var enableAnim: Boolean = true
    var drawBg: Boolean = true
    var big: Boolean = false

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Clearing pathBg makes onDraw rebuild the shape for the new area and span. When a mode has a
     * package, type 11 and style 1, the method returns before touching icon, so any earlier icon
     * stays. Any other type and style pair not listed gets a null icon.
     */
    open fun setItemMode(itemMode: ItemMode) {
        this.itemMode = itemMode
        pathBg.reset()
        updatePosition(false)
        if (itemMode.pkg != null && itemMode.type == 11 && itemMode.style == 1) {
            return
        }
        val drawableId = when (itemMode.type) {
            2 -> if (itemMode.style == 2) 2131231252 else null
            4 -> when (itemMode.style) {
                0 -> 2131231241
                3 -> 2131231251
                else -> null
            }
            3 -> when (itemMode.style) {
                1 -> 2131231250
                2 -> 2131231240
                3 -> 2131231251
                else -> null
            }
            5 -> 2131231258
            6 -> when (itemMode.style) {
                0 -> 2131231238
                1 -> 2131231257
                2 -> 2131231255
                else -> null
            }
            7 -> 2131231261
            8 -> 2131231249
            9 -> when (itemMode.style) {
                0 -> 2131231262
                1 -> 2131231237
                2 -> 2131231242
                3 -> 2131231245
                4 -> 2131231239
                5 -> 2131231256
                6 -> 2131231246
                else -> null
            }
            11 -> if (itemMode.style == 1) 2131231253 else null
            else -> null
        }
        // The icon setter invalidates, so the new icon shows without another call.
        icon = if (drawableId != null) context.getDrawable(drawableId) else null
    }

    open fun onTick() {}

    fun getPageResult(): PageResult? = pageResult

    fun setPageResult(pageResult: PageResult?) {
        this.pageResult = pageResult
    }

    fun getStatus(): Boolean = status

    fun setStatus(status: Boolean) {
        this.status = status
    }

    /**
     * Here the torch controller is not read, and only the background color is refreshed.
     * Subclasses that override this can use it.
     */
    open fun refreshStatusBasic(
        wifiManager: WifiManager?,
        audioManager: AudioManager?,
        torchController: TorchController?,
        bluetoothAdapter: BluetoothAdapter?
    ) {
        updateStatusColor(wifiManager, audioManager, bluetoothAdapter)
    }

    /**
     * Same as refreshStatusBasic: the torch and media controllers are not read at this level.
     */
    open fun refreshStatus(
        wifiManager: WifiManager?,
        audioManager: AudioManager?,
        torchController: TorchController?,
        bluetoothAdapter: BluetoothAdapter?,
        mediaController: MediaController?
    ) {
        updateStatusColor(wifiManager, audioManager, bluetoothAdapter)
    }

    open fun drawExtra(canvas: Canvas) {}

    /**
     * Clears offsets, fade and scale left by earlier animations. It does not call updatePosition,
     * so the tile stays at the origin until that runs.
     */
    fun resetAppearance() {
        colorBg = Color.parseColor("#30ffffff")
        translationX = 0f
        translationY = 0f
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
    }

    /**
     * Places the tile at grid cell times size; for example, locX 2 with size 300 gives
     * translationX 600. A locX of -1 hides the tile through alpha 0, but the translation is still
     * applied. The animated branch moves over 250 ms with the default interpolator.
     */
    fun updatePosition(animate: Boolean) {
        val item = itemMode ?: return
        alpha = if (item.locX == -1) 0f else 1f
        if (!animate) {
            translationX = size * itemMode!!.locX
            translationY = size * itemMode!!.locY
        } else {
            animate().translationX(size * itemMode!!.locX)
                .translationY(size * itemMode!!.locY)
                .setInterpolator(null)
                .setDuration(250).start()
        }
    }

    /**
     * Only type 9 tiles are recolored. Each call first resets to the dim default, then brightens
     * only if the setting for that style is on. Styles outside 0–6 stay dim. Other types keep
     * their colorBg and skip invalidate.
     */
    open fun updateStatusColor(
        wifiManager: WifiManager?,
        audioManager: AudioManager?,
        bluetoothAdapter: BluetoothAdapter?
    ) {
        val mode = itemMode ?: return
        if (mode.type == 9) {
            colorBg = Color.parseColor("#30000000")
            when (itemMode!!.style) {
                0 -> {
                    if (wifiManager != null && wifiManager.isWifiEnabled) colorBg = Color.parseColor("#007AFF")
                }
                1 -> {
                    if (NetworkStateUtils.isAirplaneModeOn(context)) colorBg = Color.parseColor("#FF9500")
                }
                2 -> {
                    if (NetworkStateUtils.isMobileDataEnabled(context)) colorBg = Color.parseColor("#34C759")
                }
                3 -> {
                    if (NetworkStateUtils.isWifiHotspotEnabled(context)) colorBg = Color.parseColor("#34C85A")
                }
                4 -> {
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) colorBg = Color.parseColor("#007AFF")
                }
                5 -> {
                    if (ContentResolver.getMasterSyncAutomatically()) colorBg = Color.parseColor("#5856D6")
                }
                6 -> {
                    if (NetworkStateUtils.isLocationEnabled(context)) colorBg = Color.parseColor("#007AFF")
                }
            }
            invalidate()
        }
    }

    /**
     * Cancelling before starting restarts the pulse from its beginning. Setting status also turns
     * on the outline and badge in onDraw and stops animatePress.
     */
    fun setSpinning(spin: Boolean) {
        status = spin
        strokeAlpha = 0
        animator.cancel()
        if (spin) {
            animator.start()
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The pulse stopped at detach starts again once the spinning tile is back on screen.
        if (status && !animator.isStarted) animator.start()
    }

    /**
     * Stops frames while off-screen. onAttachedToWindow restarts the animator if status is still
     * set.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    /**
     * Both constructors call this, so w, size and pa are ready before the first layout or draw.
     */
    fun init() {
        setOnClickListener(PageClickListener(this, 13))
        setOnLongClickListener(PageLongClickListener(this, 1))
        w = ControlHelper.getSmallerScreenSide(context)
        size = ControlHelper.getPanelHeight(context).toFloat()
        pa = 18.5f * w / 1000.0f
        val font = Typeface.createFromAsset(context.assets, "fonts/SF-Pro-Display-Regular.otf")
        paint.typeface = font
        paint.strokeWidth = w * 0.007f
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = w * 0.06f
        paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Drag mode draws only a faint outline. Otherwise it draws the background, icon, subclass
     * extras and, while status is set, the pulse outline and badge, in that order.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemMode == null) return
        var path = pathBg
        // The path is built once and reused until setItemMode resets it. It uses the width and
        // height at the time of that draw.
        if (path.isEmpty) {
            val mode = itemMode
            if (mode != null && mode.area == 1) {
                path.addCircle(width / 2f, height / 2f, (width / 2.0f) - pa, Path.Direction.CW)
            } else {
                // Example with size 200 and pa 10: big gives 68*200/150 ≈ 90.7; area 4 with span
                // 1, or area 1 to 3, gives 58*180/168 ≈ 62.1; area 4 with span 2, or area above 4,
                // gives 188*190/480 ≈ 74.4.
                val radius = if (big) {
                    68f * size/ 150f
                } else if (itemMode!!.area <= 4) {
                    if (itemMode!!.area == 4) {
                        if (itemMode!!.spanX == 2) {
                            188f * (size - pa) / 480f
                        } else {
                            58f * (size - pa * 2) / 168f
                        }
                    } else {
                        58f * (size - pa * 2) / 168f
                    }
                } else {
                    188f * (size - pa) / 480f
                }
                path.addRoundRect(pa, pa, width - pa, height - pa, radius, radius, Path.Direction.CW)
            }
        }
        if (drag) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = w * 0.007f
            paint.color = Color.parseColor("#30ffffff")
            canvas.drawPath(pathBg, paint)
        } else {
            paint.style = Paint.Style.FILL
            paint.color = colorBg
            if (drawBg) canvas.drawPath(pathBg, paint)
            icon?.setBounds(pa.toInt(), pa.toInt(), (width - pa.toInt()), (height - pa.toInt()))
            icon?.draw(canvas)
            drawExtra(canvas)
            // The outline uses the animated strokeAlpha. Then an opaque white circle (center
            // 38/205 of size, radius 28/205) gets a dark horizontal bar from 25/205 to 51/205.
            if (status) {
                paint.strokeWidth = w * 0.007f
                paint.color = -1
                paint.alpha = strokeAlpha
                paint.style = Paint.Style.STROKE
                canvas.drawPath(pathBg, paint)
                // The paint is shared across draws, so alpha must return to opaque before the
                // badge fill.
                paint.alpha = 255
                paint.style = Paint.Style.FILL
                canvas.drawCircle(size * 38 / 205f, size * 38 / 205f, size * 28 / 205f, paint)
                paint.strokeWidth = w * 0.005f
                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#a0000000")
                canvas.drawLine(size * 25 / 205f, size * 38 / 205f, size * 51 / 205f, size * 38 / 205f, paint)
            }
        }
    }

    /**
     * The square runs from 10/205 to 67/205 of size on both axes, enclosing the badge circle
     * (10/205 to 66/205).
     */
    fun checkTouchInside(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            remove = event.x in (size / 20.5f)..(size * 67 / 205f) &&
                    event.y in (size / 20.5f)..(size * 67 / 205f)
        }
    }

    /**
     * Spinning tiles do not scale. ACTION_DOWN shrinks the tile to 0.9 with overshoot over 100 ms,
     * and ACTION_UP or ACTION_CANCEL returns it to 1.
     */
    fun animatePress(event: MotionEvent) {
        if (!enableAnim || status) return
        when (event.action) {
            MotionEvent.ACTION_DOWN -> animate().scaleX(0.9f).scaleY(0.9f)
                .setDuration(100)
                .setInterpolator(OvershootInterpolator()).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animate().scaleX(1f).scaleY(1f)
                .setDuration(100)
                .setInterpolator(null).start()
        }
    }

    /**
     * With touch disabled, badge detection and press scaling are skipped, but default handling
     * still runs, so the click listeners can fire.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disableTouch) {
            return super.onTouchEvent(event)
        }
        checkTouchInside(event)
        animatePress(event)
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Scales the fraction by 240 and clamps it to 10–240; for example, 0.02 gives 4, which is
         * raised to 10, and 0.5 gives 120. While dragging, the alpha is left frozen.
         */
        fun updateStrokeAlpha(view: ControlItemView, animator: ValueAnimator) {
            if (view.drag) return
            val value = (animator.animatedValue as Float * 240).toInt()
            view.strokeAlpha = value
            if (view.strokeAlpha < 10) view.strokeAlpha = 10 else if (view.strokeAlpha > 240) view.strokeAlpha = 240
            view.invalidate()
        }
    }
}
