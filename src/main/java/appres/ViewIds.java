/*
 * Mutable static fields that copy view ids from R.id. Some ids have two fields, one with a
 * camelCase name and one with an underscore name.
 */
package appres;

import com.beltabex.collageart.R;

/**
 * View ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class ViewIds {
    public static int bg_grid = R.id.bg_grid;
    public static int bg_indicator = R.id.bg_indicator;
    public static int bg_pager = R.id.bg_pager;
    /**
     * cancelButton and cancel_button hold the same id, as do confirmButton and confirm_button, so
     * either name reads the same value.
     */
    public static int cancelButton = R.id.cancel_button;
    public static int cancel_area = R.id.cancel_area;
    public static int cancel_button = R.id.cancel_button;
    public static int confirmButton = R.id.confirm_button;
    public static int confirm_area = R.id.confirm_area;
    public static int confirm_button = R.id.confirm_button;
    public static int cropImageView = R.id.crop_image_view;
    public static int filterList = R.id.filter_list;
    public static int group_list = R.id.group_list;
    public static int item_container = R.id.item_container;
    public static int item_image = R.id.item_image;
    public static int item_selected = R.id.item_selected;
    public static int status_mark = R.id.status_mark;
    public static int tagId = R.id.tag_id;
}
