package resources;

import com.beltabex.collageart.R;

/**
 * String ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class StringIds {
    public static int EXIT_MESSAGE = R.string.exit_message;
    public static int EXIT_NEGATIVE = R.string.exit_negative;
    public static int EXIT_POSITIVE = R.string.exit_positive;
    public static int EXIT_TITLE = R.string.exit_title;
    public static int STICKER_LIMIT = R.string.sticker_limit;
}
