package config;

import android.content.Context;

/** App-wide switches. */
public class AppFlags {
    /** Debug checks of the snap editor. */
    public static boolean debugEnabled = false;

    /** The longest side of a saved snap picture, which follows the memory the app may use. */
    public static int getMaxImageSize() {
        long maxMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        return maxMb >= 256 ? 2048 : maxMb >= 128 ? 1600 : 1080;
    }

    /** TopBar.updateSaveButton shows the save text when set, the save icon otherwise. */
    public static boolean saveTextEnabled = true;

    /** The collage editor's page variant reported with its events (page1 when set, page2 otherwise). */
    public static boolean pageOne = false;

    /** Whether the collage editor's test variant is on; it gives the photo editor bar extra padding. */
    public static boolean isEnabled(Context context) {
        return false;
    }
}
