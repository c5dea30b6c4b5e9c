/*
 * Gathers the static helpers the control panel service uses: layout animation, bitmap cropping,
 * finding and launching system apps, reading stored settings with fallback defaults, localized day
 * and month names, time formatting, saving screenshots and vibration. The class is abstract and
 * has only static members, so callers use it without an instance. Most settings helpers read the
 * private preferences file "sharedpreferences", either through getPreferences or by opening it by
 * name, so any key written to that file changes what they return. Screen size helpers feed
 * getPanelHeight and getNotificationStyle, and no method needs another to be called first.
 */
package app.control;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.UserHandle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fensanor.icontrol.controlos.item.ItemVideoConfig;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import app.system.AppItem;
import app.system.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class ControlHelper {
    /**
     * Builds a LayoutTransition whose appearing and disappearing animations are 300 ms
     * accelerating alpha fades, while the change animations keep the LayoutTransition defaults.
     * The animators get a null target because LayoutTransition clones them and sets each animated
     * child as the target when it runs them.
     */
    public static LayoutTransition createLayoutTransition() {

        // Fade-out animation : Animator #1
        ObjectAnimator disappearingAnimator = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        disappearingAnimator.setDuration(300);
        disappearingAnimator.setInterpolator(new AccelerateInterpolator());

        // Fade-in animation : Animator #2
        ObjectAnimator appearingAnimator = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
        appearingAnimator.setDuration(300);
        appearingAnimator.setInterpolator(new AccelerateInterpolator());

        // Creates the LayoutTransition object
        LayoutTransition layoutTransition = new LayoutTransition();

        // Animates views appearing
        layoutTransition.setAnimator(LayoutTransition.APPEARING, appearingAnimator);
        // Animates views disappearing
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimator);

        return layoutTransition;
    }

    /**
     * Trims transparent margins by probing only the middle row for the left and right edges and
     * only the middle column for the top and bottom edges, so pixels elsewhere are never checked.
     * Example: in a 100 by 100 bitmap whose middle row is opaque from x 10 to 89 and whose middle
     * column is opaque from y 20 to 79, the crop starts at (10, 20) and is 80 by 60.
     */
    public static Bitmap cropTransparentBorders(Bitmap bmp) {
        int startX = 0;
        // endX starts at the full width, so if the middle row has no opaque pixel the horizontal
        // range stays the whole width, just as startX stays 0.
        int endX = bmp.getWidth();
        // First non-transparent column along the middle row
        for (int col = 0; col < bmp.getWidth(); col++) {
            if (Color.alpha(bmp.getPixel(col, bmp.getHeight() / 2)) > 0) {
                startX = col;
                break;
            }
        }
        int startY = 0;
        // First non-transparent row along the middle column
        for (int row = 0; row < bmp.getHeight(); row++) {
            if (Color.alpha(bmp.getPixel(bmp.getWidth() / 2, row)) > 0) {
                startY = row;
                break;
            }
        }
        // Just past the last non-transparent column along the middle row
        for (int col = bmp.getWidth() - 1; col >= 0; col--) {
            if (Color.alpha(bmp.getPixel(col, bmp.getHeight() / 2)) > 0) {
                endX = col + 1;
                break;
            }
        }
        int endY = bmp.getHeight();
        // Just past the last non-transparent row along the middle column
        for (int row = bmp.getHeight() - 1; row >= 0; row--) {
            if (Color.alpha(bmp.getPixel(bmp.getWidth() / 2, row)) > 0) {
                endY = row + 1;
                break;
            }
        }

        if (endX < startX || endY < startY) return null;

        // Width and height are end minus start because both end bounds are exclusive, one past the
        // last opaque pixel.
        return Bitmap.createBitmap(bmp, startX, startY, endX - startX, endY - startY);
    }

    /**
     * Looks through launcher activities for the first system app whose package name contains any
     * of the given substrings, and returns its package, activity class, label and icon as an
     * AppItem. It returns null when nothing matches or when no substring is passed. Matching is by
     * substring, so one argument can match several packages, and the first hit in list order wins.
     */
    public static AppItem findLauncherApp(ServiceNotification service, String... packageName) {
        boolean found = false;
        String pName = "";
        String className = "";
        String appName = "";
        Drawable icon = null;
        // From API 26 the search walks every user profile through LauncherApps. Older releases
        // query the package manager for ACTION_MAIN activities in the launcher category.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LauncherApps launcherApps = (LauncherApps) service.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<UserHandle> profiles = launcherApps.getProfiles();
            for (UserHandle profile : profiles) {
                // A null package name asks for the launcher activities of all packages in this
                // profile.
                List<LauncherActivityInfo> list = launcherApps.getActivityList(null, profile);
                for (LauncherActivityInfo info : list) {
                    // Only system apps are matched
                    if ((info.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        continue;
                    }
                    pName = info.getComponentName().getPackageName();
                    for (String p : packageName) {
                        if (pName.contains(p)) {
                            found = true;
                            className = info.getName();
                            appName = info.getLabel().toString();
                            // Density 0 asks LauncherApps for the icon at the default density.
                            icon = info.getIcon(0);
                            if (found) {
                                break;
                            }
                        }
                    }
                    // These breaks end both the activity loop and the profile loop, so pName and
                    // the other fields keep the values of the match. Without them a later
                    // iteration would overwrite pName before the AppItem is built.
                    if (found) {
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
            if (found) {
                return new AppItem(pName, className, appName, icon);
            }
            return null;
        }
        final String mainPackege = Intent.ACTION_MAIN;
        Intent intentLauncher = new Intent(mainPackege, null);
        intentLauncher.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resInfos = service.getPackageManager().queryIntentActivities(intentLauncher, 0);
        for (ResolveInfo info : resInfos) {
            // Only system apps are matched
            if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            pName = info.activityInfo.packageName;
            for (String p : packageName) {
                if (pName.contains(p)) {
                    found = true;
                    pName = info.activityInfo.packageName;
                    className = info.activityInfo.name;
                    appName = info.loadLabel(service.getPackageManager()).toString();
                    icon = info.loadIcon(service.getPackageManager());
                    // The older path returns directly at the first match, which gives the same
                    // first-hit rule as the early exits above.
                    if (found) return new AppItem(pName, className, appName, icon);
                }
            }
        }
        return null;
    }

    /**
     * Reads the saved control page layout from the "new_arr_control" key and parses it with Gson
     * into the type given by ItemPageListToken, returning null if parsing throws. When the key is
     * absent, the embedded default JSON is used. It holds three pages, each an object with an
     * arrItem list and an icon, and every item has a grid position locX/locY, a span spanX/spanY,
     * a name, a style and a type. The first page places eighteen items across columns 0 to 3, and
     * the other two pages each hold one item spanning 4 by 8.
     */
    public static ArrayList loadDefaultLayout(Context context) {
        String json = context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getString("new_arr_control", "[{\"arrItem\":[{\"locX\":0,\"locY\":0,\"name\":\"Connectivity\",\"spanX\":2,\"spanY\":2,\"style\":50,\"type\":9},{\"locX\":2,\"locY\":0,\"name\":\"Now Playing\",\"spanX\":2,\"spanY\":2,\"style\":1,\"type\":12},{\"locX\":0,\"locY\":2,\"name\":\"Flashlight\",\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":3},{\"locX\":1,\"locY\":2,\"name\":\"Orientation lock\",\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":2},{\"locX\":2,\"locY\":2,\"name\":\"Screenshot\",\"spanX\":1,\"spanY\":1,\"style\":2,\"type\":2},{\"locX\":3,\"locY\":2,\"name\":\"Screen Record\",\"spanX\":1,\"spanY\":1,\"style\":1,\"type\":2},{\"locX\":0,\"locY\":3,\"name\":\"Screen Timeout\",\"spanX\":2,\"spanY\":1,\"style\":4,\"type\":2},{\"locX\":2,\"locY\":3,\"name\":\"Focus\",\"spanX\":2,\"spanY\":1,\"style\":0,\"type\":10},{\"locX\":0,\"locY\":4,\"name\":\"Location\\n\",\"spanX\":1,\"spanY\":1,\"style\":6,\"type\":9},{\"locX\":1,\"locY\":4,\"name\":\"Translate\",\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":5},{\"locX\":2,\"locY\":4,\"name\":\"Brightness\",\"spanX\":1,\"spanY\":2,\"style\":3,\"type\":2},{\"locX\":3,\"locY\":4,\"name\":\"Music\",\"spanX\":1,\"spanY\":2,\"style\":0,\"type\":1},{\"locX\":0,\"locY\":5,\"name\":\"Calculator\",\"spanX\":1,\"spanY\":1,\"style\":2,\"type\":3},{\"locX\":1,\"locY\":5,\"name\":\"Camera\",\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":4},{\"locX\":0,\"locY\":6,\"name\":\"Alarm\",\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":6},{\"locX\":1,\"locY\":6,\"name\":\"Voice record\",\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":7},{\"locX\":2,\"locY\":6,\"name\":\"QR Code\",\"spanX\":1,\"spanY\":1,\"style\":3,\"type\":3},{\"locX\":3,\"locY\":6,\"name\":\"Low Power Mode\",\"spanX\":1,\"spanY\":1,\"style\":1,\"type\":3}],\"icon\":\"\udbc0\udeb5\"},{\"arrItem\":[{\"locX\":0,\"locY\":0,\"name\":\"Connectivity\",\"spanX\":4,\"spanY\":8,\"style\":60,\"type\":9}],\"icon\":\"\udbc1\udd80\"},{\"arrItem\":[{\"locX\":0,\"locY\":0,\"name\":\"Now Playing\",\"spanX\":4,\"spanY\":8,\"style\":5,\"type\":12}],\"icon\":\"\udbc1\udc6a\"}]");
        try{
            Type type = new ItemPageListToken().getType();
            return new Gson().fromJson(json, type);
        }catch(Exception e){
            return null;
        }
    }

    // Short day names, by Calendar.DAY_OF_WEEK
    public static String getShortDayName( Context context, int cate) {
        // Maps a day-of-week value to a string resource. The value 1 (Calendar.SUNDAY) and any
        // value outside 2 to 7 both take the default branch. The IDs are literal resource
        // integers, so they resolve correctly only while they match the app's generated resource
        // table.
        String categoryName = null;
        switch(cate){
            case 2:
                categoryName = context.getResources().getString(2131886341);
                break;
            case 3:
                categoryName = context.getResources().getString(2131886540);
                break;
            case 4:
                categoryName = context.getResources().getString(2131886571);
                break;
            case 5:
                categoryName = context.getResources().getString(2131886527);
                break;
            case 6:
                categoryName = context.getResources().getString(2131886240);
                break;
            case 7:
                categoryName = context.getResources().getString(2131886487);
                break;
            default:
                categoryName = context.getResources().getString(2131886515);
                break;
        }
        return categoryName;
    }


    // Day names, by Calendar.DAY_OF_WEEK
    public static String getDayName( Context context, int type){
        // Uses the same case values as getShortDayName, with 1 and out-of-range values again
        // taking the default branch. It calls context.getString directly, which returns the same
        // string for an ID as going through getResources.
        String categorySummary =null;
        // Keep these cases in step with getShortDayName so each day has both names.
        switch(type){
            case 2:
                categorySummary = context.getString(2131886342);
                break;
            case 3:
                categorySummary = context.getString(2131886541);
                break;
            case 4:
                categorySummary = context.getString(2131886572);
                break;
            case 5:
                categorySummary = context.getString(2131886528);
                break;
            case 6:
                categorySummary = context.getString(2131886241);
                break;
            case 7:
                categorySummary = context.getString(2131886488);
                break;
            default:
                categorySummary = context.getString(2131886516);
                break;
        }
        return categorySummary;
    }

    /** The live display width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns a saved "height_screen" value when one exists and otherwise the current display
     * height in pixels, so a saved value overrides the live metric. getScreenWidth has no such
     * override.
     */
    public static int getScreenHeight(Context context) {
        return context .getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("height_screen",
                context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Computes a height in pixels from the smaller screen side and from the usable height left
     * after subtracting two dimension resources read as top and bottom paddings. If the usable
     * height exceeds 1.64 times the smaller side, the result is 20.5% of that side. Otherwise it
     * is one eighth of the usable height. Example: a smaller side of 1080, a height of 2340 and
     * paddings of 100 and 60 leave 2180, which exceeds 1771.2, so the result is 1080 * 205 / 1000
     * = 221 by integer division. With a height of 1600 the usable height is 1440, giving 180.
     */
    public static final int getPanelHeight(Context context) {
        int cornerRadius = ControlHelper.getSmallerScreenSide(context);

        float mNotificationTopPadding = context.getResources().getDimension(2131166750);
        float mNotificationBottomPadding = context.getResources().getDimension(2131166745);
        float sizeItem = getScreenHeight(context) - mNotificationTopPadding - mNotificationBottomPadding;
        if(sizeItem > cornerRadius * 1.64f){
            return (int) (cornerRadius * 205/1000);
        }else{
            return (int) (sizeItem / 8);
        }
    }



    // Month names, by Calendar.MONTH
    public static String getMonthName( Context context, int type){
        // Maps a Calendar.MONTH value from 0 to 10 to a string resource. The value 11 and any
        // out-of-range value share the default branch.
        String controlName = null;
        switch(type){
            case 0:
                controlName = context.getString(2131886250);
                break;
            case 1:
                controlName = context.getString(2131886249);
                break;
            case 2:
                controlName = context.getString(2131886253);
                break;
            case 3:
                controlName = context.getString(2131886245);
                break;
            case 4:
                controlName = context.getString(2131886254);
                break;
            case 5:
                controlName = context.getString(2131886252);
                break;
            case 6:
                controlName = context.getString(2131886251);
                break;
            case 7:
                controlName = context.getString(2131886246);
                break;
            case 8:
                controlName = context.getString(2131886257);
                break;
            case 9:
                controlName = context.getString(2131886256);
                break;
            case 10:
                controlName = context.getString(2131886255);
                break;
            default:
                controlName = context.getString(2131886247);
                break;
        }
        return controlName;
    }

    /**
     * Parses the video recording settings stored as JSON under "record". An empty or missing value
     * yields a default ItemVideoConfig built from fixed constructor arguments. A parse exception
     * from a malformed stored value is not caught here, so it reaches the caller, whereas
     * loadDefaultLayout returns null in that case.
     */
    public static ItemVideoConfig getVideoConfig(Context context) {
        String json = context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getString("record", "");
        if (!json.isEmpty()) {
            Type token = new ItemVideoConfigToken().getType();
            return new Gson().fromJson(json, token);
        }
        return new ItemVideoConfig(false, 1, true, 2500000, 30, 1, 16000, 160000);
    }

    /**
     * Opens the same private "sharedpreferences" file that the other settings helpers open by
     * name, so all of them share one set of keys.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns a three-element array in the order width, height, color, each read from its own key.
     * The defaults are one fifth and one twentieth of the smaller screen side plus a fixed ARGB
     * color. Example: a smaller side of 1080 gives a default width of 216 and a default height of
     * 54.
     */
    public static int[] getNotificationStyle(Context context) {
        return new int[] {
                getPreferences(context).getInt("width_notification", getSmallerScreenSide(context) / 5),
                context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("height_notification", getSmallerScreenSide(context) / 20),
                context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("color_notification", Color.parseColor("#94FFDC58"))
        };
    }


    /**
     * Reads "theme_control" with a default of 2. Only the value 3 is rewritten, so any other
     * stored integer is returned unchanged. Example: at 18:30 the hour is 18, which fails hour <
     * 18, so mode 3 becomes 2.
     */
    public static int getThemeMode(Context context) {
        int mode = getPreferences(context).getInt("theme_control", 2);
        // Mode 3 follows the time of day: light from 6:00 to 18:00, dark otherwise
        if (mode == 3) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            mode = (hour >= 6 && hour < 18) ? 1 : 2;
        }
        return mode;
    }

    /**
     * Returns the stored "time_from" value in epoch milliseconds, where -1 marks an unset value.
     * The fallback is a fixed calendar day at 22:00 in the default time zone. Calendar.set leaves
     * seconds and milliseconds at their current values, so two fallback results can differ
     * slightly.
     */
    public static long getStartTime(Context context) {
        long time = getPreferences(context).getLong("time_from", -1L);
        if (time == -1L) {
            Calendar fromTime = Calendar.getInstance();
            fromTime.set(2021, 10, 30, 22, 0);
            return fromTime.getTimeInMillis();
        }
        return time;
    }

    /**
     * Follows the same scheme as getStartTime for the "time_to" key. Its fallback falls on the
     * same fixed day at 7:00, earlier than the start fallback.
     */
    public static long getEndTime(Context context) {
        long time = getPreferences(context).getLong("time_to", -1L);
        if (time == -1L) {
            Calendar fromTime = Calendar.getInstance();
            fromTime.set(2021, 10, 30, 7, 0);
            return fromTime.getTimeInMillis();
        }
        return time;
    }

    /**
     * Returns the stored "wallpaper_gallery" string, or an empty string when none is saved.
     */
    public static String getWallpaperGallery(Context context) {
        return getPreferences(context).getString("wallpaper_gallery","");
    }
    /**
     * Takes the minimum of the live width and height, so the result is the same in portrait and
     * landscape. For a 1080 by 2340 display it is 1080.
     */
    public static int getSmallerScreenSide(Context context) {
        return (int) Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Format time from milliseconds to m:ss.
     */
    public static String formatTime(boolean isRemaining, long time) {
        StringBuilder stringBuilder = new StringBuilder();

        // Minutes are not wrapped into hours, so 3,725,000 ms formats as "62:05". Seconds below
        // ten get a leading zero, so 65,000 ms gives "1:05", or "-1:05" when isRemaining is true.
        long seconds = time / 1000;
        long minutes = seconds / 60;
        seconds %= 60;

        if (isRemaining)
            stringBuilder.append("-");

        stringBuilder.append(minutes).append(":");
        if (seconds < 10)
            stringBuilder.append("0");
        stringBuilder.append(seconds);

        return stringBuilder.toString();
    }

    /**
     * Create a circular drawable of the specified color.
     */
    public static GradientDrawable createOvalDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // setSize sets a 150 by 150 pixel intrinsic size, and the drawable still stretches to
        // whatever bounds it is drawn in.
        drawable.setSize(150, 150);
        drawable.setColor(color);
        return drawable;
    }


    /**
     * Starts the activity named by app.title as the package and app.summary as the class. If that
     * activity does not exist, it shows a short toast with a fixed string resource instead of
     * throwing. FLAG_ACTIVITY_NEW_TASK is required because the caller is a service, not an
     * activity.
     */
    public static void launchApp(ServiceNotification service, AppItem app) {
        try{
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launcherIntent.setComponent(new ComponentName(app.title, app.summary));
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            service.startActivity(launcherIntent);
        }catch(ActivityNotFoundException e){
            Toast.makeText( service, 2131886422, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the still-image camera action in a new task. Any exception, not only a missing
     * activity, is turned into a toast.
     */
    public static void openCamera(ServiceNotification service) {
        try {
            Intent cameraIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(cameraIntent);
        } catch (Exception e) {
            Toast.makeText(service, 2131886164, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openUrl( ContextWrapper context,  String url){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The replace changes every "HTTPS" in the string, not only the scheme. A lowercase
            // scheme matters because intent filters compare schemes case-sensitively.
            intent.setData(Uri.parse(url.replace("HTTPS", "https")));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch(ActivityNotFoundException e){
            Toast.makeText( context,  context.getString(2131886419), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves a screenshot bitmap to the gallery and returns its Uri.
     */
    public static Uri saveScreenshot(Context context, Bitmap bitmap,
                                     Bitmap.CompressFormat format, String filename) throws IOException {
        // Writes the bitmap at quality 95, which lossless formats such as PNG ignore, and returns
        // a Uri for the new image, passing any IOException on to the caller. From API 29 the image
        // goes through MediaStore into DCIM/Screenshots, using the filename as the display name
        // and PNG or else JPEG as the MIME type. Below API 29 the code writes a file into the
        // public Pictures/Screenshots directory and appends a .png or .jpg extension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use MediaStore on API 29+
            ContentResolver resolver = context.getContentResolver();
            String mimeType = (format == Bitmap.CompressFormat.PNG) ? "image/png" : "image/jpeg";
            String relativePath = Environment.DIRECTORY_DCIM + File.separator + "Screenshots";

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);

            // insert returns null when the record cannot be created, and the check below turns
            // that into an IOException.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos = null;

            try {
                if (imageUri == null) throw new IOException("Failed to create new MediaStore record.");

                fos = resolver.openOutputStream(imageUri);

                if (fos == null) throw new IOException("Failed to get output stream.");

                if (!bitmap.compress(format, 95, fos))
                    throw new IOException("Failed to save bitmap.");
            } catch (IOException e) {
                // Remove the incomplete MediaStore record
                if (imageUri != null)
                    resolver.delete(imageUri, null, null);
                // Rethrowing after the cleanup keeps the failure visible to the caller, and the
                // finally block still closes the stream.
                throw e;
            } finally {
                if (fos != null)
                    fos.close();
            }

            // Returns the MediaStore content Uri, while the older branch returns a file Uri.
            return imageUri;
        } else {
            // Save to external storage on API < 29
            String baseDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            String relativePath = baseDirectory + File.separator + "Screenshots";
            File dir = new File(relativePath);
            if (!dir.exists())
                dir.mkdirs();

            // Create an image file name
            String extension = (format == Bitmap.CompressFormat.PNG) ? ".png" : ".jpg";
            File file = new File(relativePath, filename + extension);
            // createNewFile returns false without an error when the file already exists, and the
            // stream opened next then overwrites it.
            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(format, 95, fos);
            fos.close();

            // Add the screenshot to system gallery
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);

            return Uri.fromFile(file);
        }


    }

    /**
     * Pads single-digit values with a zero, so 7 gives "07" and 12 gives "12".
     */
    public static String formatTwoDigits( int number) {
        return (number < 10) ? "0" + number : "" + number;
    }

    /**
     * Helper function to vibrate the phone
     */
    public static void vibrate(Context context) {
        // The null check skips vibration when the service lookup returns nothing. From API 26 the
        // effect comes from NotificationHelper.createOneShotVibration, and older releases use a
        // fixed 100 ms vibration.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(vibrator != null){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                vibrator.vibrate(NotificationHelper.createOneShotVibration());
            }else{
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Reads "vibration_control" and treats an unset key as disabled.
     */
    public static boolean isVibrationEnabled(ServiceNotification service) {
       return getPreferences(service).getBoolean("vibration_control", false);
    }
}
