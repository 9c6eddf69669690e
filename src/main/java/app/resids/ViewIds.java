package app.resids;

/**
 * Integer view identifiers held in mutable static fields, not constants.
 */
public abstract class ViewIds {
    public static int selectorRowId = 2131363324;
    public static int filterListId = 2131363027;
}
