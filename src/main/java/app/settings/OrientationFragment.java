/*
 * Settings page for where the view and the notification appear and for the notification style.
 * viewOrientation and notificationOrientation are read from preferences in onViewCreated and
 * changed by OrientationClickListener through the setters. The setters store the new value and
 * highlight one of four option views per group. Two ViewSeekbar controls share one MultiCallbacks
 * listener and start from the stored notification style, and the preview image opens a colour
 * picker.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.control.ControlHelper;
import app.controlcenter.MultiCallbacks;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.MyScrollView;
import com.fensanor.icontrol.controlos.custom.ViewSeekbar;

public class OrientationFragment extends BaseSettingsFragment {
    /**
     * Any value other than 1, 3 or 4 highlights the fourth option; 4 is the default when nothing
     * is stored.
     */
    public int viewOrientation;
    public int notificationOrientation;
    public View firstViewOption;
    public View secondViewOption;
    public View thirdViewOption;
    public View fourthViewOption;
    public View firstNotificationOption;
    public View secondNotificationOption;
    public View thirdNotificationOption;
    public View fourthNotificationOption;
    public ImageView previewImage;

    /**
     * One listener instance serves both seek bars; it is created with the fragment, using kind 21.
     */
    public final MultiCallbacks seekBarListener = new MultiCallbacks(this, 21);

    /**
     * Must only run after onViewCreated, because the refresh touches the option views; the value
     * is saved under "orientation_view" and then data id 10 is broadcast.
     */
    public final void setViewOrientation(int i) {
        this.viewOrientation = i;
        ControlHelper.getPreferences(getContext()).edit().putInt("orientation_view", i).apply();
        refreshOrientationViews();
        broadcastDataId(10);
    }

    /**
     * Same steps as setViewOrientation but under "orientation_notification"; both setters send
     * data id 10.
     */
    public final void setNotificationOrientation(int i) {
        this.notificationOrientation = i;
        ControlHelper.getPreferences(getContext()).edit().putInt("orientation_notification", i).apply();
        refreshOrientationViews();
        broadcastDataId(10);
    }

    /**
     * Every option is cleared to transparent first so that only the current one keeps the selected
     * drawable. Value 2 and any unknown value fall to the default branch, the fourth option; for
     * example, viewOrientation 4 marks the third option.
     */
    public final void refreshOrientationViews() {
        firstViewOption.setBackgroundColor(0);
        secondViewOption.setBackgroundColor(0);
        thirdViewOption.setBackgroundColor(0);
        fourthViewOption.setBackgroundColor(0);
        firstNotificationOption.setBackgroundColor(0);
        secondNotificationOption.setBackgroundColor(0);
        thirdNotificationOption.setBackgroundColor(0);
        fourthNotificationOption.setBackgroundColor(0);
        switch (this.viewOrientation) {
            case 1:
                secondViewOption.setBackgroundResource(R.drawable.background_orientation_selected);
                break;
            default:
                fourthViewOption.setBackgroundResource(R.drawable.background_orientation_selected);
                break;
            case 3:
                firstViewOption.setBackgroundResource(R.drawable.background_orientation_selected);
                break;
            case 4:
                thirdViewOption.setBackgroundResource(R.drawable.background_orientation_selected);
                break;
        }
        switch (this.notificationOrientation) {
            case 1:
                secondNotificationOption.setBackgroundResource(R.drawable.background_orientation_selected);
                break;
            default:
                fourthNotificationOption.setBackgroundResource(R.drawable.background_orientation_selected);
                break;
            case 3:
                firstNotificationOption.setBackgroundResource(R.drawable.background_orientation_selected);
                break;
            case 4:
                thirdNotificationOption.setBackgroundResource(R.drawable.background_orientation_selected);
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_orientation, container, false);
    }

    @Override
    public final void onPause() {
        // Pause sends 19 and resume sends 18, each time the page leaves or returns to the
        // foreground.
        broadcastDataId(19);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        broadcastDataId(18);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MyScrollView myScrollView = view.findViewById(R.id.scrollview);

        // Init fields
        viewOrientation = ControlHelper.getPreferences(getContext()).getInt("orientation_view", 4);
        // Defaults to 3 when unset, so a fresh start highlights the first notification option and,
        // through the view default 4, the third view option.
        notificationOrientation = ControlHelper.getPreferences(getContext()).getInt("orientation_notification", 3);
        firstViewOption = view.findViewById(R.id.first_view_option);
        secondViewOption = view.findViewById(R.id.second_view_option);
        thirdViewOption = view.findViewById(R.id.third_view_option);
        fourthViewOption = view.findViewById(R.id.fourth_view_option);
        firstNotificationOption = view.findViewById(R.id.first_notification_option);
        secondNotificationOption = view.findViewById(R.id.second_notification_option);
        thirdNotificationOption = view.findViewById(R.id.third_notification_option);
        fourthNotificationOption = view.findViewById(R.id.fourth_notification_option);

        // Set listener
        view.findViewById(R.id.first_view_button).setOnClickListener(new OrientationClickListener(this, 0));
        view.findViewById(R.id.second_view_button).setOnClickListener(new OrientationClickListener(this, 1));
        view.findViewById(R.id.third_view_button).setOnClickListener(new OrientationClickListener(this, 2));
        view.findViewById(R.id.fourth_view_button).setOnClickListener(new OrientationClickListener(this, 3));
        view.findViewById(R.id.first_notification_button).setOnClickListener(new OrientationClickListener(this, 4));
        view.findViewById(R.id.second_notification_button).setOnClickListener(new OrientationClickListener(this, 5));
        view.findViewById(R.id.third_notification_button).setOnClickListener(new OrientationClickListener(this, 6));
        view.findViewById(R.id.fourth_notification_button).setOnClickListener(new OrientationClickListener(this, 7));

        // Indexes 0 and 1 feed the two seek bars, and index 2 is the colour drawn in the preview
        // oval.
        int[] notificationStyle = ControlHelper.getNotificationStyle(getContext());
        int smallerScreenSide = ControlHelper.getSmallerScreenSide(view.getContext());
        previewImage = view.findViewById(R.id.style_image);
        previewImage.setImageDrawable(ControlHelper.createOvalDrawable(notificationStyle[2]));
        previewImage.setOnClickListener(new OrientationClickListener(this, 8));

        ViewSeekbar horView = view.findViewById(R.id.horizontal_view);
        horView.setMyScrollView(myScrollView);
        horView.setOnSeekBarChange(seekBarListener);

        ViewSeekbar verView = view.findViewById(R.id.vertical_view);
        verView.setMyScrollView(myScrollView);
        verView.setOnSeekBarChange(seekBarListener);

        // Converts the stored offsets back to 0..100 progress. Horizontal spans minOffset to
        // minOffset plus 45% of the smaller side, and vertical spans minOffset plus 10%. With a
        // 1000 px side, minOffset is 40, so a horizontal offset of 265 gives 225*100/450 = 50 and
        // a vertical offset of 90 gives 50*100/100 = 50. Integer division drops remainders.
        int minOffset = smallerScreenSide / 25;
        horView.setProgress((notificationStyle[0] - minOffset) * 100 / (smallerScreenSide * 45 / 100));
        verView.setProgress((notificationStyle[1] - minOffset) * 100 / (smallerScreenSide * 10 / 100));
        // Runs last, once all eight option fields are assigned.
        refreshOrientationViews();
    }
}
