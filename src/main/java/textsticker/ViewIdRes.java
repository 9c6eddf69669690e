/*
 * Copies R.id identifiers into public static fields when the class is initialized. Because the
 * fields are not final, reassigning one changes only this copy and not R.id itself.
 */
package textsticker;

public abstract class ViewIdRes {
    public static int buttonDone = R.id.button_done;

    public static int viewSwitcher = R.id.view_switcher;

    public static int editView = R.id.edit_view;

    public static int btnRemove = R.id.btn_remove;

    public static int btnMirror = R.id.btn_mirror;

    public static int btnFlip = R.id.btn_flip;

    public static int cancelEdit = R.id.cancel_edit;

    public static int applyEdit = R.id.apply_edit;

    public static int listView = R.id.list_view;

    public static int newText = R.id.new_text;

    public static int cancelList = R.id.cancel_list;

    public static int listError = R.id.list_error;

    public static int invisibleView1 = R.id.invisible_view1;

    public static int widthView = R.id.width_view;

    public static int heightView = R.id.height_view;

    public static int viewId1 = R.id.view_id1;

    public static int viewId2 = R.id.view_id2;

    public static int viewId3 = R.id.view_id3;

    public static int viewId4 = R.id.view_id4;

    public static int viewId15 = R.id.view_id15;
}
