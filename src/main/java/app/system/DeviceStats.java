/*
 * Collects a snapshot of device state into public fields: battery charge, charging flag and
 * temperature from the sticky battery broadcast, and per-volume capacity as a list of StorageInfo
 * entries. readBatteryStatus fills the battery fields and readStorageVolumes rebuilds the volume
 * list. readStorageVolumes must run before getPrimaryUsedPercent, which otherwise finds a null
 * list. The static helpers format the device name and byte counts without touching any instance
 * state.
 */
package app.system;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import platform.StorageVolumeWriter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Geräteinformationen (u.a. Akkuzustand, Temperatur, Speicherkapazität etc.)
 */
public final class DeviceStats {

    public DeviceStats() {
    }

    /**
     * Smartphone wird geladen?
     */
    public boolean charging;

    /**
     * Akku-Temperatur
     */
    public float temperature;

    /**
     * Akku-Ladezustand (in %)
     */
    public int batteryLevel;

    /**
     * Verfügbare Speicherinformationen (primärer und sekundärer Speicher)
     */
    public ArrayList<StorageInfo> volumes;

    /**
     * Verfügbare Speicherkapazität
     */
    public long freeSpace;

    /**
     * Gesamte Speicherkapazität
     */
    public long totalSpace;

    /**
     * Upper-cases only the first character and leaves the rest untouched; null or empty input
     * yields an empty string, e.g. "acme" becomes "Acme" and "ACME" is returned as is.
     */
    public static String capitalize(String str) {
        if (str == null || str.isEmpty())
            return "";
        char firstChar = str.charAt(0);
        if (Character.isUpperCase(firstChar))
            return str;
        else
            return Character.toUpperCase(firstChar) + str.substring(1);
    }

    /**
     * Auslesen der Produktbezeichnung des Smartphones
     *
     * @return Produktbezeichnung
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive and avoids repeating the manufacturer, e.g.
        // manufacturer "acme" with model "acme X1" gives "Acme X1", while model "X1" also gives
        // "Acme X1" by joining both.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Speicherkapazität lesbar formatieren
     *
     * @param bytes Speicherkapazität
     * @return Formatierte Bezeichnung
     */
    public static String formatSize(long bytes) {
        // Magnitudes below 1000 are returned as plain digits, e.g. 512 becomes "512".
        if (-1000 < bytes && bytes < 1000)
            return bytes + "";
        StringCharacterIterator ci = new StringCharacterIterator("");
        // Each pass divides by 1000 until the magnitude drops under 999950, so the final division
        // by 1000.0 yields a value under 999.95; e.g. 1500000 is divided once to 1500, and the
        // formatter receives 1.5.
        while (bytes <= -999950 || bytes >= 999950) {
            bytes /= 1000;
            ci.next();
        }
        return String.format("", bytes / 1000.0, ci.current());
    }

    /**
     * Speicherauslastung (in %)
     */
    public final int getUsedPercent() {
        // Integer arithmetic truncates, e.g. total 200 and free 50 give 150 * 100 / 200 = 75; a
        // zero or negative total returns 0 instead of dividing.
        if (totalSpace > 0)
            return (int) ((totalSpace - freeSpace) * 100 / totalSpace);
        return 0;
    }

    /**
     * Auslastung des ersten Speichervolumes in %
     */
    public final int getPrimaryUsedPercent() {
        // Uses element 0 whatever its primary flag; on API 26+ the order follows the storage
        // manager's volume list. Only readStorageVolumes creates the list, so calling this first
        // throws on the null list.
        if (!this.volumes.isEmpty()) {
            StorageInfo primaryVolume = this.volumes.get(0);
            if (primaryVolume != null && primaryVolume.total != 0)
                return (int) ((primaryVolume.total - primaryVolume.free) * 100 / primaryVolume.total);
        }
        return 0;
    }

