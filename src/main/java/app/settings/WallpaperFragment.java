/*
 * Wallpaper settings page tracking which of three sources is chosen: 1 and 2 are fixed choices,
 * and 3 is a cropped gallery image. Taps reach select through ActionClickListener. A gallery pick
 * runs from pickerLauncher to WallpaperPickerCallback, which sets galleryPath and starts a crop
 * with request code 69. The crop's result comes back to onActivityResult here. The blur switch is
 * stored separately under "blur_bg".
 */
package app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import app.control.ControlHelper;
import app.util.SwitchTask;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.ViewSwitch;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

public class WallpaperFragment extends BaseSettingsFragment {
    public ImageView optionFirst;
    public ImageView optionSecond;
    public ImageView optionThird;
    /**
     * Any value other than 1 or 2 checks the third option.
     */
    public int selected;
    /**
     * Set by WallpaperPickerCallback just before the crop starts, and saved to preferences only
     * when the crop returns.
     */
    public String galleryPath;
    /**
     * Registered in onCreate, since the Activity Result API requires registration before the
     * fragment is started, and released in onDestroy.
     */
    public ActivityResultLauncher<Intent> pickerLauncher;

    public final void refreshSelection() {
        optionFirst.setImageResource(R.drawable.background_settings_border);
        optionSecond.setImageResource(R.drawable.background_settings_border);
        optionThird.setImageResource(R.drawable.background_settings_border);
        switch (selected) {
            case 1:
                optionFirst.setImageResource(R.drawable.background_settings_check);
                break;
            case 2:
                optionSecond.setImageResource(R.drawable.background_settings_check);
                break;
            default:
                optionThird.setImageResource(R.drawable.background_settings_check);
                break;
        }
    }

    /**
     * Saves under "wallpaper_ct" and broadcasts data id 16; onActivityResult calls it with 3 after
     * a crop.
     */
    public final void select(int value) {
        selected = value;
        refreshSelection();
        ControlHelper.getPreferences(getContext()).edit().putInt("wallpaper_ct", value).apply();
        broadcastDataId(16);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, and 69 matches the request code WallpaperPickerCallback gives
        // the crop.
        if (resultCode == -1 && requestCode == 69) {
            // Reads the previous gallery path before the new one overwrites it; an empty path or
            // one inside the app's assets is not handed to SwitchTask.
            String wallpaperGallery = ControlHelper.getWallpaperGallery(getContext());
            if (!wallpaperGallery.isEmpty() && !wallpaperGallery.contains("file:///android_asset")) {
                new Thread(new SwitchTask(wallpaperGallery, 28)).start();
            }
            ControlHelper.getPreferences(getContext()).edit().putString("wallpaper_gallery", galleryPath).apply();
            select(3);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WallpaperPickerCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_wallpaper, container, false);
    }

    @Override
    public final void onDestroy() {
        pickerLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Init fields
        selected = ControlHelper.getPreferences(getContext()).getInt("wallpaper_ct", 1);
        optionFirst = view.findViewById(R.id.first);
        optionSecond = view.findViewById(R.id.second);
        optionThird = view.findViewById(R.id.third);

        refreshSelection();
        // Set listener
        view.findViewById(R.id.first_option).setOnClickListener(new ActionClickListener(this, 0));
        view.findViewById(R.id.second_option).setOnClickListener(new ActionClickListener(this, 1));
        view.findViewById(R.id.third_option).setOnClickListener(new ActionClickListener(this, 2));
        view.findViewById(R.id.fourth_option).setOnClickListener(new ActionClickListener(this, 3));

        ViewSwitch viewSwitch = view.findViewById(R.id.blur_option);
        // The switch starts from "blur_bg", default true.
        viewSwitch.setEnable(ControlHelper.getPreferences(view.getContext()).getBoolean("blur_bg", true));
        // A WallpaperPickerCallback also serves as the switch listener, and it stores only changes
        // the user made.
        viewSwitch.setOnSwitchListener(new WallpaperPickerCallback(this));
    }
}
