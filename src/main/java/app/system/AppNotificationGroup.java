package app.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;

import com.fensanor.icontrol.controlos.R;

import comparators.NotificationComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Eine Gruppe von Android-Benachrichtigungen, die von einer App ausgelöst wurden
 */
public final class AppNotificationGroup {

    /**
     * Das von der App bereitgestellte Symbol
     */
    public Drawable icon = null;
    /**
     * Eine Liste mit den von der App ausgelösten Android-Benachrichtigungen
     */
    public final ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    /**
     * Die Bezeichnung der App
     */
    public String appLabel = "";
    /**
     * Der Paketname der App
     */
    public final String packageName;
    /**
     * Der Zeitpunkt der Veröffentlichung der neuesten Android-Benachrichtigung
     */
    public long latestPostTime = Long.MAX_VALUE;

    /**
     * Konstruktor (leere Gruppe von Android-Benachrichtigungen)
     */
    public AppNotificationGroup() {
        this.packageName = "";
    }

    /**
     * Konstruktor (Gruppe mit einer ersten Android-Benachrichtigung)
     * @param context Android-Verarbeitungsumgebung
     * @param firstNotification Die erste Android-Benachrichtigung
     */
    public AppNotificationGroup(Context context, StatusBarNotification firstNotification) {
        notifications.add(firstNotification);
        this.packageName = firstNotification.getPackageName();
        this.latestPostTime = firstNotification.getPostTime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            for (UserHandle profile : launcher.getProfiles()) {
                for (LauncherActivityInfo info : launcher.getActivityList(null, profile)) {
                    if (info.getComponentName().getPackageName().equals(firstNotification.getPackageName())) {
                        this.appLabel = info.getLabel().toString();
                        this.icon = info.getIcon(0);
                        return;
                    }
                }
            }
        } else {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(mainIntent, 0)) {
                if (info.activityInfo.packageName.equals(firstNotification.getPackageName())) {
                    this.appLabel = info.loadLabel(context.getPackageManager()).toString();
                    this.icon = info.loadIcon(context.getPackageManager());
                    return;
                }
            }
        }
        this.icon = context.getDrawable(R.mipmap.mini_report_problem_2);
        this.appLabel = context.getString(R.string.unknown_application);
    }

    /**
     * Fügt eine neue Android-Benachrichtigung zur Gruppe hinzu
     *
     * @param newNotification Die neue Android-Benachrichtigung
     */
    public void addNotification(StatusBarNotification newNotification) {
        for (StatusBarNotification notification : notifications)
            if (notification.getKey().equals(newNotification.getKey())) return;
        notifications.add(newNotification);
        Collections.sort(notifications, new NotificationComparator(1));
        latestPostTime = 0;
        for (StatusBarNotification notification : notifications)
            latestPostTime = Math.max(latestPostTime, notification.getPostTime());
    }
}
