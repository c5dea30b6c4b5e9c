package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.B_2;
import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.ui.ActivityPermission;
import com.fensanor.icontrol.controlos.ui.MySplashActivity;

import ads.SplashAd;

import app.control.ControlHelper;

import K4.a_2;

/**
 * Kind 0 leaves the splash for the next screen. Any other kind creates the SplashAd and hands it a
 * kind 0 continuation.
 */
public final class SplashContinuation extends L4.h_2 implements a_2 {
    public final MySplashActivity activity;
    public final int kind;

    public SplashContinuation(MySplashActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                MySplashActivity activity = this.activity;
                B_2 binding = activity.binding;
                if (binding != null) {
                    int height = ((ConstraintLayout) binding.p).getHeight();
                    // The height is stored only when positive, so a 0 from a view not yet laid out
                    // never overwrites a saved value.
                    if (height > 0) {
                        ControlHelper.getPreferences(activity).edit().putInt("height_screen", height).apply();
                    }
                    // ActivityPermission opens until permissionsGranted is true; after that,
                    // MainActivity opens. The splash finishes in both cases.
                    Intent intent = new Intent(activity, !activity.permissionsGranted ? ActivityPermission.class : MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    return B4.h_2.c;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                MySplashActivity activity2 = this.activity;
                activity2.activityState = new SplashAd(activity2, new SplashContinuation(activity2, 0));
                return B4.h_2.c;
        }
    }
}
