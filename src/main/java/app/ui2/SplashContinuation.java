/*
 * Deferred step of the splash screen, chosen by kind. Kind 0 saves the measured screen height and
 * moves on to the permission screen or the main screen. Any other kind creates a SplashAd and
 * hands it a kind-0 continuation, so the navigation step runs whenever SplashAd invokes that
 * action.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;


import ui.binding.SplashBinding;
import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.ui.ActivityPermission;
import com.fensanor.icontrol.controlos.ui.MySplashActivity;

import ads.SplashAd;

import app.control.ControlHelper;

import functions.Action;

public final class SplashContinuation implements Action {
    public final MySplashActivity activity;
    public final int kind;

    public SplashContinuation(MySplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MySplashActivity activity = this.activity;
                SplashBinding binding = activity.binding;
                if (binding != null) {
                    int height = binding.root.getHeight();
                    // A height of 0, as for a root not yet laid out, is not stored, and any
                    // earlier saved height is kept.
                    if (height > 0) {
                        ControlHelper.getPreferences(activity).edit().putInt("height_screen", height).apply();
                    }
                    // The permission screen opens until hasAllPermissions is true, and
                    // MainActivity after that; finish then removes the splash from the back stack.
                    Intent intent = new Intent(activity, !activity.hasAllPermissions ? ActivityPermission.class : MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                MySplashActivity activity2 = this.activity;
                activity2.splashAd = new SplashAd(activity2, new SplashContinuation(activity2, 0));
                return;
        }
    }
}
