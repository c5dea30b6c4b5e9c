/*
 * Base for the settings pages: lets them tell the rest of the app that a setting changed, and
 * wires the shared background and back views. Every page layout must contain both ids, because the
 * findViewById results are used without a null check.
 */
package app.settings;

import app.controlcenter.pages.PageClickListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.vJ;
import com.fensanor.icontrol.controlos.R;

import java.util.ArrayList;
import java.util.Set;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BaseSettingsFragment extends Fragment {
    public final void broadcastDataId(int id) {
        Context ctx = getContext();
        // A detached fragment has no context, so the change notice is dropped instead of failing.
        if (ctx == null) return;
        Intent intent = new Intent("data_id_notification").putExtra("data_id_notification", id);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.background).setOnClickListener(new NoOpClickListener()); // Stop propagating click event
        view.findViewById(R.id.back).setOnClickListener(new PageClickListener(this, 23));
    }
}
