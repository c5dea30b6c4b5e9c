/*
 * Dexter permission listener with empty bodies: grant, denial and the rationale call all do
 * nothing, so a request made with it only shows the system prompt and its result goes unused.
 */
package app.connectivity;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class EmptyPermissionListener implements PermissionListener
{
    @Override
    public final void onPermissionGranted( PermissionGrantedResponse response )
    {
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(
            PermissionRequest permission,
            PermissionToken token )
    {
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response)
    {
    }
}
