package listener;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;

import app.control.ControlHelper;
import results.LocationResultListener;
import app.listener.SwitchChangeListener;
import app.settings.ThemeFragment;
import listeners.ColorResultListener;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.service.ServiceNotification;
import com.fensanor.icontrol.controlos.ui.ActivityPermission;

/**
 * One holder whose behaviour is picked by kind, the target being what that kind acts on: many small
 * listeners in one class.
 */
public final class SwitchListener implements SwitchChangeListener, ActivityResultCallback<ActivityResult>, OnSuccessListener<Object>, ColorResultListener {
    public final Object target;
    public final int kind;

    public SwitchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSwitchChanged(boolean enabled, boolean animated) {
        switch (kind) {
            case 6: {
                // The home screen's master switch: only a change the user made is stored; the six
                // toggle buttons follow it and the service shows or hides both windows.
                if (!animated) {
                    return;
                }
                MainActivity activity = (MainActivity) target;
                activity.controlCenterEnabled = enabled;
                ControlHelper.getPreferences(activity).edit().putBoolean("ena_control_center", enabled).apply();
                activity.setViewsEnabled(enabled, true, new View[]{activity.notificationToggle, activity.volumeButton,
                        activity.musicButton, activity.controlToggle, activity.flashButton, activity.showConnectButton});
                Intent intent = new Intent(activity, ServiceNotification.class);
                intent.putExtra("data_id_notification", 11);
                activity.startService(intent);
                return;
            }
            case 9: {
                // The theme page's automatic switch: on stores theme 3 (light or dark by the hour),
                // off keeps the theme that is showing now.
                if (!animated) {
                    return;
                }
                ThemeFragment fragment = (ThemeFragment) target;
                fragment.theme = enabled ? 3 : ControlHelper.getThemeMode(fragment.getContext());
                ControlHelper.getPreferences(fragment.getContext()).edit().putInt("theme_control", fragment.theme).apply();
                fragment.refreshThemeViews();
                fragment.broadcastDataId(22);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 14:
                // Back from a system settings page: the onboarding rows are checked again.
                ((ActivityPermission) target).refreshPermissions();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 16:
                // The weather screen's location fix from Play services (ActivityWeather.requestLocation).
                ((LocationResultListener) target).onResult(result);
                return;
            default:
                return;
        }
    }
}
