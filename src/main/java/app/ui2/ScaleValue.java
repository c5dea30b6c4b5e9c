package app.ui2;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer that lets the neighbouring pages peek in beside the current one.
 */
public final class ScaleValue implements ViewPager2.PageTransformer {
    public final float value;

    public ScaleValue(float f) {
        this.value = f;
    }

    /**
     * Pulls the neighbouring pages in by value so their edges show beside the current page, and
     * shrinks them as they move away from the centre.
     */
    @Override
    public final void transformPage(View page, float position) {
        page.setTranslationX(-value * position);
        page.setScaleY(1f - 0.15f * Math.abs(position));
    }
}
