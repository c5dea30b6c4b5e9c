/*
 * Static checks of device connectivity settings, each returning false when the state cannot be
 * read. Location and airplane mode are read through public APIs. Hotspot and mobile-data state are
 * read by reflection on methods looked up on the WifiManager and ConnectivityManager classes.
 */
package app.control;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.Method;

public abstract class NetworkStateUtils {
   /**
    * True if either the GPS provider or the network provider is enabled; a provider that throws
    * counts as disabled.
    */
   public static boolean isLocationEnabled(Context context) {
      LocationManager locationManager = (LocationManager)context.getSystemService("location");
      boolean enabled = false;
      boolean fallback = false;

      boolean gpsEnabled;
      try {
         gpsEnabled = locationManager.isProviderEnabled("gps");
      } catch (Exception e) {
         gpsEnabled = false;
      }

      boolean networkEnabled;
      try {
         networkEnabled = locationManager.isProviderEnabled("network");
      } catch (Exception e) {
         networkEnabled = fallback;
      }

      if(gpsEnabled || networkEnabled) {
         enabled = true;
      }

      return enabled;
   }

   public static boolean isAirplaneModeOn(Context context) {
      try {
         // Reads airplane_mode_on from Settings.System; a missing setting yields false.
         if(Settings.System.getInt(context.getContentResolver(), "airplane_mode_on") == 1) {
            return true;
         }
      } catch (Settings.SettingNotFoundException e) {
         return false;
      }

      return false;
   }

   public static boolean isWifiHotspotEnabled(Context context) {
      WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService("wifi");
      boolean enabled;
      if(wifiManager != null) {
         try {
            // Calls getWifiApState by reflection; a null manager or any reflection failure yields
            // false.
            Method method = wifiManager.getClass().getDeclaredMethod("getWifiApState", new Class[0]);
            method.setAccessible(true);
            int state = ((Integer)method.invoke(wifiManager, new Object[0])).intValue();
            // Only states 12 and 13 count as enabled.
            if(state != 12 && state != 13) {
               return false;
            } else {
               enabled = true;
            }
         } catch (Exception e) {
            return false;
         }
      } else {
         enabled = false;
      }

      return enabled;
   }

   public static boolean isMobileDataEnabled(Context context) {
      boolean enabled = false;
      try {
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
         // Looks up getMobileDataEnabled on the manager's runtime class; any exception, including
         // a missing method, leaves the result false.
         Method method = Class.forName(connectivityManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled", new Class[0]);
         method.setAccessible(true);
         enabled = ((Boolean)method.invoke(connectivityManager, new Object[0])).booleanValue();
      } catch (Exception e) {
      }

      return enabled;
   }
}
