package intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Finds the image Uri an activity result carries: its data, or a Uri among its extras. Null when
 * there is none (for example when the camera returned only a "data" thumbnail).
 */
public class IntentUriResolver {
    public static Uri resolve(Context context, Intent data) {
        if (data == null) return null;
        if (data.getData() != null) return data.getData();
        Bundle extras = data.getExtras();
        if (extras == null) return null;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof Uri) return (Uri) value;
        }
        return null;
    }
}
