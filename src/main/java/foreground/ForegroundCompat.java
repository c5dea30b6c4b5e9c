package foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * ServiceScreen's foreground start from API 29: the notification id 12223, as below 29, with the
 * media-projection type that a capture service must declare.
 */
public final class ForegroundCompat {
    private ForegroundCompat() {}

    public static void startForeground(Service service, Notification notification) {
        service.startForeground(12223, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }
}
