/*
 * Layout ids: layoutActivity is the picker's content view; the grid fragment inflates
 * layoutGridItemMulti or layoutGridItem depending on multi-select.
 */
package app.photo;

public abstract class LayoutRes {
    public static int layoutListItem = 2131558451;
    public static int layoutActivity = 2131558452;
    public static int layoutGridItem = 2131558692;
    public static int layoutFolderItem = 2131558737;
    public static int layoutPreview = 2131558738;
    public static int layoutGridItemMulti = 2131558742;
    public static int layoutEmpty = 2131558848;
    public static int layoutDialog = 2131558851;
}
