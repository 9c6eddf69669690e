// Stand-in for the analytics SDK's client (a Flurry-style builder) that the app starts with an API
// key. Nothing is sent: it keeps the application context, through which analytics.Analytics logs.
package analytics;

import android.content.Context;
import android.util.Log;

public final class AnalyticsClient {

    private static Context context;

    private AnalyticsClient() {
    }

    public static Context getContext() {
        return context;
    }

    public static class Builder {
        private boolean debugEnabled;

        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public void init(Context ctx, String apiKey) {
            context = ctx.getApplicationContext();
            if (debugEnabled) {
                Log.d("AnalyticsClient", "started with key " + apiKey);
            }
        }
    }
}
