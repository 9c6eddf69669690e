// Stand-in for the page-flow statistics SDK: page actions are kept until flush() hands them to
// analytics.Analytics with the time spent on the page.
package stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Analytics;

public class StatsLogger {
    private static final List<Map<String, String>> pending = new ArrayList<>();

    public static synchronized void logPage(StatsPage page, String action) {
        Map<String, String> event = new HashMap<>();
        event.put("action", action);
        event.put("ms_on_page", String.valueOf(System.currentTimeMillis() - page.getEnteredAt()));
        pending.add(event);
    }

    public static synchronized void flush() {
        for (Map<String, String> event : pending) {
            Analytics.logEvent("page", event);
        }
        pending.clear();
    }
}
