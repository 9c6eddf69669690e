/*
 * Integer theme id passed to both privacy dialogs, held as a mutable static.
 */
package app.privacy;

public abstract class StyleIds {

    public static int appTheme = 2132017534;
}
