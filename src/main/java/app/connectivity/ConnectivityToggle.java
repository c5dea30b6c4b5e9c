/*
 * Handles taps on connectivity tiles by index. Index 5 flips the master auto-sync flag in place,
 * and index 4 below Android 12 switches Bluetooth directly. The other known indexes open a system
 * settings screen or panel as a new task. After an action the control center pages are hidden
 * unless the change was made in place. The navigator supplies the Wi-Fi, audio and Bluetooth
 * handles and page control, while the notification object is the Context for starting activities,
 * checking permissions and showing toasts.
 */
package app.connectivity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import app.control.TorchController;
import app.control.action.ControlItemView;
import app.controlcenter.MultiCallbacks;
import callbacks.ActionHandler;

public final class ConnectivityToggle implements ActionHandler
{
    /**
     * Source of the system managers and page control used by every branch.
     */
    public final ControlCenterManager navigator ;

    public final ControlCenterManager screen ;

    public final TorchController torch ;

    public final ServiceNotification notification ;

    public ConnectivityToggle(
            final ControlCenterManager navigator,
            final MultiCallbacks callbacks,
            final ServiceNotification notification,
            final TorchController torch )
    {
        this.navigator = navigator;
        this.torch = torch;
        this.notification = notification;
        // screen is only an alias, so both fields point to the same manager.
        this.screen = navigator;
    }

    @Override
    public final boolean handleAction(final ControlItemView controlItemView, final int idx)
    {
        // Becomes the return value: true means the pages were hidden, and false means they stayed
        // open to show a change made in place.
        boolean hideControlCenter = true;
        if (idx == 5) // автосинхронизация
        {
            // Reads the current global sync switch and negates it, so on becomes off and off
            // becomes on.
            final boolean newAutoSyncState = !ContentResolver.getMasterSyncAutomatically();

            ContentResolver.setMasterSyncAutomatically(newAutoSyncState);

            // Recolors this tile from the current radio and audio state, then refreshes the page's
            // connection status so the new sync state shows without reopening.
            controlItemView.updateStatusColor(
                    this.navigator.wifiManager,
                    this.navigator.audioManager,
                    this.navigator.bluetoothAdapter );

            this.navigator.pageManager.updateConnectionStatus();

            hideControlCenter = false;
        }
        else
        {
            final ServiceNotification context = notification;


            // Stays null for indexes not handled below, such as 7, and when the Bluetooth
            // permission is missing. In those cases nothing is launched, but the pages still hide.
            Intent intent = null;

            switch (idx) {
                case 0: // wifi
                    // Android 10 and later offer a floating Wi-Fi panel; older releases fall back
                    // to the wireless settings screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        intent = new Intent(Settings.Panel.ACTION_WIFI);
                    }
                    else
                    {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    }
                    break;

                case 1: // airplane mode
                    intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    break;

                case 2: // cellular data
                    // Three tiers: the internet connectivity panel from Android 10, data usage
                    // settings on Android 9, and below that an explicit settings component named
                    // by class.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        intent = new Intent(Settings.ACTION_DATA_USAGE_SETTINGS);
                    } else {
                        intent = new Intent();
                        
                        intent.setComponent(
                                new ComponentName(
                                        "com.android.settings",  
                                        "com.android.settings.Settings$DataUsageSummaryActivity"));
                    }
                    break;

                case 3: // hotspot
                    // Targets the tethering screen by explicit component with a main launcher
                    // intent; if the device lacks that component, the catch below shows a toast.
                    intent = new Intent(Intent.ACTION_MAIN, null);

                    intent.addCategory(Intent.CATEGORY_LAUNCHER);

                    intent.setComponent(
                            new ComponentName(
                                    "com.android.settings",  
                                    "com.android.settings.TetherSettings"));
                    break;

                case 4: // BT
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 
                    {
                        // From Android 12, BLUETOOTH_CONNECT is checked first. When it is granted,
                        // a request intent is chosen from the adapter's current state: enable when
                        // off, disable when on.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) 
                        {
                            if (!this.navigator.bluetoothAdapter.isEnabled()) 
                            {
                                intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            } 
                            else 
                            {
                                intent = new Intent("android.bluetooth.adapter.action.REQUEST_DISABLE");
                            }
                        } 
                        else 
                        {
                            // Without the permission, only a Dexter request is started. Its
                            // listener ignores the outcome, so the user has to tap again after
                            // granting.
                            Dexter.withContext(context)
                                    .withPermission(Manifest.permission.BLUETOOTH_CONNECT)
                                    .withListener(new EmptyPermissionListener())
                                    .check();
                        }
                    } 
                    else // Build versions below S
                    {
                        // Before Android 12 the adapter is switched directly, with no screen to
                        // open, so the pages stay open.
                        if (!this.navigator.bluetoothAdapter.isEnabled()) 
                        {
                            this.navigator.bluetoothAdapter.enable();
                        } 
                        else 
                        {
                            this.navigator.bluetoothAdapter.disable();
                        }
                        hideControlCenter = false;
                    }
                    break;

                case 6: // location
                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    break;
            }
            if (intent != null) 
            {
                // NEW_TASK lets startActivity work from a Context that is not an Activity;
                // RESET_TASK_IF_NEEDED may reset an existing task for this target when it comes to
                // the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                try 
                {
                    context.startActivity(intent);
                } 
                catch (ActivityNotFoundException e) 
                {
                    // A missing target, for example a settings component absent on the device,
                    // ends in a short toast instead of a crash; the pages still hide afterwards.
                    Toast.makeText(context, 2131886223, Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (hideControlCenter) 
        {
            // Hiding happens once here rather than in each case, so every path that returns true
            // hides the pages exactly once.
            this.navigator.hidePages();
        }
        return hideControlCenter;
    }

    /** The connectivity tiles' tap, as ItemActionHandler calls it. */
    public final boolean performAction(final ControlItemView controlItemView, final int idx)
    {
        return handleAction(controlItemView, idx);
    }
}
