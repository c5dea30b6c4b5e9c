package weatherserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather service the app downloads its forecast from (weatherdata.WeatherLoader);
 * the app names no server. A small HTTP server on 127.0.0.1 at a free port, run by the tests and
 * the start runner, which store its base URL in the app's setting "weather_url".
 *
 * GET /forecast?lat=..&lon=.. answers forecast JSON in the keys of the app's weather model
 * (com.fensanor.icontrol.controlos.weather.*), made up from the request's coordinates and the
 * clock: it is no real forecast. Local time is taken as UTC plus lon/15 hours. Temperatures fall
 * with the latitude and swing over the day; the condition follows a fixed pattern of place, day
 * and hour. Any other path answers 404.
 */
public final class WeatherServer implements HttpHandler {
    // The condition codes converters.WeatherConditions knows, with their texts.
    private static final int[] CODES = {1000, 1003, 1006, 1030, 1063, 1066, 1087};
    private static final String[] TEXTS = {"Clear", "Partly cloudy", "Cloudy", "Fog", "Rain", "Snow", "Thunderstorm"};
    private static final int DAYS = 7;

    private final HttpServer server;

    private WeatherServer(HttpServer server) {
        this.server = server;
    }

    public static WeatherServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        WeatherServer weather = new WeatherServer(http);
        http.createContext("/", weather);
        http.start();
        return weather;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        byte[] body = new byte[0];
        URI uri = exchange.getRequestURI();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        if ("/forecast".equals(uri.getPath()) && query.containsKey("lat") && query.containsKey("lon")) {
            try {
                double lat = Double.parseDouble(query.get("lat"));
                double lon = Double.parseDouble(query.get("lon"));
                body = forecast(lat, lon, System.currentTimeMillis() / 1000L).toString().getBytes(StandardCharsets.UTF_8);
                status = 200;
            } catch (NumberFormatException e) {
                status = 400;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }

    /** The whole answer for one place at the given time (Unix seconds). */
    public static JsonObject forecast(double lat, double lon, long now) {
        long offset = Math.round(lon / 15.0) * 3600L;
        long localMidnight = Math.floorDiv(now + offset, 86400L) * 86400L - offset;

        JsonObject location = new JsonObject();
        location.addProperty("name", String.format(Locale.ROOT, "%.2f, %.2f", lat, lon));
        location.addProperty("region", "");
        location.addProperty("country", "");
        location.addProperty("lat", lat);
        location.addProperty("lon", lon);
        location.addProperty("tz_id", "UTC" + (offset >= 0 ? "+" : "-") + Math.abs(offset / 3600L));
        location.addProperty("localtime_epoch", now);
        location.addProperty("localtime", String.format(Locale.ROOT, "%02d:%02d", (now + offset) % 86400L / 3600L, (now + offset) % 3600L / 60L));

        JsonArray days = new JsonArray();
        JsonObject current = null;
        for (int d = 0; d < DAYS; d++) {
            long midnight = localMidnight + d * 86400L;
            JsonArray hours = new JsonArray();
            double max = -1000.0;
            double min = 1000.0;
            for (int h = 0; h < 24; h++) {
                long time = midnight + h * 3600L;
                JsonObject hour = hour(lat, lon, d, h, time);
                hours.add(hour);
                max = Math.max(max, hour.get("temp_c").getAsDouble());
                min = Math.min(min, hour.get("temp_c").getAsDouble());
                if (now >= time && now < time + 3600L) {
                    current = hour;
                }
            }
            int index = conditionIndex(lat, lon, d, 12);
            JsonObject day = new JsonObject();
            day.addProperty("maxtemp_c", max);
            day.addProperty("mintemp_c", min);
            day.addProperty("daily_chance_of_rain", CODES[index] == 1063 || CODES[index] == 1087 ? 80 : 0);
            day.addProperty("daily_chance_of_snow", CODES[index] == 1066 ? 70 : 0);
            day.add("condition", condition(index));
            JsonObject forecastDay = new JsonObject();
            forecastDay.addProperty("date_epoch", midnight);
            // Sunrise and sunset are always local 06:00 and 18:00 here, the same bounds is_day
            // uses, whereas real times shift with latitude and season.
            forecastDay.addProperty("sunrise", midnight + 6 * 3600L);
            forecastDay.addProperty("sunset", midnight + 18 * 3600L);
            forecastDay.add("day", day);
            forecastDay.add("hour", hours);
            days.add(forecastDay);
        }

        JsonObject now0 = new JsonObject();
        now0.add("temp_c", current.get("temp_c"));
        now0.add("feelslike_c", current.get("feelslike_c"));
        now0.add("precip_mm", current.get("precip_mm"));
        now0.add("is_day", current.get("is_day"));
        now0.add("humidity", current.get("humidity"));
        now0.add("wind_kph", current.get("wind_kph"));
        now0.add("uv", current.get("uv"));
        now0.add("condition", current.get("condition"));

        JsonObject forecast = new JsonObject();
        forecast.add("forecastday", days);
        JsonObject answer = new JsonObject();
        answer.add("location", location);
        answer.add("current", now0);
        answer.add("forecast", forecast);
        return answer;
    }

    private static JsonObject hour(double lat, double lon, int day, int h, long time) {
        int index = conditionIndex(lat, lon, day, h);
        int code = CODES[index];
        boolean isDay = h >= 6 && h < 18;
        // 25 °C at the equator, colder towards the poles, warmest at 15:00 and coldest at 03:00.
        double temp = Math.round((25.0 - 0.4 * Math.abs(lat) + 6.0 * Math.cos((h - 15) * Math.PI / 12.0)) * 10.0) / 10.0;
        boolean rain = code == 1063 || code == 1087;
        boolean snow = code == 1066;
        JsonObject hour = new JsonObject();
        hour.addProperty("time_epoch", time);
        hour.addProperty("temp_c", temp);
        hour.addProperty("is_day", isDay ? 1 : 0);
        hour.addProperty("wind_kph", 5.0 + index * 3.0);
        hour.addProperty("wind_degree", (day * 40 + h * 5) % 360);
        // Wind direction is always "N" whatever wind_degree holds, whereas a real report gives the
        // compass point matching that degree.
        hour.addProperty("wind_dir", "N");
        // Pressure stays at 1013 mb, uv at 5 by day and 0 by night, and the EPA index at 1 for
        // every hour, where real readings change with weather and place.
        hour.addProperty("pressure_mb", 1013.0);
        hour.addProperty("precip_mm", rain ? 1.2 : 0.0);
        hour.addProperty("snow_cm", snow ? 0.5 : 0.0);
        hour.addProperty("humidity", 40 + index * 8);
        hour.addProperty("cloud", index * 14);
        hour.addProperty("feelslike_c", temp - 1.0);
        hour.addProperty("windchill_c", temp - 1.0);
        hour.addProperty("dewpoint_c", temp - 8.0);
        hour.addProperty("will_it_rain", rain ? 1 : 0);
        hour.addProperty("chance_of_rain", rain ? 80 : 0);
        hour.addProperty("will_it_snow", snow ? 1 : 0);
        hour.addProperty("chance_of_snow", snow ? 70 : 0);
        hour.addProperty("vis_km", code == 1030 ? 1.0 : 10.0);
        hour.addProperty("gust_kph", 10.0 + index * 4.0);
        hour.addProperty("uv", isDay ? 5.0 : 0.0);
        hour.add("condition", condition(index));
        JsonObject air = new JsonObject();
        air.addProperty("pm2_5", 8.0 + index);
        air.addProperty("pm10", 15.0 + index);
        air.addProperty("us-epa-index", 1);
        hour.add("air_quality", air);
        return hour;
    }

    // The same place, day and six-hour block always get the same condition; snow turns to rain
    // within 35 degrees of the equator.
    private static int conditionIndex(double lat, double lon, int day, int h) {
        int seed = (int) Math.floor(lat) * 31 + (int) Math.floor(lon) * 17 + day * 7 + h / 6;
        int index = Math.floorMod(seed, CODES.length);
        return CODES[index] == 1066 && Math.abs(lat) < 35.0 ? 4 : index;
    }

    private static JsonObject condition(int index) {
        JsonObject condition = new JsonObject();
        condition.addProperty("text", TEXTS[index]);
        condition.addProperty("code", CODES[index]);
        return condition;
    }
}
