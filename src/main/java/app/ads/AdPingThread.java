/*
 * Sends one reporting ping on its own thread: each map entry is added as a query parameter to a
 * fixed endpoint URL, and the resulting URL goes to UrlPinger.ping.
 */
package app.ads;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

final class AdPingThread extends Thread {
    final Map params;

    AdPingThread(AdLoader adLoader, Map map) {
        this.params = map;
    }

    @Override
    public final void run() {
        Map map = this.params;
        Uri.Builder builderBuildUpon = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        for (String str : (Set<String>) map.keySet()) {
            // Keys and values are cast to String, so any other type throws ClassCastException
            // inside run.
            builderBuildUpon.appendQueryParameter(str, (String) map.get(str));
        }
        UrlPinger.ping(builderBuildUpon.build().toString());
    }
}
