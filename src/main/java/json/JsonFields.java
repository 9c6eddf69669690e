package json;

import org.json.JSONObject;

/**
 * Field reads that do not throw: a missing string is null, a missing int is 0.
 */
public class JsonFields {
    public static String getString(JSONObject json, String key) {
        return json.optString(key, null);
    }

    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String stringField(JSONObject json, String key) {
        return getString(json, key);
    }

    public static int intField(JSONObject json, String key) {
        return getInt(json, key);
    }
}
