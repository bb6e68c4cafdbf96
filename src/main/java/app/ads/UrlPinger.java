package app.ads;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one GET request to a URL and ignores the answer.
 */
final class UrlPinger {
    private UrlPinger() {
    }

    static void ping(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                Log.w("Ads", "Received non-success response code " + code + " from pinging URL: " + url);
            }
        } catch (IOException | RuntimeException e) {
            Log.w("Ads", "Error while pinging URL: " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
