/*
 * Stores the installed version code, times 10000, under a preference key once; later calls return
 * early because a value exists, and a failed package lookup stores nothing.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class VersionRecorder
{
    public static void recordVersionCode(Context context)
    {
        String value = PreferenceStore.get(context, "app_initialize_config", "version_code_number");
        if (value != null)
            return;

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // Example: version code 3 is stored as the string "30000".
            PreferenceStore.put(context, "app_initialize_config", "version_code_number", String.valueOf(info.versionCode * 10000));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
