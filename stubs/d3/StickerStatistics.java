// Stand-in for the sticker usage statistics of the maker's material SDK: the events go to
// analytics.Analytics.
package d3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

public class StickerStatistics {
    /** A sticker of the named group was picked. */
    public static void a(String groupName) {
        Map<String, String> map = new HashMap<>();
        map.put("sticker", String.valueOf(groupName));
        Analytics.logEvent("Sticker_Statistics", map);
    }

    /** The named group was opened. */
    public static void d(String groupName, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("group", String.valueOf(groupName));
        Analytics.logEvent("Sticker_Statistics", map);
    }
}
