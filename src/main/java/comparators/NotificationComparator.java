/*
 * Sorts notifications by post time, newest first. Every kind value reaches the single default
 * branch.
 */
package comparators;

import android.service.notification.StatusBarNotification;

import java.util.Comparator;

/**
 * Orders notifications by kind. Kind 1: newest post time first, so index 0 is the one a group
 * shows on its card.
 */
public final class NotificationComparator implements Comparator<StatusBarNotification> {
    public final int kind;

    public NotificationComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(StatusBarNotification a, StatusBarNotification b) {
        switch (kind) {
            default:
                // Comparing b before a reverses the order. Example: a at 200 and b at 100 give
                // Long.compare(100, 200) = -1, so 200 sorts first.
                return Long.compare(b.getPostTime(), a.getPostTime());
        }
    }
}
