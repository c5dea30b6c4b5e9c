/*
 * Static helpers shared by two widget drawers. Each pair is the same code under two names, with
 * the second name delegating to the first, so a change to forecastDay or drawText reaches both
 * callers.
 */
package widgetutil;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fensanor.icontrol.controlos.controlcenter.newview.widget.ViewWidget;
import com.fensanor.icontrol.controlos.weather.WeatherModel;

/**
 * Drawing steps the weather widgets share. ViewWidget calls them forecastDay and drawText,
 * WeatherWidgetDrawer getDay and drawLabel.
 */
public final class PaddingUtils {
    /**
     * The private constructor makes the class a holder for static methods only.
     */
    private PaddingUtils() {
    }

    // The forecast day at index (0 today, 1 tomorrow); callers cast it to ForecastDay.
    public static Object forecastDay(WeatherModel weather, int index) {
        // An index past the end of the list makes get throw IndexOutOfBoundsException.
        return weather.getForecast().getDays().get(index);
    }

    public static Object getDay(WeatherModel weather, int index) {
        return forecastDay(weather, index);
    }

    // Draws the text with the widget's current paint and returns that paint for a chained setter.
    public static Paint drawText(ViewWidget widget, Canvas canvas, String text, float x, float y) {
        // The text is drawn at the given baseline x and y; the same paint object is then returned.
        canvas.drawText(text, x, y, widget.getP());
        return widget.getP();
    }

    public static Paint drawLabel(ViewWidget widget, Canvas canvas, String text, float x, float y) {
        return drawText(widget, canvas, text, x, y);
    }
}
