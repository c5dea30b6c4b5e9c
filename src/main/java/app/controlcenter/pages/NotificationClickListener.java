/*
 * Handles taps on a notification group card. NotificationViewHolder registers kind 0 on the
 * header, 1 on the clear button and 2 on the dismiss button; every kind above 1 takes the dismiss
 * branch. A header tap either expands the stack, filling extraContainer with up to eight more
 * cards, or hands the first notification to the service. The clear and dismiss buttons each take
 * two taps. The first tap widens that button, empties and narrows the other, and posts a
 * PlaceholderRunnable to set the label; the second collapses the card, and for clear also cancels
 * the group's notifications and removes its row.
 */
package app.controlcenter.pages;

import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.vJ;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.service.ServiceNotification;
import com.fensanor.icontrol.controlos.utils.expan.ExpandableLayout;

import java.util.ArrayList;
import java.util.Arrays;

import app.connectivity.NotificationPanel;
import app.system.AppNotificationGroup;
import androidx.recyclerview.widget.SortedList;

public final class NotificationClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationViewHolder holder;

    public NotificationClickListener(NotificationViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View actionView) {
        switch (kind) {
            case 0: {
                NotificationAdapter adapter = holder.adapter;
                // The position is read at tap time because rows shift as other groups are removed.
                int position = holder.getBindingAdapterPosition();
                AppNotificationGroup g = (AppNotificationGroup)adapter.notifications.get(position);
                final ExpandableLayout el = holder.expandedLayout;
                // Expands only when the layout's state is neither 2 nor 3 and the group holds more
                // than one notification. Every other header tap hands the group's first
                // notification to adapter.service.handleNotification.
                if ((el.state == 2 || el.state == 3 ? 1 : 0) == 0 && g.notifications.size() > 1) { // Expand
                    ArrayList<StatusBarNotification> notifications = g.notifications;
                    if (notifications.size() <= 1)
                        return;
                    // Scales the stack up from the 0.96 set by the holder's constructor and by
                    // collapse(), and fades it in while the expand badge fades out.
                    el.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start();
                    holder.expandIcon.animate().alpha(0f).setDuration(300).start();
                    LinearLayout parent = holder.extraContainer;
                    // Emptying the container first stops repeated expansions from piling up
                    // duplicate cards.
                    parent.removeAllViews();
                    // Index 0 is already shown in the header, so the loop adds cards 1 to
                    // extraCount - 1, at most eight. For example, 12 notifications give 8 extra
                    // cards and 3 give 2.
                    int extraCount = Math.min(9, notifications.size());
                    for (int i = 1; i < extraCount && i < notifications.size(); i++) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        // Inflated without a parent, so the view gets explicit layout params with
                        // a top margin when it is added. Passing true gives each extra card its
                        // own click listener.
                        View v = inflater.inflate(R.layout.i_notification, null);
                        holder.bindNotification(v, g, notifications.get(i), true);
                        int px = parent.getResources().getDimensionPixelOffset(R.dimen.notificationMargin);
                        LinearLayout.LayoutParams lpv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lpv.setMargins(0, px, 0, 0);
                        parent.addView(v, lpv);
                    }
                    el.setExpanded(true, true);
                    holder.stackLayout.setExpanded(true, true);
                }
                else {
                    StatusBarNotification sbn = g.notifications.get(0);
                    adapter.service.handleNotification(sbn);
                }
                break;
            }
            case 1: {
                final TextView clearText = holder.clearButton;
                TextView dismissButton = holder.dismissButton;
                // An empty label marks the first tap; only the delayed PlaceholderRunnable fills
                // it in.
                if (clearText.getText().toString().isEmpty()) {
                    ViewGroup.LayoutParams lp = clearText.getLayoutParams();
                    lp.width = clearText.getResources().getDimensionPixelOffset(R.dimen.autoSize);
                    clearText.setLayoutParams(lp);

                    // Emptying dismissButton returns it to its first-tap state, so only one of the
                    // two buttons is armed at a time.
                    dismissButton.setText("");
                    lp = dismissButton.getLayoutParams();
                    lp.width = dismissButton.getResources().getDimensionPixelOffset(R.dimen.dimension_17_35);
                    dismissButton.setLayoutParams(lp);
                    // The 400 ms delay lets the width change take effect before
                    // PlaceholderRunnable writes the clear label.
                    clearText.postDelayed(new PlaceholderRunnable(holder, 1), 400);
                }
                else { // Clear
                    holder.collapse();
                    NotificationAdapter adapter = holder.adapter;
                    SortedList<AppNotificationGroup> n = adapter.notifications;
                    vJ service = adapter.service;
                    // Two items means this group is the only one besides the position-0 entry.
                    // Clearing it therefore empties the whole panel list and cancels all
                    // notifications instead of cancelling by key.
                    if (n.size() == 2) {
                        SortedList<AppNotificationGroup> all = ((NotificationPanel)service.p).notificationAdapter.notifications;
                        all.clear();
                        all.add(new AppNotificationGroup());
                        ((ServiceNotification)service.o).cancelAllNotifications();
                    }
                    else {
                        // The group is read before removal, and every key in it is sent to
                        // cancelNotifications in one array.
                        AppNotificationGroup g = (AppNotificationGroup)n.get(holder.getBindingAdapterPosition());
                        ArrayList<String> keys = new ArrayList<>();
                        for (StatusBarNotification sbn : g.notifications) {
                            keys.add(sbn.getKey());
                        }
                        String[] array = keys.toArray(new String[0]);
                        ((ServiceNotification)service.o).cancelNotifications(array);
                        int position = holder.getBindingAdapterPosition();
                        n.get(position);
                        // For example, with four items (the position-0 entry and three groups),
                        // clearing the group at position 2 cancels its keys and leaves three
                        // items. SortedList reports the removal to its callback.
                        n.removeItemAt(position);
                    }
                }
                break;
            }
            default: {
                final TextView tv2 = holder.dismissButton;
                // Same two-tap scheme with the roles swapped. The second tap only collapses the
                // card and cancels nothing.
                if (tv2.getText().toString().isEmpty()) {
                    ViewGroup.LayoutParams lp = tv2.getLayoutParams();
                    lp.width = tv2.getResources().getDimensionPixelOffset(R.dimen.autoSize);
                    tv2.setLayoutParams(lp);

                    TextView clearText = holder.clearButton;
                    clearText.setText("");
                    lp = clearText.getLayoutParams();
                    lp.width = clearText.getResources().getDimensionPixelOffset(R.dimen.dimension_17_35);
                    clearText.setLayoutParams(lp);
                    clearText.postDelayed(new PlaceholderRunnable(holder, 0), 400);
                }
                else // Close
                    holder.collapse();
            }
        }
    }
}
