/*
 * Holds the footer row of the notification list. NotificationAdapter fills its clock and date
 * labels on every bind, and its close icon and clear label each get a FooterClickListener. The
 * handler and hideRunnable fields are shared with those listeners, which post, delay or cancel
 * that same runnable. A Handler built with no arguments uses the looper of the thread that
 * constructs the holder.
 */
package app.controlcenter.pages;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensanor.icontrol.controlos.R;

import androidx.recyclerview.widget.RecyclerView;
import tasks.DelayedRunnable;

public final class FooterViewHolder extends RecyclerView.ViewHolder {

    public final NotificationAdapter adapter;
    public final RelativeLayout footerLayout;
    public final ImageView closeIcon;
    public final TextView clearText;
    public final TextView timeText;
    public final TextView dateText;

    public final DelayedRunnable hideRunnable = new DelayedRunnable(this, 22);

    public final Handler handler = new Handler();

    public FooterViewHolder(NotificationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // CHANGING makes the footer animate size and position changes of its children, not only
        // views being added or removed.
        LayoutTransition lt = new LayoutTransition();
        lt.enableTransitionType(LayoutTransition.CHANGING);
        this.footerLayout = (RelativeLayout)view.findViewById(R.id.footer);
        this.footerLayout.setLayoutTransition(lt);
        this.closeIcon = (ImageView)view.findViewById(R.id.close_button);
        this.clearText = (TextView)view.findViewById(R.id.clear_text);
        // Kinds 0 and 1 select the two branches of FooterClickListener.onClick.
        this.closeIcon.setOnClickListener(new FooterClickListener(this, 0));
        this.clearText.setOnClickListener(new FooterClickListener(this, 1));
        this.timeText = (TextView)view.findViewById(R.id.text_12h);
        this.dateText = (TextView)view.findViewById(R.id.day_month_label);
        this.timeText.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/SF-Pro-Display-Thin.otf"));
        this.dateText.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/SF-Pro-Display-Regular.otf"));
        // Both clock labels get a shadow with no offset, a blur radius taken from
        // notificationButtonPadding and a mostly transparent black colour.
        float dim = view.getResources().getDimension(R.dimen.notificationButtonPadding);
        this.timeText.getPaint().setShadowLayer(dim, 0, 0, Color.parseColor("#15000000"));
        this.dateText.getPaint().setShadowLayer(dim, 0, 0, Color.parseColor("#15000000"));
    }

}
