/*
 * Checks that PreferenceStore.get returns null for a key never written, and returns the exact
 * string later put under the same file name and key.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferenceStoreTest {
    @Test
    public void missingKeyIsNullAndStoredValueReadsBack() {
        // Each Robolectric test starts with empty preferences, which is what lets the null check
        // hold.
        Context context = RuntimeEnvironment.getApplication();
        // VersionRecorder records only when the key is absent, which it tells by null
        assertNull(PreferenceStore.get(context, "app_initialize_config", "version_code_number"));
        PreferenceStore.put(context, "app_initialize_config", "version_code_number", "30000");
        // The value goes in and comes back as the string "30000", not as a number.
        assertEquals("30000", PreferenceStore.get(context, "app_initialize_config", "version_code_number"));
    }
}
