/*
 * Fetches a forecast over HTTP on a background thread and hands the outcome back to the main
 * thread. load stores the coordinates and starts a thread that executes run. run builds the URL
 * from the stored base and coordinates and parses the body with Gson. Every path through run ends
 * by posting a DispatchRunnable that carries the model, or null.
 */
package weatherdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.d_2;
import com.google.gson.Gson;
import com.fensanor.icontrol.controlos.weather.WeatherModel;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.remoteconfig.DispatchRunnable;
import kotlin.jvm.internal.Ref;
import weathercallbacks.WeatherListener;

/**
 * Downloads the forecast for one place. The server's base URL is the setting "weather_url" (no
 * default: the app names no server); the request is GET <base>/forecast?lat=..&lon=.. and the
 * answer is the forecast JSON read into a WeatherModel. The download runs on its own thread; the
 * result, null on any failure, goes to app.remoteconfig.DispatchRunnable on the main thread, which
 * stores it and tells the listener.
 */
public final class WeatherLoader implements Runnable {
    public static final String KEY_URL = "weather_url";
    public WeatherListener listener;
    public final Context context;
    private double latitude;
    private double longitude;

    public WeatherLoader(Context context, WeatherListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void load(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // load returns at once; the result arrives later through the main looper.
        new Thread(this, "weather").start();
    }

    @Override
    public final void run() {
        // The Ref holder lets the result be filled inside the try and then handed to the runnable.
        Ref.ObjectRef<WeatherModel> result = new Ref.ObjectRef<>();
        try {
            String base = ((SharedPreferences) d_2.s(this.context).p).getString(KEY_URL, "");
            // The doubles use Java's default formatting; for example, 51.5 and -0.12 give
            // lat=51.5&lon=-0.12.
            URL url = new URL(base + "/forecast?lat=" + this.latitude + "&lon=" + this.longitude);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Both the connect and the read timeout are 15 s, so a stalled server ends in the
            // catch instead of blocking the thread indefinitely.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // try-with-resources closes the reader and finally disconnects, whether or not parsing
            // succeeds. An HTTP error status makes getInputStream throw, which lands in the catch.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                result.element = new Gson().fromJson(reader, WeatherModel.class);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // No setting, no server, an HTTP error or JSON that does not parse: no forecast.
            result.element = null;
        }
        // Posting to the main looper runs DispatchRunnable on the UI thread. The loader itself and
        // 3 are passed through as given.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(result, this, this.context, 3));
    }
}
