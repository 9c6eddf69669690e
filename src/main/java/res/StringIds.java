/*
 * Copies string ids from the generated R class into static fields. As non-final fields they are
 * read at run time and cannot serve as switch case labels.
 */
package res;

import com.beltabex.collageart.R;

/**
 * String ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class StringIds {
    public static int EXIT_CANCEL = R.string.exit_cancel;
    public static int EXIT_CONFIRM = R.string.exit_confirm;
    public static int EXIT_MESSAGE = R.string.exit_message;
    public static int EXIT_TITLE = R.string.exit_title;
    public static int MAX_STICKER_MESSAGE = R.string.max_sticker_message;
    /**
     * These four hold the same ids as EXIT_CANCEL, EXIT_CONFIRM, EXIT_MESSAGE and EXIT_TITLE.
     * Reassigning one of a pair does not change the other.
     */
    public static int exitCancel = R.string.exit_cancel;
    public static int exitConfirm = R.string.exit_confirm;
    public static int exitMessage = R.string.exit_message;
    public static int exitTitle = R.string.exit_title;
    public static int image_hint = R.string.image_hint;
    public static int scale_type_off = R.string.scale_type_off;
    public static int scale_type_on = R.string.scale_type_on;
    public static int stickerLimit = R.string.sticker_limit;
    public static int stickers_title = R.string.stickers_title;
}
