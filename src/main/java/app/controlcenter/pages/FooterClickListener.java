/*
 * Handles taps on the footer's two controls. FooterViewHolder registers kind 0 on its close icon
 * and kind 1 on its clear label, and any kind other than 0 takes the clear-all branch. Kind 0
 * shows the clear label, hides the close icon and schedules the holder's hideRunnable to run 3000
 * ms later. The other branch runs that runnable at once. It then empties the panel adapter's group
 * list back to a single empty group and calls cancelAllNotifications on the ServiceNotification
 * held in service.o.
 */
package app.controlcenter.pages;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.vJ;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import java.util.Arrays;

import app.connectivity.NotificationPanel;
import app.system.AppNotificationGroup;
import app.util.SwitchTask;
import androidx.recyclerview.widget.SortedList;

public final class FooterClickListener implements View.OnClickListener {
    public final int kind;
    public final FooterViewHolder holder;

    public FooterClickListener(FooterViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View clearText) {
        switch (kind) {
            case 0:
                TextView clearText2 = holder.clearText;
		
                clearText2.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)clearText2.getLayoutParams();
                // The label's width becomes twice the dimension_17_35 pixel offset. The alpha then
                // animates to 1 over 300 ms.
                lp.width = 2 * holder.closeIcon.getResources().getDimensionPixelOffset(R.dimen.dimension_17_35);
                clearText2.setLayoutParams(lp);
                clearText2.animate().alpha(1).setDuration(300).start();
                clearText2.postDelayed(new SwitchTask(holder, 6), 400);
		
                ImageView closeIcon = holder.closeIcon;
                closeIcon.setVisibility(View.GONE);
                Handler h = holder.handler;
                Runnable hideTask = holder.hideRunnable;
                // Any pending hideRunnable is removed before re-posting, so each tap restarts a
                // full 3000 ms countdown instead of queueing a second run.
                h.removeCallbacks(hideTask);
                h.postDelayed(hideTask, 3000);
                break;
            default:
                FooterViewHolder holder = this.holder;
                h = holder.handler;
                hideTask = holder.hideRunnable;
                // Cancelling and then posting runs hideRunnable once on the next pass of the
                // handler's queue. Any run still pending from an earlier close tap is dropped.
                h.removeCallbacks(hideTask);
                h.post(hideTask);
                vJ service = holder.adapter.service;
                SortedList<AppNotificationGroup> n = ((NotificationPanel)service.p).notificationAdapter.notifications;
                // After clear(), a new empty group is added so the list keeps one item and
                // position 0 still exists for the footer row.
                n.clear();
                AppNotificationGroup g = new AppNotificationGroup();
                n.add(g);
                ((ServiceNotification)service.o).cancelAllNotifications();
        }
    }
}
