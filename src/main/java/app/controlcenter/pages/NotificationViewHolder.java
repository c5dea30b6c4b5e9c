/*
 * Binds one notification group's card: a header showing the group's first notification and an
 * expandable stack whose extraContainer NotificationClickListener fills with further cards.
 * bindNotification draws both the header and each extra card. It sets a relative or dated time
 * label and loads the group icon through Glide. It then renders either the notification's
 * RemoteViews or its title, text and picture, and finishes with theme colours from the adapter.
 * The constructor wires the header, clear and dismiss views to NotificationClickListener kinds 0,
 * 1 and 2, and collapse() undoes the header's expand branch.
 */
package app.controlcenter.pages;

import android.animation.LayoutTransition;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.utils.expan.ExpandableLayout;

import java.util.ArrayList;
import java.util.Calendar;

import app.control.ControlHelper;
import app.control.IconMaskTransformation;
import app.system.AppNotificationGroup;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import androidx.recyclerview.widget.RecyclerView;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared with the click listeners, which use it to reach the group list, the service and the
     * theme.
     */
    public final NotificationAdapter adapter;
    public final ImageView expandIcon;
    public final View headerView;
    public final ExpandableLayout stackLayout;
    public final TextView clearButton;
    public final TextView dismissButton;
    public final ImageView closeIcon;
    public final ImageView clearIcon;
    public final TextView groupTitle;

    /**
     * Stays at 0.96 scale while collapsed. The header's expand branch scales it to 1 and
     * collapse() scales it back.
     */
    public final ExpandableLayout expandedLayout;
    public final LinearLayout extraContainer;
    
    public NotificationViewHolder(NotificationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.expandIcon = (ImageView)view.findViewById(R.id.expand_icon);
        this.closeIcon = (ImageView)view.findViewById(R.id.close_icon);
        this.clearIcon = (ImageView)view.findViewById(R.id.clear_icon);
        this.headerView = view.findViewById(R.id.header_view);
        this.stackLayout = (ExpandableLayout)view.findViewById(R.id.stack);
        ConstraintLayout l = (ConstraintLayout)view.findViewById(R.id.group_header);
        // CHANGING animates size changes inside the group header, not only views being added or
        // removed.
        LayoutTransition lt = new LayoutTransition();
        lt.enableTransitionType(LayoutTransition.CHANGING);
        l.setLayoutTransition(lt);
        this.groupTitle = (TextView)view.findViewById(R.id.group_title);
        this.dismissButton = (TextView)view.findViewById(R.id.dismiss_button);
        this.clearButton = (TextView)view.findViewById(R.id.clear_button);
        this.expandedLayout = (ExpandableLayout)view.findViewById(R.id.expand);
        ExpandableLayout expandedLayout = this.expandedLayout;
        // The pivot sits at half the screen width minus expandPivotOffset, measured from the
        // stack's left edge, so the 0.96 scale shrinks toward that point. On a 1080 px screen that
        // is 540 px minus the offset.
        expandedLayout.setPivotX(((float)view.getResources().getDisplayMetrics().widthPixels) / 2f - (float)view.getResources().getDimension(R.dimen.expandPivotOffset));
        expandedLayout.setScaleX(0.96f);
        expandedLayout.setScaleY(0.96f);
        this.extraContainer = (LinearLayout)view.findViewById(R.id.extra_container);
        view.findViewById(R.id.header_view).setOnClickListener(new NotificationClickListener(this, 0));
        view.findViewById(R.id.clear_button).setOnClickListener(new NotificationClickListener(this, 1));
        view.findViewById(R.id.dismiss_button).setOnClickListener(new NotificationClickListener(this, 2));
    }

    public final void collapse() {
        ExpandableLayout el = expandedLayout;
        // Returns the stack to 0.96 scale and alpha 0, collapses both layouts with animation and
        // fades the badge back in. extraContainer keeps its cards until the next expansion or bind
        // empties it.
        el.animate().scaleX(0.96f).scaleY(0.96f).alpha(0f).setDuration(300).start();
        el.setExpanded(false, true);
        stackLayout.setExpanded(false, true);
        expandIcon.animate().alpha(1f).setDuration(300).start();
    }

    public final void bindNotification(final View layout, AppNotificationGroup notifications, final StatusBarNotification sbn, final boolean isActionAllowed) {
        // Extra cards pass true and get their own listener for this notification. The header
        // passes false so its NotificationClickListener stays in place.
        if (isActionAllowed)
            layout.setOnClickListener(new ActionClickListener(this, 2, sbn));
        TextView timeLabel = (TextView)layout.findViewById(R.id.time_label);
        Context context = layout.getContext();
        // The time comes from the group's latestPostTime, not from sbn, so every card in one group
        // shows the same time label.
        long time = notifications.latestPostTime;
        StringBuilder timeDateSeparator = new StringBuilder();
        String time2;
        // Under one minute shows the now string, under nine hours a relative label, and anything
        // older a day label followed by the clock time.
        if (System.currentTimeMillis() - time < 60 * 1000) // 1 minute
            time2 = context.getString(R.string.now);
        else if (System.currentTimeMillis() - time < 9 * 60 * 60 * 1000) { // 9 hours
            Calendar cal = Calendar.getInstance();
            int hoursNow = cal.get(Calendar.HOUR_OF_DAY);
            int minutesNow = cal.get(Calendar.MINUTE);
            cal.setTimeInMillis(time);
            int hoursPost = cal.get(Calendar.HOUR_OF_DAY);
            int minutesPost = cal.get(Calendar.MINUTE);
            // The same hour gives minutes: posted 14:05 and seen at 14:40 shows 35min. Otherwise
            // the +24 wrap handles midnight: posted 23:30 and seen at 02:15 gives (2 - 23 + 24) %
            // 24 = 3h.
            if (hoursNow == hoursPost)
                time2 = minutesNow - minutesPost + "min " + context.getString(R.string.ago);
            else time2 = (hoursNow - hoursPost + 24) % 24 + "h " + context.getString(R.string.ago);
        }
        else {
            int dayOfYear;
            Calendar nowCalendar = Calendar.getInstance();
            int todayDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
            int todayYear = nowCalendar.get(Calendar.YEAR);
            nowCalendar.setTimeInMillis(time);
            // A post from an earlier year counts its days back from this year's first day.
            dayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) * (todayYear - nowCalendar.get(Calendar.YEAR));
            // A post more than nine hours old can still fall on today's day number and reads as
            // today, for example posted at 08:00 and seen at 20:00.
            if (dayOfYear == todayDayOfYear) {
                timeDateSeparator.append(context.getString(R.string.today));
            }
            else if ((todayDayOfYear - dayOfYear) == 1) {
                timeDateSeparator.append(context.getString(R.string.yesterday));
            }
            else if ((todayDayOfYear - dayOfYear) <= 7) {
                timeDateSeparator.append(ControlHelper.getShortDayName(context, nowCalendar.get(Calendar.DAY_OF_WEEK)));
            }
            else {
                StringBuilder dateBuilder = new StringBuilder();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(time);
                // Older posts get weekday, day of month and month. The first default covers Sunday
                // and the last covers December.
                switch (cal.get(Calendar.DAY_OF_WEEK)) {
                    default:
                        dateBuilder.append(context.getString(R.string.Sun));
                        break;
                    case Calendar.MONDAY:
                        dateBuilder.append(context.getString(R.string.Mon));
                        break;
                    case Calendar.TUESDAY:
                        dateBuilder.append(context.getString(R.string.Tue));
                        break;
                    case Calendar.WEDNESDAY:
                        dateBuilder.append(context.getString(R.string.Wed));
                        break;
                    case Calendar.THURSDAY:
                        dateBuilder.append(context.getString(R.string.Thu));
                        break;
                    case Calendar.FRIDAY:
                        dateBuilder.append(context.getString(R.string.Fri));
                        break;
                    case Calendar.SATURDAY:
                        dateBuilder.append(context.getString(R.string.Sat));
                        break;
                }
                dateBuilder.append(", ").append(cal.get(Calendar.DAY_OF_MONTH)).append(" ");
                switch (cal.get(Calendar.MONTH)) {
                    case Calendar.JANUARY:
                        dateBuilder.append(context.getString(R.string.Jan));
                        break;
                    case Calendar.FEBRUARY:
                        dateBuilder.append(context.getString(R.string.Feb));
                        break;
                    case Calendar.MARCH:
                        dateBuilder.append(context.getString(R.string.Mar));
                        break;
                    case Calendar.APRIL:
                        dateBuilder.append(context.getString(R.string.Apr));
                        break;
                    case Calendar.MAY:
                        dateBuilder.append(context.getString(R.string.May));
                        break;
                    case Calendar.JUNE:
                        dateBuilder.append(context.getString(R.string.Jun));
                        break;
                    case Calendar.JULY:
                        dateBuilder.append(context.getString(R.string.Jul));
                        break;
                    case Calendar.AUGUST:
                        dateBuilder.append(context.getString(R.string.Aug));
                        break;
                    case Calendar.SEPTEMBER:
                        dateBuilder.append(context.getString(R.string.Sep));
                        break;
                    case Calendar.OCTOBER:
                        dateBuilder.append(context.getString(R.string.Oct));
                        break;
                    case Calendar.NOVEMBER:
                        dateBuilder.append(context.getString(R.string.Nov));
                        break;
                    default:
                        dateBuilder.append(context.getString(R.string.Dec));
                        break;
                }
                timeDateSeparator.append(dateBuilder.toString());
            }
            timeDateSeparator.append(" ");
            // nowCalendar holds the post time at this point
            int hour = nowCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = nowCalendar.get(Calendar.MINUTE);
            // Hour and minute are padded to two digits, so 7:05 becomes 07:05.
            if (hour < 10)
                timeDateSeparator.append("0");
            timeDateSeparator.append(hour);
            timeDateSeparator.append(":");
            if (minute < 10)
                timeDateSeparator.append("0");
            timeDateSeparator.append(minute);

            time2 = timeDateSeparator.toString();
        }
        timeLabel.setText(time2);
        ImageView icon = layout.findViewById(R.id.notification_icon);
        // The group icon is loaded for every card, header or extra, through IconMaskTransformation
        // with a cross-fade.
        RequestManager manager = Glide.with(layout.getContext());
        Drawable drawable = notifications.icon;
        RequestBuilder<Drawable> request = manager.load(drawable);
        IconMaskTransformation transformation = new IconMaskTransformation(drawable);
        RequestOptions baseOptions = new RequestOptions();
        RequestOptions iconOptions = baseOptions.transform(transformation);
        request.apply(iconOptions).transition(DrawableTransitionOptions.withCrossFade()).into(icon);
        Notification notification = sbn.getNotification();
        String template = (String)notification.extras.get("android.template");
        Boolean containsCustomView = (Boolean)notification.extras.get("android.contains.customView");
        // Same custom-view test as NotificationAdapter.hasNoContent.
        boolean hasCustomView =
                (template != null && template.toLowerCase().contains("customview")) || (containsCustomView != null && containsCustomView.booleanValue());
        TextView title = layout.findViewById(R.id.title_label);
        LinearLayout custom = layout.findViewById(R.id.custom_container);
        // Cleared before either branch so a reused card drops remote views from an earlier
        // notification.
        custom.removeAllViews();
        if (hasCustomView) {
            // A custom-view card uses the app label as its title and hides the picture and message
            // views.
            title.setText(notifications.appLabel);
            layout.findViewById(R.id.large_icon).setVisibility(View.GONE);
            layout.findViewById(R.id.message_label).setVisibility(View.GONE);
            custom.setVisibility(View.VISIBLE);
            // Render contentView
            try {
                RemoteViews rv = notification.contentView;
                if (rv != null) {
                    // The remote views are inflated into custom at the fixed autoSize height. Any
                    // exception while applying them leaves the container empty, while the title
                    // and time still show.
                    View dynamicContent = rv.apply(layout.getContext(), custom);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, layout.getResources().getDimensionPixelOffset(R.dimen.autoSize));
                    custom.addView(dynamicContent, lp);
                }
            } catch (Exception ignored) {}
        }
        else {
            // Render normal notification
            custom.setVisibility(View.GONE);
            // Set title
            CharSequence titleCs = (CharSequence)notification.extras.getCharSequence("android.title");
            // A null title clears the text the view held for an earlier notification.
            title.setText(titleCs);
            // Extract textLines
            TextView message = layout.findViewById(R.id.message_label);
            // The custom-view branch hides the label on a card that may be reused here.
            message.setVisibility(View.VISIBLE);
            CharSequence content = null;
            // Same text source as hasNoContent: the first entry of a non-empty textLines list,
            // otherwise android.text.
            ArrayList<CharSequence> entries = notification.extras.getCharSequenceArrayList("android.textLines");
            if (entries != null && entries.size() != 0)
                content = entries.get(0);
            else // Extract text
                content = notification.extras.getCharSequence("android.text");
            message.setText(content);
            // Extract picture
            ImageView img = layout.findViewById(R.id.large_icon);
            // When no picture is present the image view is hidden, so a reused card shows none.
            Bitmap albumArt = (Bitmap)notification.extras.get("android.picture");
            if (albumArt != null) {
                img.setVisibility(View.VISIBLE);
                // The picture side is 8.5% of the screen width, center-cropped and then rounded
                // with a radius of 42/180 of its side. On a 1080 px screen that is 91 px with a 21
                // px radius.
                int pictureSize = (int)(layout.getResources().getDisplayMetrics().widthPixels * 8.5f / 100);
                RequestOptions sizeOptions = new RequestOptions().override(pictureSize, pictureSize);
                Transformation<Bitmap>[] transformations = new Transformation[]{ new CenterCrop(), new RoundedCorners((42 * pictureSize) / 180) };
                RequestOptions pictureOptions = sizeOptions.transform(new MultiTransformation<Bitmap>(transformations));
                RequestBuilder<Drawable> pictureRequest = Glide.with(img).as(Drawable.class).load(albumArt);
                // The bitmap is already in memory, and disk caching is turned off for this
                // request.
                DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
                pictureRequest.apply(new RequestOptions().diskCacheStrategy(strategy)).apply(pictureOptions).into(img);
            }
            else {
                img.setVisibility(View.GONE);
            }
            // The message colour is set only in this branch because the custom-view branch hides
            // that label.
            if (adapter.theme == 1) {
                message.setTextColor(Color.BLACK);
            }
            else {
                message.setTextColor(Color.WHITE);
            }
        }
        // Set bg color
        if (adapter.theme == 1) {
            timeLabel.setTextColor(Color.parseColor("#7e000000"));
            title.setTextColor(Color.BLACK);
            layout.setBackgroundResource(R.drawable.light_round);
        }
        else {
            timeLabel.setTextColor(Color.parseColor("#7effffff"));
            title.setTextColor(Color.WHITE);
            layout.setBackgroundResource(R.drawable.dark_round);
        }
    }
}
