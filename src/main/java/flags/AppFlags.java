package flags;

/**
 * Switches of the snap screen: the layout variant reported with its events, the debug checks, and
 * the longest side of a saved picture, which follows the memory the app may use.
 */
public class AppFlags {
    public static boolean newLayout = false;
    public static boolean debugEnabled = false;

    public static int getMaxImageSize() {
        long maxMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        return maxMb >= 256 ? 2048 : maxMb >= 128 ? 1600 : 1080;
    }
}
