/*
 * Shows a weather summary on a white rounded BaseDialog. The three strings given at construction
 * fill the title, subtitle and description views, and the title scrolls as a marquee. Tapping the
 * description or the forecast text hands this dialog to a DismissClickListener with action 0 or 1,
 * which closes the dialog and later either asks ActivityWeather for a location or finishes it.
 * Those steps reach the activity through callback.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.MyText;
import com.fensanor.icontrol.controlos.ui.ActivityWeather;

import connectivity.WeatherCallback;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherDialog extends BaseDialog {
    public final String title;
    public final WeatherCallback callback;
    public final String description;
    public final String subtitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a non-null root the inflater attaches the layout to contentLayout and returns that
        // root. So view is contentLayout itself, and the lookups below search inside it.
        View view = LayoutInflater.from((Context)this.getContext()).inflate(R.layout.weather_layout, (ViewGroup)this.contentLayout);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        // -1 as an ARGB int is opaque white.
        this.setRoundedBackground(-1);
        View titleView = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        MyText title = (MyText)titleView;
        View subtitleView = view.findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(...)");
        MyText subtitle = (MyText)subtitleView;
        View descriptionView = view.findViewById(R.id.desc);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
        MyText description = (MyText)descriptionView;
        View forecastView = view.findViewById(R.id.forecast);
        Intrinsics.checkNotNullExpressionValue(forecastView, "findViewById(...)");
        MyText forecast = (MyText)forecastView;
        title.setText((CharSequence)this.title);
        subtitle.setText((CharSequence)this.subtitle);
        description.setText((CharSequence)this.description);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while its view is selected.
        title.setSelected(true);
        // Both listeners close this dialog before acting.
        description.setOnClickListener(new DismissClickListener((WeatherDialog)this, 0));
        // The forecast view's text is not set here, so it keeps whatever text the layout gives it.
        forecast.setOnClickListener(new DismissClickListener((WeatherDialog)this, 1));
    }

    public WeatherDialog(ActivityWeather activityWeather, String string, String string2, String string3, WeatherCallback weatherCallback) {
        super(activityWeather);
        Intrinsics.checkNotNullParameter((Object)activityWeather, (String)"context");
        this.title = string;
        this.subtitle = string2;
        this.description = string3;
        this.callback = weatherCallback;
    }
}
