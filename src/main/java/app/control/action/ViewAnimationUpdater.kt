/*
 * Runs the per-frame work for several animated views, and each animator registers an instance with
 * the kind that matches its target. Kinds 2 to 4 turn the animated fraction into a background
 * color blend and opposing icon alphas, with the direction flipped by the target's on state. Kind
 * 6 reads its own length animator to grow and then shrink a track. Any other kind steps a switch's
 * progress by a fixed amount. A target whose type does not match its kind fails the cast on the
 * first frame.
 */
package app.control.action

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Path
import app.animation.TorchTile
import app.animation.FocusRingerTile
import app.animation.RotatingIconTile
import app.control.ControlHelper
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager
import com.fensanor.icontrol.controlos.custom.ViewSwitch
import app.animation.ColorInterpolator as ColorBlend
import picker.PickerHost
import widget.ProgressTrackView

// Shared update listener; kind selects which animated view the target is.
class ViewAnimationUpdater(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(va: ValueAnimator) {
        when (kind) {
            0 -> ControlItemView.updateStrokeAlpha(target as ControlItemView, va)
            1 -> {
                val manager = target as PageManager
                val animatedValue = (va.animatedValue ?: 0f) as Float
                // Every view on every page gets onTick on each frame. The animated value is not
                // used.
                for ((pageIndex, _) in manager.pages.withIndex()) {
                    manager.findPageControl(pageIndex)?.views?.forEach { it.onTick() }
                }
            }
            2 -> {
                val c = target as TorchTile
                val floatValue = va.animatedValue as Float
                // Alpha from the fraction; for example, 0.5 gives 127, and the other icon gets 255
                // minus it.
                val i = (255 * floatValue).toInt()
                val parseColor = Color.parseColor("#30000000")
                val parseColor1 = Color.parseColor("#FCFAFA")
                // The on state blends from dim to light and fades the on icon in. The off state
                // reverses both, so one animator drives either direction.
                if (c.isOn) {
                    c.colorBg = ColorBlend.blend(parseColor, floatValue, parseColor1)
                    c.iconOn?.setAlpha(i)
                    c.iconOff?.setAlpha(255 - i)
                } else {
                    c.colorBg = ColorBlend.blend(parseColor1, floatValue, parseColor)
                    c.iconOn?.setAlpha(255 - i)
                    c.iconOff?.setAlpha(i)
                }
                c.invalidate()
            }
            3 -> {
                val d = target as FocusRingerTile
                val floatValue = va.animatedValue as Float
                val i = (255 * floatValue).toInt()
                val parseColor = Color.parseColor("#30000000")
                val parseColor1 = Color.parseColor("#FCFAFA")
                // With the default winding rule, a CW rectangle with a CCW oval leaves a hole
                // inside the oval. The hole is centered at 382/632 and 249/632 of the height.
                val path = d.getClipPath()
                path.reset()
                path.addRect(0f, 0f, d.getWidth().toFloat(), d.getHeight().toFloat(), Path.Direction.CW)

                // The radius peaks at the midpoint and returns to zero. For height 632 at fraction
                // 0.5, atF is 316 and f is 316*382/632 = 191.
                val atF = if (floatValue < 0.5f) d.getHeight() * floatValue else d.getHeight() * (1 - floatValue)
                val f = atF * 382f / 632f / 0.5f / 2
                val h = d.getHeight() * 382 / 632f
                val g = d.getHeight() * 249 / 632f
                path.addOval(h - f, g - f, h + f, g + f, Path.Direction.CCW)
                if (d.getFocused()) {
                    d.setCircleColor(ColorBlend.blend(parseColor, floatValue, parseColor1))
                    d.getIconSecondary()!!.setAlpha(i)
                    d.getIconPrimary()!!.setAlpha(255 - i)
                } else {
                    d.setCircleColor(ColorBlend.blend(parseColor1, floatValue, parseColor))
                    d.getIconSecondary()!!.setAlpha(255 - i)
                    d.getIconPrimary()!!.setAlpha(i)
                }
                d.invalidate()
            }
            4 -> {
                val e = target as RotatingIconTile
                val floatValue = va.animatedValue as Float
                val i = (255 * floatValue).toInt()
                val parseColor = Color.parseColor("#30000000")
                val parseColor1 = Color.parseColor("#FCFAFA")
                if (e.getOn()) {
                    e.colorBg = ColorBlend.blend(parseColor, floatValue, parseColor1)
                    e.getRotatingIcon()?.setAlpha(i)
                    e.getFixedIconBack()?.setAlpha(i)
                    e.getRotatingRing()?.setAlpha(255 - i)
                    e.getFixedIconFront()?.setAlpha(255 - i)
                    // When on, the icon tilts up to 20 degrees at the midpoint and back. When off,
                    // it makes a full 360-degree turn.
                    e.setIconAngle(if (floatValue < 0.5) 40 * floatValue else 40 * (1 - floatValue))
                } else {
                    e.colorBg = ColorBlend.blend(parseColor1, floatValue, parseColor)
                    e.setIconAngle(360 * floatValue)
                    e.getFixedIconBack()?.setAlpha(255 - i)
                    e.getRotatingIcon()?.setAlpha(255 - i)
                    e.getFixedIconFront()?.setAlpha(i)
                    e.getRotatingRing()?.setAlpha(i)
                }
                e.invalidate()
            }
            5 -> {
                val o1 = target as PickerHost
                val progress = va.animatedValue as Float
                o1.indicatorView.alpha = progress
            }
            6 -> {
                val g1 = target as ProgressTrackView
                // Orientations 3 and 4 measure along the width, and the rest along the height.
                var siz2 = g1.height
                if (g1.orientation == 3 || g1.orientation == 4) {
                    siz2 = g1.width
                }
                // Values below 100 grow the length to siz2*v/100. From 100 on, it shrinks; for
                // example, with siz2 400 and value 150, the length is 400-50*400/100 = 200. The
                // length never drops below the smaller screen side divided by 70, and once it
                // reaches that floor it stays there.
                val floatValue = g1.lengthAnimator!!.animatedValue as Float
                if (floatValue < 100) {
                    g1.length = siz2 * floatValue / 100
                } else {
                    if (g1.length > ControlHelper.getSmallerScreenSide(g1.context) / 70f) {
                        g1.length = siz2 - (floatValue.toFloat() - 100) * siz2 / 100
                    }
                    if (g1.length < ControlHelper.getSmallerScreenSide(g1.context) / 70f) g1.length = ControlHelper.getSmallerScreenSide(g1.context) / 70f
                }
                g1.invalidate()
            }
            else -> {
                // The step is fixed at 0.05 per frame, with no elapsed time involved, so a full
                // swing takes about 20 frames. At either limit the progress clamps, the animator
                // cancels and the listener hears the final state once.
                val vs = target as ViewSwitch
                vs.progress = if (vs.enabled) vs.progress + 0.05f else vs.progress - 0.05f
                if (vs.progress < 0) {
                    vs.progress = 0f
                    vs.animator.cancel()
                    vs.listener?.onSwitchChanged(vs.enabled, vs.animating)
                } else if (vs.progress > 1) {
                    vs.progress = 1f
                    vs.animator.cancel()
                    vs.listener?.onSwitchChanged(vs.enabled, vs.animating)
                }
                vs.invalidate()
            }
        }
    }
}
