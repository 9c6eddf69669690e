// Stand-in for the sticker statistics of the maker's material SDK (stats package): pack downloads
// and applies go to analytics.Analytics.
package stats;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

public class StickerStatistics {
    public static void logDownload(String groupName, Context context) {
        log("sticker_download", groupName);
    }

    public static void logApply(String groupName, Context context) {
        log("sticker_apply", groupName);
    }

    private static void log(String event, String groupName) {
        Map<String, String> params = new HashMap<>();
        params.put("group", groupName);
        Analytics.logEvent(event, params);
    }
}
