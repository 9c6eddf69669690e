/*
 * Holds one public static int field that is not final.
 */
package textsticker;

public abstract class DimenRes {
    public static int dimenOffset = 2131166111;
}
