/*
 * Integer layout ids for the privacy package, held as mutable static fields.
 */
package app.privacy;

public abstract class LayoutIds {

    public static int privacyDialogLayout = 2131558545;
    public static int privacyConfirmLayout = 2131558546;
    public static int itemLayout = 2131558724;
}
