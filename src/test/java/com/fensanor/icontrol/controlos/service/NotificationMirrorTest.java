/*
 * Posts and removes StatusBarNotifications straight on the connected service and inspects the
 * panel adapter's SortedList of AppNotificationGroup. The tests expect one group per app, ordered
 * by newest post time. Besides the app groups, the list holds one entry with an empty package name
 * at index 0. The tests also check the panel through its RecyclerView view holders. A card rebound
 * after a custom-view notification must show the ordinary message again. A header click must
 * expand a group, and a card tap must start its content intent. A clear button that is clicked
 * twice must remove its group.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.recyclerview.widget.SortedList;

import com.fensanor.icontrol.controlos.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import app.connectivity.NotificationPanel;
import app.controlcenter.pages.NotificationViewHolder;
import app.system.AppNotificationGroup;

/** Posted and removed notifications mirrored into the panel, one group per app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMirrorTest {
    private ServiceController<ServiceNotification> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void notificationsAreGroupedPerAppNewestFirst() {
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        long now = System.currentTimeMillis();
        // The chat notification is kept so the same object can be passed to onNotificationRemoved
        // later.
        StatusBarNotification chat = NotificationHost.notification("org.example.chat", 3, "Hi", now - 2000);
        service.onNotificationPosted(NotificationHost.notification("org.example.mail", 1, "First", now - 3000));
        service.onNotificationPosted(chat);
        service.onNotificationPosted(NotificationHost.notification("org.example.mail", 2, "Second", now - 1000));
        // A media-style notification and one with no title or text follow; the size of 3 below
        // shows that neither adds a group.
        Notification media = new Notification.Builder(service, "c").setContentTitle("Song").setStyle(new Notification.MediaStyle()).build();
        service.onNotificationPosted(new StatusBarNotification("org.example.player", "org.example.player", 4, null, 1000, 0, 0, media, Process.myUserHandle(), now));
        Notification empty = new Notification.Builder(service, "c").build();
        service.onNotificationPosted(new StatusBarNotification("org.example.empty", "org.example.empty", 5, null, 1000, 0, 0, empty, Process.myUserHandle(), now));

        SortedList<AppNotificationGroup> groups = service.notificationView.notificationAdapter.notifications;
        // Three entries: index 0 with an empty package name, then mail, whose newest post is
        // now−1000, then chat at now−2000.
        assertEquals(3, groups.size());
        assertEquals("", groups.get(0).packageName);
        assertEquals("org.example.mail", groups.get(1).packageName);
        // Within the mail group the newest notification comes first, so id 2 (now−1000) is ahead
        // of id 1 (now−3000).
        assertEquals(2, groups.get(1).notifications.get(0).getId());
        assertEquals("org.example.chat", groups.get(2).packageName);

        // Removing chat's only notification drops its whole group, so the size goes from 3 to 2.
        service.onNotificationRemoved(chat);
        assertEquals(2, groups.size());
    }

    @Test
    public void aCardReusedAfterACustomViewShowsTheNextMessage() {
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        long now = System.currentTimeMillis();
        Notification custom = new Notification.Builder(service, "c")
                .setCustomContentView(new RemoteViews(service.getPackageName(), android.R.layout.simple_list_item_1)).build();
        service.onNotificationPosted(new StatusBarNotification("org.example.custom", "org.example.custom", 6, null, 1000, 0, 0, custom, Process.myUserHandle(), now));
        service.onNotificationPosted(NotificationHost.notification("org.example.mail", 1, "First", now - 3000));
        NotificationPanel panel = service.notificationView;
        // Tapping the handle opens the panel, and 400 ms of idling lets the RecyclerView lay out,
        // so view holders exist for the rows.
        NotificationHost.touch(panel.handle);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        SortedList<AppNotificationGroup> groups = panel.notificationAdapter.notifications;
        // The two app groups occupy rows 1 and 2 in an order the test does not assume; 3 −
        // customRow then picks the other row, e.g. 1 gives 2.
        int customRow = "org.example.custom".equals(groups.get(1).packageName) ? 1 : 2;
        NotificationViewHolder card = (NotificationViewHolder) panel.recyclerView.findViewHolderForAdapterPosition(customRow);
        TextView message = card.headerView.findViewById(R.id.message_label);
        // With the custom content view the message label is hidden, and rebinding the same holder
        // to the mail row must show it again with mail's text.
        assertEquals(View.GONE, message.getVisibility());
        panel.notificationAdapter.onBindViewHolder(card, 3 - customRow);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("First text", message.getText().toString());
    }

    @Test
    public void aGroupExpandsItsCardsOpenAndItsClearRemovesIt() {
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        long now = System.currentTimeMillis();
        service.onNotificationPosted(NotificationHost.notification("org.example.mail", 1, "First", now - 3000));
        service.onNotificationPosted(NotificationHost.notification("org.example.mail", 2, "Second", now - 1000));
        service.onNotificationPosted(NotificationHost.notification("org.example.chat", 3, "Hi", now - 2000));
        NotificationPanel panel = service.notificationView;
        NotificationHost.touch(panel.handle);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        // Row 1 is mail, whose newest post (now−1000) beats chat's (now−2000), because row 0 is
        // the entry with the empty package name.
        NotificationViewHolder mail = (NotificationViewHolder) panel.recyclerView.findViewHolderForAdapterPosition(1);
        mail.headerView.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // The test expects the clicked header to leave expandedLayout in state 3, with the group's
        // one other notification added to extraContainer.
        assertEquals(3, mail.expandedLayout.state);
        assertEquals(1, mail.extraContainer.getChildCount());
        mail.extraContainer.getChildAt(0).performClick();
        // The tapped card must fire its content intent, whose action NotificationHost built as the
        // package plus ".OPEN", and the panel must then close.
        assertEquals("org.example.mail.OPEN", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(panel.opened);

        NotificationHost.touch(panel.handle);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // The holder is looked up again because the panel was closed and reopened, so the earlier
        // one may no longer sit at row 1.
        mail = (NotificationViewHolder) panel.recyclerView.findViewHolderForAdapterPosition(1);
        mail.clearButton.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // After the first click the button must read the clear string; only the second click
        // removes the group, while the panel stays open.
        assertEquals(service.getString(R.string.clear), mail.clearButton.getText().toString());
        mail.clearButton.performClick();
        assertEquals(2, panel.notificationAdapter.notifications.size());
        assertEquals("org.example.chat", panel.notificationAdapter.notifications.get(1).packageName);
        assertTrue(panel.opened);
    }
}
