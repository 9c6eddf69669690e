/*
 * Holds five public static integer fields that are not final and so can be reassigned at runtime.
 */
package textsticker;

public abstract class LayoutRes {
    public static int layoutRes1 = 2131558551;

    public static int layoutRes2 = 2131558569;

    public static int layoutRes3 = 2131558570;

    public static int layoutRes4 = 2131558571;

    public static int layoutRes5 = 2131558573;
}
