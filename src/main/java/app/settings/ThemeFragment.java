/*
 * Theme settings page holding one value, theme, loaded from "theme_control" with default 2. Option
 * taps go through ThemeClickListener to applyThemeOne or applyThemeTwo. The automatic switch goes
 * through a SwitchListener of kind 9, which stores 3 when turned on and the mode from
 * ControlHelper.getThemeMode when turned off. Each change is saved, redrawn by refreshThemeViews
 * and broadcast as data id 22.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.ViewSwitch;
import listener.SwitchListener;

public class ThemeFragment extends BaseSettingsFragment {
    public int theme;
    public View firstOption;
    public View secondOption;
    public View thirdOption;
    public View fourthOption;
    public View fifthOption;
    public View sixthOption;

    /**
     * Only the third and sixth options carry a mark: theme 1 checks the third, theme 2 checks the
     * sixth, and theme 3 or any other value leaves both with the plain border.
     */
    public final void refreshThemeViews() {
        thirdOption.setBackgroundResource(R.drawable.background_settings_border);
        sixthOption.setBackgroundResource(R.drawable.background_settings_border);
        switch (theme) {
            case 1:
                thirdOption.setBackgroundResource(R.drawable.background_settings_check);
                break;
            case 2:
                sixthOption.setBackgroundResource(R.drawable.background_settings_check);
                break;
        }
    }

    public final void applyThemeOne() {
        // A repeated tap on the active theme skips the save, the redraw and the broadcast.
        if (theme != 1) {
            theme = 1;
            ControlHelper.getPreferences(getContext()).edit().putInt("theme_control", theme).apply();
            refreshThemeViews();
            broadcastDataId(22);
        }
    }

    public final void applyThemeTwo() {
        if (theme != 2) {
            theme = 2;
            ControlHelper.getPreferences(getContext()).edit().putInt("theme_control", theme).apply();
            refreshThemeViews();
            broadcastDataId(22);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_theme, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        theme = ControlHelper.getPreferences(getContext()).getInt("theme_control", 2);

        // Get views
        firstOption = view.findViewById(R.id.first_theme_option);
        secondOption = view.findViewById(R.id.second_theme_option);
        thirdOption = view.findViewById(R.id.third_theme_option);
        fourthOption = view.findViewById(R.id.fourth_theme_option);
        fifthOption = view.findViewById(R.id.fifth_theme_option);
        sixthOption = view.findViewById(R.id.sixth_theme_option);

        // Set listener
        firstOption.setOnClickListener(new ThemeClickListener(this, 0));
        // Looks the same ids up again, which gives the same views already held in the fields.
        view.findViewById(R.id.second_theme_option).setOnClickListener(new ThemeClickListener(this, 1));
        view.findViewById(R.id.third_theme_option).setOnClickListener(new ThemeClickListener(this, 2));
        fourthOption.setOnClickListener(new ThemeClickListener(this, 3));
        view.findViewById(R.id.fifth_theme_option).setOnClickListener(new ThemeClickListener(this, 4));
        view.findViewById(R.id.sixth_theme_option).setOnClickListener(new ThemeClickListener(this, 5));

        ViewSwitch viewSwitch = view.findViewById(R.id.blur_option);
        // The switch shows on only while theme 3 is stored.
        viewSwitch.setEnable(theme == 3);
        viewSwitch.setOnSwitchListener(new SwitchListener(this, 9));
        refreshThemeViews();
    }
}
