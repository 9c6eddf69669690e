/*
 * Image ids the picker sets on its folder toggle icon.
 */
package app.photo;

public abstract class DrawableRes {
    public static int iconCollapsed = 2131231208;
    public static int iconExpanded = 2131231209;
    public static int iconDefault = 2131231447;
}
