/*
 * Feeds a RecyclerView from a SortedList of notification groups. Position 0 is bound as a
 * FooterViewHolder showing the clock, date and clear controls, and every other position as a
 * NotificationViewHolder for one group. Each group's first notification is drawn into the card
 * header, and the group's size picks the stack badge. The holders' click listeners reach back
 * through the public notifications list and service field to remove groups or cancel
 * notifications. The theme field is read on every bind and switches the colours and button
 * drawables between the light set (1) and the dark set.
 */
package app.controlcenter.pages;

import android.app.Notification;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.vJ;
import com.fensanor.icontrol.controlos.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.control.ControlHelper;
import app.system.AppNotificationGroup;
import android.view.ViewGroup;
import androidx.recyclerview.widget.SortedList;

/**
 * Adapter for the notification page. A single SortedList holds the groups, and position 0
 * always renders as the footer.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordering and change callbacks come from SettingDiffCallback. The listeners in this package
     * clear the list and remove items from it directly.
     */
    public final SortedList<AppNotificationGroup> notifications;
    public final vJ service;
    /**
     * The theme is not final, and it is read only while binding, so a new value shows on views
     * bound after the change.
     */
    public int theme;

    public NotificationAdapter(int theme, vJ service) {
        this.theme = theme;
        this.service = service;
        SettingDiffCallback callback = new SettingDiffCallback(this, 1);
        this.notifications = new SortedList<AppNotificationGroup>(AppNotificationGroup.class, callback);
        // Seeded with one empty group so the list never starts empty and position 0 exists for the
        // footer. The clear-all paths re-add such a group after clear().
        this.notifications.add(new AppNotificationGroup());
    }

    /**
     * Returns true only when the notification has no custom-view marker, no title and no text. For
     * example, extras holding only android.text "hi" give false. The custom-view test and the text
     * source match those in bindNotification.
     */
    public static boolean hasNoContent(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        String template = (String)notification.extras.get("android.template");
        Boolean containsCustomView = (Boolean)notification.extras.get("android.contains.customView");
        // The template name is lower-cased first, so any capitalisation of customview counts as a
        // custom view.
        boolean hasCustomView =
                (template != null && template.toLowerCase().contains("customview")) || (containsCustomView != null && containsCustomView.booleanValue());
        CharSequence titleCs = (CharSequence)notification.extras.getCharSequence("android.title");
        CharSequence content = null;
        ArrayList<CharSequence> entries = notification.extras.getCharSequenceArrayList("android.textLines");
        // A non-empty textLines list takes precedence, and only its first line is checked. An
        // empty or missing list falls back to android.text.
        if (entries != null && entries.size() != 0)
            content = entries.get(0);
        else // Extract text
            content = notification.extras.getCharSequence("android.text");
        return !hasCustomView && titleCs == null && content == null;
    }

    @Override
    public final int getItemCount() {
        // The count includes the position-0 entry, so a page with no notifications still has one
        // row.
        return this.notifications.size();
    }

    @Override
    public final int getItemViewType(int n) {
        // Only position 0 is type 0. onCreateViewHolder maps 0 to the footer layout and 1 to a
        // group card.
        return n == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder nvh = (NotificationViewHolder)holder;
            // A recycled card may still hold the extra cards and expanded state of its previous
            // group, so both are reset before binding.
            nvh.extraContainer.removeAllViews();
            nvh.expandedLayout.setExpanded(false, false);
            nvh.stackLayout.setExpanded(false, false);
            AppNotificationGroup group = (AppNotificationGroup)notifications.get(position);
            nvh.expandedLayout.setVisibility(View.VISIBLE);
            nvh.stackLayout.setVisibility(View.VISIBLE);
            View v_0 = nvh.headerView;
            v_0.setVisibility(View.VISIBLE);
            // An empty group gets only the visibility resets above and nothing else bound.
            if (group.notifications.size() != 0) {
                ArrayList<StatusBarNotification> notifications = group.notifications;
                // The header passes false, so bindNotification does not replace the header's
                // NotificationClickListener with another listener.
                nvh.bindNotification(v_0, group, notifications.get(0), false);
                int size = notifications.size();
                ImageView expandIcon = nvh.expandIcon;
                if (size == 1) {
                    expandIcon.setVisibility(View.GONE);
                }
                else {
                    // Two notifications pick the two-card badge and three or more pick the
                    // three-card one, so a group of 5 shows the three-card badge. groupTitle is
                    // set only for these stacked groups.
                    int baseIcon = notifications.size() == 2 ? ((nvh.adapter.theme == 1) ? R.drawable.light_two : R.drawable.dark_two) :
                            ((nvh.adapter.theme == 1) ? R.drawable.light_three : R.drawable.dark_three);
                    expandIcon.setImageResource(baseIcon);
                    // 0 is View.VISIBLE.
                    expandIcon.setVisibility(0);
                    nvh.groupTitle.setText(group.appLabel);
                }
                int bg;
                ImageView closeIcon;
                TextView btn0;
                TextView btn1;
                // Theme 1 tints the buttons and icons #777777 on the light drawables. Any other
                // value uses #efefef on the dark drawables.
                if (nvh.adapter.theme == 1) {
                    bg = Color.parseColor("#777777");
                    nvh.dismissButton.setBackgroundResource(R.drawable.light_button);
                    nvh.clearButton.setBackgroundResource(R.drawable.light_button);
                    btn0 = nvh.dismissButton;
                    btn1 = nvh.clearButton;
                    btn0.setTextColor(bg);
                    btn1.setTextColor(bg);
                    closeIcon = nvh.closeIcon;
                    closeIcon.setColorFilter(bg);
                    closeIcon = (nvh).clearIcon;
                    closeIcon.setColorFilter(bg);
                }
                else {
                    bg = Color.parseColor("#efefef");
                    nvh.dismissButton.setBackgroundResource(R.drawable.dark_button);
                    nvh.clearButton.setBackgroundResource(R.drawable.dark_button);
                    btn0 = nvh.dismissButton;
                    btn1 = nvh.clearButton;
                    btn0.setTextColor(bg);
                    btn1.setTextColor(bg);
                    closeIcon = nvh.closeIcon;
                    closeIcon.setColorFilter(bg);
                    closeIcon = (nvh).clearIcon;
                    closeIcon.setColorFilter(bg);
                }
            }
        }
        else if (holder instanceof FooterViewHolder) {
            FooterViewHolder fvh = (FooterViewHolder)holder;
            Calendar calendar = Calendar.getInstance();
            String time = "";
            SharedPreferences preferences = ControlHelper.getPreferences(fvh.closeIcon.getContext());
            // time_format defaults to true, which gives HOUR_OF_DAY and minute, so 13:07 shows
            // hour 13.
            if (preferences.getBoolean("time_format", true)) {
                time += ControlHelper.formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + ControlHelper.formatTwoDigits(calendar.get(Calendar.MINUTE));
            }
            else {
                // Calendar.HOUR is 0 at noon and midnight, so this branch shows 12 there. At 13:07
                // it uses hour 1.
                int hour = calendar.get(Calendar.HOUR);
                time += ControlHelper.formatTwoDigits((hour == 0) ? 12 : hour) + ":" + ControlHelper.formatTwoDigits(calendar.get(Calendar.MINUTE));
            }
            fvh.timeText.setText(time);
            TextView tv = fvh.dateText;
            // Calendar.MONTH is zero-based and is passed to getMonthName unchanged.
            String date = ControlHelper.getDayName(tv.getContext(), calendar.get(Calendar.DAY_OF_WEEK)) +
                    ", " + ControlHelper.getMonthName(tv.getContext(), calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.DAY_OF_MONTH);
            tv.setText(date);
            int v = this.notifications.size();
            View footerLayout = fvh.footerLayout;
            // More than one item means at least one group besides the position-0 entry. The footer
            // layout shows only in that case and is hidden when no group remains.
            if (v > 1) {
                footerLayout.setVisibility(View.VISIBLE);
            }
            else {
                footerLayout.setVisibility(View.GONE);
            }
            int theme = this.theme;
            ImageView closeIcon = fvh.closeIcon;
            TextView clearText = fvh.clearText;
            if (theme == 1) {
                clearText.setBackgroundResource(R.drawable.light_button);
                
                int n3 = Color.parseColor("#777777");
                clearText.setTextColor(n3);
                closeIcon.setColorFilter(n3);
                closeIcon.setBackgroundResource(R.drawable.light_button);
            }
            else {
                clearText.setBackgroundResource(R.drawable.dark_button);

                int n2 = Color.parseColor("#efefef");
                clearText.setTextColor(n2);
                closeIcon.setColorFilter(n2);
                closeIcon.setBackgroundResource(R.drawable.dark_button);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            return new FooterViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.i_notification_group_buttons, parent, false));
        }
        else {
            return new NotificationViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.i_notification_group, parent, false));
        }
    }
}
