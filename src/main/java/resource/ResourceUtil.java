package resource;

import android.content.Context;

import com.beltabex.collageart.widget.bg.BgManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resconfig.ResourceKeys;

/**
 * Holds the data sets the pickers read while they are open, by key: for
 * {@link ResourceKeys#BACKGROUND}, the online background groups cached by BgManager.
 */
public class ResourceUtil {
    private static final Map<String, List> data = new HashMap<String, List>();

    public static void load(Context context, String key) {
        if (ResourceKeys.BACKGROUND.equals(key)) {
            data.put(key, BgManager.loadCachedGroups(context));
        }
    }

    public static List getData(String key) {
        return data.get(key);
    }

    public static boolean hasData(String key) {
        List list = data.get(key);
        return list != null && !list.isEmpty();
    }

    public static void release() {
        data.clear();
    }
}
