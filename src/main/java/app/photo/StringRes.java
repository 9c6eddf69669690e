/*
 * String ids whose text the picker shows when storage or a file is missing.
 */
package app.photo;

public abstract class StringRes {
    public static int strAppName = 2131951968;
    public static int strTitle = 2131952029;
    public static int strCancel = 2131952152;
    public static int strNoFile = 2131952153;
    public static int strNoStorage = 2131952195;
}
