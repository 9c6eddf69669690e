// Stand-in for an unnamed third-party SDK that the app starts at launch; there is nothing to start.
package sdk;

import android.content.Context;
import android.util.Log;

public final class SdkInitializer {

    private static SdkInitializer instance;

    private SdkInitializer() {
    }

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        Log.d("SdkInitializer", "init (stand-in: nothing to start)");
    }
}
