package main;

import com.beltabex.collageart.R;

/**
 * String ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class StringIds {
    public static int exitMessage = R.string.exit_message;
    public static int exitTitle = R.string.exit_title;
    public static int no = R.string.no;
    public static int pickFailed = R.string.pick_failed;
    public static int yes = R.string.yes;
}
