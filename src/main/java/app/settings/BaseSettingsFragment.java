package app.settings;

import app.broadcast.BroadcastManager;
import app.broadcast.ReceiverRecord;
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

public class BaseSettingsFragment extends Fragment {
    /**
     * Posts an in-process broadcast carrying the id under "data_id_notification". Does nothing
     * while the fragment has no context, for example when detached.
     */
    public final void broadcastDataId(int id) {
        Context ctx = getContext();
        if (ctx == null) return;
        Intent intent = new Intent("data_id_notification").putExtra("data_id_notification", id);
        BroadcastManager manager = BroadcastManager.getInstance(ctx);
        // Matching and queuing run under the receivers lock, so the action table, the record marks
        // and the pending queue change together.
        synchronized (manager.receivers) {
            String action = intent.getAction();
            String type = intent.resolveTypeIfNeeded(manager.context.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Bit 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION; every log call below runs only when it is
            // set.
            int debug = (intent.getFlags() & 8) != 0 ? 1 : 0;
            if (debug != 0) {
                Log.v("LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
            }
            ArrayList<ReceiverRecord> matched = null;
            ArrayList<ReceiverRecord> entries = (ArrayList<ReceiverRecord>) manager.actions.get(intent.getAction());
            if (entries != null) {
                if (debug != 0) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }
                for (int index = 0; index < entries.size(); index++) {
                    ReceiverRecord record = entries.get(index);
                    if (debug != 0) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + record.filter);
                    }
                    // A record already marked in this pass is not collected a second time.
                    if (record.broadcasting) {
                        if (debug != 0) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        // Negative results are IntentFilter NO_MATCH codes (-1 type, -2 data, -3
                        // action, -4 category), spelled out in the log below.
                        int match = record.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debug != 0) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (matched == null) {
                                matched = new ArrayList<>();
                            }
                            matched.add(record);
                            record.broadcasting = true;
                        } else if (debug != 0) {
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + (match != -4 ? match != -3 ? match != -2 ? match != -1 ? "unknown reason" : "type" : "data" : "action" : "category"));
                        }
                    }
                }
                if (matched != null) {
                    // Marks are cleared before queuing so the next broadcast can match these
                    // records again.
                    for (int index = 0; index < matched.size(); index++) {
                        matched.get(index).broadcasting = false;
                    }
                    manager.pendingBroadcasts.add(new vJ(intent, matched));
                    // Message 1 is sent only when none is pending, so a burst of broadcasts shares
                    // one queued message.
                    if (!manager.handler.hasMessages(1)) {
                        manager.handler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * Every settings page gets the click-swallowing background and the back button wired here;
     * subclasses must call super.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.background).setOnClickListener(new NoOpClickListener()); // Stop propagating click event
        view.findViewById(R.id.back).setOnClickListener(new PageClickListener(this, 23));
    }
}
