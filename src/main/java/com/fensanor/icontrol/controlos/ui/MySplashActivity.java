/*
 * Splash screen that checks its three layout views and records whether overlay, system-settings
 * write and notification listener access are all granted. It starts a service connection only when
 * d_2.s(this).s() returns true, then passes the activity and a continuation to a SplashLauncher.
 * onResume and onStop keep splashAd's inBackground flag false while the activity is in the
 * foreground and true after it stops, whenever splashAd is set.
 */
package com.fensanor.icontrol.controlos.ui;

import app.ui2.SplashContinuation;

import ads.SplashAd;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BaseActivity;

import callbacks.ConnectionListener;

import client.ServiceClient;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.Lo;
import ui.binding.SplashBinding;
import com.fensanor.icontrol.controlos.custom.MyText;

import launch.SplashLauncher;

import androidx.viewbinding.ViewBindings;

public final class MySplashActivity extends BaseActivity {
   public SplashBinding binding;
   /**
    * True only if all three accesses were granted when onCreate ran; it is not rechecked on
    * resume.
    */
   public boolean hasAllPermissions;
   /**
    * Both lifecycle methods below allow this to be null.
    */
   public SplashAd splashAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        boolean allGranted = false;
        View view = layoutInflater.inflate(2131492896, null, false);
        // The id of the first missing view is reported
        int missingId = 2131296516;
        if ((ImageView) ViewBindings.findChildViewById(view, 2131296516) != null) {
            missingId = 2131296864;
            if ((MyText) ViewBindings.findChildViewById(view, 2131296864) != null) {
                missingId = 2131296867;
                if ((MyText) ViewBindings.findChildViewById(view, 2131296867) != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    this.binding = new SplashBinding(layout, layout);
                    setContentView(layout);
                    // Overlay, settings write and notification listener access must all be granted
                    if (Settings.canDrawOverlays(this) && Settings.System.canWrite(this)) {
                        // The setting lists the enabled listener components and is null when there
                        // are none; the substring match on the package name accepts any component
                        // of this app.
                        String string = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
                        String packageName = this.getPackageName();
                        if (string != null && string.contains(packageName)) {
                            allGranted = true;
                        }
                    }

                    this.hasAllPermissions = allGranted;
                    if (d_2.s(this).s()) {
                        // lo.t and lo.u are cast to a ServiceClient and its ConnectionListener
                        // before the connection starts.
                        Lo lo = new Lo(this, true, null);
                        ((ServiceClient) lo.t).startConnection((ConnectionListener) lo.u);
                    }

                    // The launcher is not stored; its constructor receives the activity and a
                    // continuation.
                    new SplashLauncher(this, new SplashContinuation(this, 1));
                    return;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onResume() {
      super.onResume();
      SplashAd ad = this.splashAd;
      if (ad != null) {
         ad.inBackground = false;
      }

   }

   @Override
   public final void onStop() {
      super.onStop();
      SplashAd ad = this.splashAd;
      if (ad != null) {
         ad.inBackground = true;
      }

   }
}
