/*
 * Fires a single blocking GET request and drops both the response and any exception.
 */
package app.ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one GET request to a URL; the answer and any failure are ignored.
 */
final class UrlPinger {
    private UrlPinger() {
    }

    static void ping(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Reading the status code is what sends the request, and it blocks until the response
            // headers arrive or an IOException ends it.
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException | RuntimeException ignored) {
            // A lost ping is not an error.
        }
    }
}
