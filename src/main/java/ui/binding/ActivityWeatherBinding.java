/*
 * Holds the weather settings screen's views in final fields, so the activity reaches them without
 * repeated lookups. The constructor only stores what it is given, and getRoot hands the root back
 * for the activity to show.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fensanor.icontrol.controlos.custom.MyText;

/**
 * The views of activity_weather that ActivityWeather uses, looked up in its onCreate.
 */
public final class ActivityWeatherBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageBack;
    public final ImageView imageWeather;
    public final MyText textPermission;
    public final MyText textTheme;
    public final MyText textFont;
    public final MyText textUnit;
    public final MyText textFontSize;
    public final MyText textProvider;
    public final MyText textTemperature;

    /**
     * Every argument is stored as given, so the caller must pass the views found in the inflated
     * layout, in this parameter order.
     */
    public ActivityWeatherBinding(ConstraintLayout root, ImageView imageBack, ImageView imageWeather, MyText textPermission, MyText textTheme, MyText textFont, MyText textUnit, MyText textFontSize, MyText textProvider, MyText textTemperature) {
        this.root = root;
        this.imageBack = imageBack;
        this.imageWeather = imageWeather;
        this.textPermission = textPermission;
        this.textTheme = textTheme;
        this.textFont = textFont;
        this.textUnit = textUnit;
        this.textFontSize = textFontSize;
        this.textProvider = textProvider;
        this.textTemperature = textTemperature;
    }

    @Override
    public final View getRoot() {
        // Part of the ViewBinding contract: the root is the view the activity sets as its content.
        return this.root;
    }
}
