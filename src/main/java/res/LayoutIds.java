/*
 * Copies layout ids from the generated R class into public static fields that other code reads at
 * run time. The fields are not final, so they are not compile-time constants: they cannot be
 * switch case labels, and any code may reassign one, after which every later reader gets the new
 * id.
 */
package res;

import com.beltabex.collageart.R;

/**
 * Layout ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class LayoutIds {
    /**
     * SNAP is upper case while the other fields keep their resource names; each field still holds
     * the R.layout id named on its right.
     */
    public static int SNAP = R.layout.snap;
    public static int activity_lib_material_setting = R.layout.activity_lib_material_setting;
    public static int activity_lib_materials = R.layout.activity_lib_materials;
    public static int activity_lib_stickers = R.layout.activity_lib_stickers;
    public static int dialogFeedback = R.layout.dialog_feedback;
    public static int dialogLike = R.layout.dialog_like;
    public static int dialogRate = R.layout.dialog_rate;
    public static int onlineDownloadView = R.layout.online_download_view;
    public static int sizeEditBarView = R.layout.size_edit_bar_view;
    public static int view_bottom_bar = R.layout.view_bottom_bar;
    public static int view_selector_filter = R.layout.view_selector_filter;
    public static int view_share_op = R.layout.view_share_op;
    public static int view_size = R.layout.view_size;
    public static int view_snap_bottom_bar = R.layout.view_snap_bottom_bar;
    public static int view_tools = R.layout.view_tools;
    public static int view_top_bar = R.layout.view_top_bar;
}
