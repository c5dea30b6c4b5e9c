/*
 * Vertical fill slider for a control item: a white bar rises from the bottom, clipped to the
 * item's background path, to show a 0–100 percent value. A touch-down records the start point and
 * start percent, and each move maps vertical travel to a new percent. That percent, scaled to
 * realMax, goes to the page's ItemActionHandler. Outside updates go through setProgressValue,
 * which animates to the new percent unless a drag is active.
 */
package app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import app.control.action.ControlItemView
import app.control.action.ItemActionHandler
import com.fensanor.icontrol.controlos.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class ProgressBarView : ControlItemView {

    /**
     * Percent from 0 to 100, used for drawing; only getProgressValue scales it to realMax.
     */
    var progress = 0
    private var isDragging = false
    private var isBlocked = false
    private var touchDownY = 0F
    private var progressAtTouch = 0F
    private var animDelta = 1
    private var animFrom = 0
    var realMax: Int = 100

    private val animator2 = run {
        val va = ValueAnimator.ofFloat(1F)
        va.setDuration(200)
        va.interpolator = DecelerateInterpolator(2F)
        va.addUpdateListener {
            // The animated value ends at 1, so progress lands exactly on animFrom + animDelta;
            // e.g. from 20 with delta 30, a value of 0.5 gives 35.
            progress = animFrom + (animDelta * (it.animatedValue as Float)).toInt()
            invalidate()
        }
        va
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs)

    override fun drawExtra(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.save()
        canvas.clipPath(pathBg)
        // With height 200 and progress 40 the fill is 80 px, drawn from y=120 to the bottom.
        val progressW = progress * height.toFloat() / 100
        canvas.drawRect(0F, height-progressW, width.toFloat(), height.toFloat(), paint)
        canvas.restore()
    }

    open fun updateProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    /**
     * Built on the main looper, so pressRunnable runs on the UI thread.
     */
    private val handler: Handler? = Handler(context.mainLooper)
    private val pressRunnable = Runnable {
        performLongClick()
        invalidate()
    }

    private val touchSlop: Float = context.resources.getDimension(R.dimen.clean_up_max_circle_size)
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // With touch disabled, the base class handles the event and no press animation runs.
        if (disableTouch) {
            return super.onTouchEvent(event)
        }
        checkTouchInside(event)
        animatePress(event)
        // When status is set, the base class handles the touch and the slider value is left alone.
        if (status) {
            return super.onTouchEvent(event)
        }
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isBlocked = false
                // The long click fires after 650 ms unless the touch ends or moves beyond
                // touchSlop first.
                handler?.postDelayed(pressRunnable, 650)
                isDragging = true
                // Pager input stays off from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so the
                // pager does not react while the bar is being dragged.
                pageResult?.let { (it as ItemActionHandler).setPagerInputEnabled(false) }
                progressAtTouch = progress.toFloat()
                touchDownY = event.y
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler?.removeCallbacks(pressRunnable)
                isDragging = false
                pageResult?.let { (it as ItemActionHandler).setPagerInputEnabled(true) }
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isBlocked) {
                    val dy = (touchDownY - event.y)
                    if (abs(dy) > touchSlop) {
                        handler?.removeCallbacks(pressRunnable)
                    }
                    // Screen y grows downward, so an upward drag gives a positive dy. At height
                    // 200, an upward drag of 50 px from 30 gives 30 + 50*100/200 = 55.
                    val progress = progressAtTouch + dy * 100 / height
                    updateProgress(min(max(progress.toInt(), 0), 100))
                    // Without an item mode the bar still moves, but nothing is reported.
                    if (getItemMode != null) {
                        pageResult?.let {
                            (it as ItemActionHandler).adjustLevel(getProgressValue(), getItemMode!!.type, getItemMode!!.style)
                        }
                    }
                }
                true
            }
            else -> true
        }
    }

    private fun getProgressValue(): Int {
        // Progress 55 with realMax 255 gives 140.25, truncated to 140.
        return (progress.toFloat() * realMax / 100).toInt()
    }

    fun setProgressValue(progress: Int) {
        // Updates are skipped during a drag so they do not fight the finger. An unchanged value
        // starts no animation.
        if (!isDragging && progress != this.progress) {
            animFrom = this.progress
            animDelta = progress - animFrom
            // Restarting from the current, possibly mid-animation, progress keeps the bar from
            // jumping.
            if(animator2.isRunning) {
                animator2.cancel()
            }
            animator2.start()
        }
    }

    /** Draws the slider's glyph centred in its bottom cell, a third of the cell wide. */
    fun drawBottomGlyph(canvas: Canvas, glyph: Drawable?) {
        val side = (width / 3f).toInt()
        val left = (width - side) / 2
        // With width 90 the glyph is 30 px square, spans x 30–60, and ends 30 px above the bottom
        // edge. A null glyph draws nothing.
        val bottom = height - (width / 3f).toInt()
        glyph?.setBounds(left, bottom - side, left + side, bottom)
        glyph?.draw(canvas)
    }
}