    /**
     * Akkuparameter auslesen (u.a. Ladezustand, Temperatur, Spannung etc.)
     *
     * @param context Android-Verarbeitungsumgebung
     */
    public final void readBatteryStatus(Context context) {
        // Reset first so that a missing broadcast reports not charging, while temperature and
        // level keep their previous values.
        this.charging = false;
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery intent, or null.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (null != batteryIntent) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // The extra is given in tenths of a degree Celsius, e.g. 312 becomes 31.2.
            this.temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10F;
            int voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            this.charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            // Scaling by 100 before dividing keeps the percentage, e.g. level 45 on scale 50 gives
            // 4500 / 50 = 90.
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100;
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            this.batteryLevel = (int) ((float) level / scale);
        }
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
    }

    /**
     * Einlesen der verfügbaren Speicherkapazitäten (primärer und sekundärer Speicher)
     *
     * @param context Android-Verarbeitungsumgebung
     */
    public final void readStorageVolumes(Context context) {
        // The list is reused and cleared, so each call replaces the previous entries instead of
        // appending to them.
        if (this.volumes == null)
            this.volumes = new ArrayList<>();
        else
            this.volumes.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            // For each volume a filesystem path is resolved through a chain of fallbacks, each
            // tried only while the path is still null; the path is used only for non-primary
            // volumes.
            for (StorageVolume volume : storageManager.getStorageVolumes()) {
                String path = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File directoryFile = volume.getDirectory();
                    if (directoryFile != null) {
                        path = directoryFile.getAbsolutePath();
                        if (path.isEmpty()) path = null;
                    }
                }
                if (path == null) {
                    try {
                        // Reflective lookups of hidden accessors; any failure, including a missing
                        // method, is swallowed so the next fallback runs.
                        Method getPathMethod = volume.getClass().getMethod("getPath");
                        Object pathResult = getPathMethod.invoke(volume);
                        if (pathResult != null)
                            path = pathResult.toString();
                    } catch (Exception ignored) {
                    }

                    if (path == null) {
                        try {
                            Method getPathFileMethod = volume.getClass().getMethod("getPathFile");
                            Object pathFileResult = getPathFileMethod.invoke(volume);
                            if (pathFileResult instanceof File) {
                                File volumeFile = (File) pathFileResult;
                                String absolutePath = volumeFile.getAbsolutePath();
                                if (!absolutePath.isEmpty())
                                    path = absolutePath;
                            }
                        } catch (Exception ignored) {
                        }

                        if (path == null) {
                            // Matches the app's external files directories against this volume and
                            // takes the parent of the matching directory; if that parent is
                            // unusable but itself belongs to a volume, the files directory path is
                            // used instead.
                            File[] externalFilesDirs = context.getExternalFilesDirs(null);
                            if (externalFilesDirs != null) {
                                for (File f : externalFilesDirs) {
                                    StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                                    StorageVolume sv = sm.getStorageVolume(f);
                                    if (sv != null && sv.equals(volume)) {
                                        File parentFile = f.getParentFile();
                                        if (parentFile != null && !parentFile.getAbsolutePath().isEmpty()) {
                                            path = parentFile.getAbsolutePath();
                                            break;
                                        }
                                        StorageVolume parentSv = sm.getStorageVolume(parentFile);
                                        if (parentSv != null) {
                                            path = f.getAbsolutePath();
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (path == null) {
                            Parcel parcel = Parcel.obtain();
                            try {
                                StorageVolumeWriter.writeToParcel(volume, parcel);
                                // Writing leaves the position at the end, so it is rewound before
                                // reading; the first string is read only to skip past it, and the
                                // second becomes the path.
                                parcel.setDataPosition(0);
                                String filesystemId = parcel.readString();
                                String filesystemPath = parcel.readString();
                                path = filesystemPath;
                            } catch (Exception ignored) {
                            } finally {
                                // Recycled in finally so the pooled parcel is returned even when
                                // writing or reading throws.
                                parcel.recycle();
                            }
                        }
                    }
                }
                // Primary storage is measured through StorageStatsManager for the default UUID,
                // regardless of the resolved path; an IOException leaves the volume out of the
                // list.
                if (volume.isPrimary()) {
                    try {
                        UUID uuid = StorageManager.UUID_DEFAULT;
                        long totalSpace = storageStatsManager.getTotalBytes(uuid);
                        long freeSpace = storageStatsManager.getFreeBytes(uuid);
                        this.volumes.add(new StorageInfo(true, totalSpace, freeSpace));
                    } catch (IOException ignored) {
                    }
                } else {
                    // Secondary volumes without a path are left out; File reports 0 for a path
                    // that names no partition.
                    if (path != null) {
                        File pathFile = new File(path);
                        long freeSpace = pathFile.getFreeSpace();
                        long totalSpace = pathFile.getTotalSpace();
                        this.volumes.add(new StorageInfo(false, totalSpace, freeSpace));
                    }
                }
            }
        } else {
            // Before API 26 only the external storage directory is measured, as a single entry
            // flagged non-primary; free space is the number of blocks available to the app times
            // the block size.
            @SuppressWarnings("deprecation") StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long totalSpace = stat.getTotalBytes();
            long blockSize = stat.getBlockSizeLong();
            long freeSpace = stat.getAvailableBlocksLong() * blockSize;
            this.volumes.add(new StorageInfo(false, totalSpace, freeSpace));
        }
    }
}
