/*
 * Dexter permission listener shared by two kinds of owner, chosen by mode: mode 0 means a
 * ConnectivityToggle, and any other mode means a permission request activity. A denial shows a
 * toast through the owner's context. A grant refreshes the phone permission row, but only for the
 * activity owner. A rationale request always continues straight to the system prompt.
 */
package app.connectivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.fensanor.icontrol.controlos.custom.LayoutRequestPermission;
import com.fensanor.icontrol.controlos.ui.ActivityRequestPermission;

import androidx.core.content.ContextCompat;

/*
 * mode 0: owner - ConnectivityToggle; иначе owner - ActivityRequestPermission
 */

public final class PermissionCallbackListener implements PermissionListener 
{
    /**
     * 0 selects the toggle owner and any other value selects the activity owner; a mismatched
     * owner throws ClassCastException when a callback casts it.
     */
    public final int mode;

    public final Object owner;

    public PermissionCallbackListener(final Object owner, final int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    private final void handleGranted(final PermissionGrantedResponse response)
    {
    }

    // обработчик системного события "onPermissionDenied"
    @Override
    public final void onPermissionDenied(final PermissionDeniedResponse response)
    {
        switch (mode)
        {
            case 0:
                // The toggle's notification object serves as the Context for the toast.
                Toast.makeText(((ConnectivityToggle) owner).notification, 2131886458, Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText((ActivityRequestPermission) owner, 2131886423, Toast.LENGTH_SHORT).show();
                return;
        }
    }

    // обработчик системного события "onPermissionGranted"
    @Override
    public final void onPermissionGranted(final PermissionGrantedResponse response)
    {
        switch (mode)
        {
            case 0:
                return;
            default:
            {
                // Reads back the system grant state for READ_PHONE_STATE, whichever permission
                // this request was for, and writes it into the activity's phone row.
                final ActivityRequestPermission activity = (ActivityRequestPermission) owner;

                final LayoutRequestPermission lPhone = activity.phoneLayout;

                boolean status = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED; // isChecked granted permission

                lPhone.setStatus(status);
                return;
            }
        }
    }

    // системное событие
    @Override
    public final void onPermissionRationaleShouldBeShown(
            final PermissionRequest permission,
            final PermissionToken token )
    {
        switch (mode)
        {
            case 0:
                // Both modes continue without showing any explanation, so the system dialog
                // appears right away.
                token.continuePermissionRequest();
                return;
            default:
                token.continuePermissionRequest();
                return;
        }
    }
}
