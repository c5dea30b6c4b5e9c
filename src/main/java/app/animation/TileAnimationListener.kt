/*
 * Drives a CountdownTile's animation frames. Each update reads the animator's float, writes
 * colours, scale or fade alpha onto the tile, and then invalidates it so it redraws. Mode 0
 * animates the colours. Any other mode animates the scale while count is above zero, and a fade
 * pulse once it reaches zero.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.Color

class TileAnimationListener(private val owner: CountdownTile, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Blends background and text colours, and count == 0 decides which way the blend runs.
            0 -> {
                // The cast needs an animator built with ofFloat; an int animator would throw
                // ClassCastException.
                val blend: Float = (animation.animatedValue as Float)
                val colorBg = Color.parseColor("#30000000")
                val colorToBg = Color.parseColor("#FCFAFA")
                // At count 0 the background runs from colorBg to colorToBg as blend goes from 0 to
                // 1, so blend 0.5 gives their midpoint; at any other count the same path runs
                // backwards.
                owner.colorBg  =if(owner.count == 0) ColorInterpolator.blend(
                    colorBg,
                    blend,
                    colorToBg
                ) else ColorInterpolator.blend(
                    colorToBg,
                    blend,
                    colorBg
                )
                // The text colour follows the same direction rule as the background, so both
                // colours change in step on every frame.
                owner.textColor =
                    if(owner.count == 0) ColorInterpolator.blend(Color.WHITE, blend, Color.parseColor("#FE6064"))
                else ColorInterpolator.blend(Color.parseColor("#FE6064"), blend, Color.WHITE)
                owner.invalidate()
            }
            else -> {
                val delta = animation.animatedValue as Float
                if (owner.count > 0) {
                    owner.scale = delta

                } else {
                    // Scale is pinned to 1 at count zero, so only the fade is seen.
                    owner.scale = 1F
                    var dA: Int
                    // Alpha rises then falls as delta goes 0 to 1; delta 0.25 gives 128, and the
                    // peak of 256 is clamped.
                    if (delta < 0.5f) {
                        // Worked example: delta 0.75 takes the other branch and gives (1 − 0.75) ×
                        // 512 = 128, the same as 0.25 on the rising side.
                        dA = (512 * delta).toInt()
                    } else {
                        dA = ((1 - delta) * 512).toInt()
                    }
                    owner.fadeAlpha = dA
                    // Keeps alpha within 0–255 at the peak and for any overshoot.
                    if (dA < 0) {
                        owner.fadeAlpha = 0
                    } else if (dA > 255) {
                        owner.fadeAlpha = 255;
                    }
                }

                owner.invalidate()
            }
        }
    }
}
