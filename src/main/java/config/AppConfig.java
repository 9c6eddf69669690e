package config;

/** Settings of the square editor. */
public class AppConfig {
    /** Picks the analytics page key: "page1" when set, "page2" otherwise. */
    public static boolean pageVariant = false;
    /** Loads android.os.AsyncTask before the editor starts when set. */
    public static boolean asyncCheck = false;

    /** Longest side, in pixels, of the photo the square editor loads and of the image it saves. */
    public static int getSquareSize() {
        return 1080;
    }
}
