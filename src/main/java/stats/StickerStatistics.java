package stats;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

/** Sticker pack events: a download started and a pack applied. */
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
