package flags;

/**
 * Switches of the editors: the layout variant reported with its events, the debug checks, and
 * the longest side of a saved picture, which follows the memory the app may use.
 */
public class AppFlags {
    public static boolean newLayout = false;
    public static boolean debugEnabled = false;
    /** TopBar.updateSaveButton shows the save text when set, the save icon otherwise. */
    public static boolean saveTextEnabled = true;

    public static int getMaxImageSize() {
        long maxMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        return maxMb >= 256 ? 2048 : maxMb >= 128 ? 1600 : 1080;
    }
}
