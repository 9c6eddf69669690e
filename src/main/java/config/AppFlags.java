package config;

import android.content.Context;

/** App-wide switches. */
public class AppFlags {
    /** TopBar.updateSaveButton shows the save text when set, the save icon otherwise. */
    public static boolean saveTextEnabled = true;

    /** The collage editor's page variant reported with its events (page1 when set, page2 otherwise). */
    public static boolean pageOne = false;

    /** Whether the collage editor's test variant is on; it gives the photo editor bar extra padding. */
    public static boolean isEnabled(Context context) {
        return false;
    }
}
