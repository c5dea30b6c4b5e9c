/*
 * Finds the launcher activity that matches a given package name and activity name, and hands it to
 * a callback through a Handler. A task built with the Handler constructor runs in mode 0 and scans
 * the launcher activities, posting a follow-up task to that Handler for each match. On API 26 and
 * above the follow-up is an AppPostTask built from the LauncherActivityInfo. Below API 26 it is a
 * second AppLookupTask in mode 1 that holds the ResolveInfo and builds the AppItem when the
 * Handler runs it.
 */
package app.control;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.UserHandle;

import callback.AppItemSink;
import app.support.MultiTypeHolder;
import app.system.AppItem;
import app.tasks.AppPostTask;

import java.util.Iterator;

/**
 * 应用查找器
 */
public final class AppLookupTask implements Runnable {
    public final String activityName;
    public final Context context;
    /**
     * Holds the Handler in mode 0 and the matched ResolveInfo in mode 1; run casts it according to
     * mode.
     */
    public final Object info;
    /**
     * Set only by the constructors: 0 for the scanning task, 1 for the delivering task.
     */
    public final int mode;
    public final AppItemSink callback;
    public final String packageName;

    public AppLookupTask(Context context, String packageName, String activityName, Handler handler, MultiTypeHolder callback) {
        mode = 0;
        this.context = context;
        this.packageName = packageName;
        this.activityName = activityName;
        this.info = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Any mode other than 0 takes the delivery branch, so the mode 1 task posted below always
        // lands there.
        switch (mode) {
            case 0:
                if (Build.VERSION.SDK_INT >= 26) {
                    // 查找特定
                    LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    // Every profile the launcher service reports is scanned, so a package present
                    // in two profiles yields two posts.
                    Iterator it = launcherApps.getProfiles().iterator();
                    while (it.hasNext()) {
                        // A null package asks for every launcher activity of the profile; the name
                        // checks below do the filtering.
                        for (LauncherActivityInfo launcherActivityInfo : launcherApps.getActivityList(null, (UserHandle) it.next())) {
                            String packageName = launcherActivityInfo.getComponentName().getPackageName();
                            String name = launcherActivityInfo.getName();
                            if (packageName.equals(this.packageName)) {
                                if (activityName.equals(name)) {
                                    // 应用找到之后返回包名和活动名
                                    ((Handler) info).post(new AppPostTask(this.callback, packageName, name, launcherActivityInfo, 1));
                                }

                            }
                        }
                    }
                } else {
                    // 查找所有APP
                    Intent intent = new Intent("android.intent.action.MAIN", null);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // Only activities declaring MAIN with category LAUNCHER are returned; flag 0
                    // adds no further filtering.
                    for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
                        String foundPackage = resolveInfo.activityInfo.packageName;
                        String foundActivity = resolveInfo.activityInfo.name;
                        // 查找对应的App包名
                        if (foundPackage.equals(this.packageName)) {
                            if (activityName.equals(foundActivity)) {
                                // 得到对应包名的APP并保存Info
                                ((Handler) info).post(new AppLookupTask(this.callback, foundPackage, foundActivity, resolveInfo, context));
                            }
                        }
                    }
                }
                return;
            default:
                // 构造一个AppItem对象作为返回值
                String label = ((ResolveInfo) info).loadLabel(context.getPackageManager()).toString();
                Drawable loadIcon = ((ResolveInfo) this.info).loadIcon(context.getPackageManager());
                AppItem item = new AppItem(packageName, activityName, label, loadIcon);
                callback.onAppFound(item);
                return;
        }
    }

    // activity及其信息, packageName + activityName
    public AppLookupTask(AppItemSink callback, String packageName, String name, ResolveInfo resolveInfo, Context context) {
        mode = 1;
        this.callback = callback;
        this.packageName = packageName;
        activityName = name;
        info = resolveInfo;
        this.context = context;
    }

}
