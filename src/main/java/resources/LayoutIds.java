/*
 * Copies layout ids from the generated R class into non-final static fields, which are read at run
 * time and cannot be switch case labels. It shares its simple name with res.LayoutIds, so a file
 * that uses both must qualify one.
 */
package resources;

import com.beltabex.collageart.R;

/**
 * Layout ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class LayoutIds {
    /**
     * The upper-case and lower-case fields work the same way; each holds the R.layout id written
     * on its right.
     */
    public static int ACTIVITY_SIZE = R.layout.activity_size;
    public static int SCENE_FILTER_PANEL = R.layout.scene_filter_panel;
    public static int categoryItemLayout = R.layout.category_item_layout;
    public static int coverView = R.layout.cover_view;
    public static int downloadMoreLayout = R.layout.download_more_layout;
    public static int frameItemLayout = R.layout.frame_item_layout;
    public static int framePageLayout = R.layout.frame_page_layout;
    public static int frameSelectorLayout = R.layout.frame_selector_layout;
    public static int free_bottom_bar = R.layout.free_bottom_bar;
    public static int galleryIntroPopup = R.layout.gallery_intro_popup;
    public static int res_list_image_group = R.layout.res_list_image_group;
    public static int res_list_item = R.layout.res_list_item;
    public static int res_list_item_big = R.layout.res_list_item_big;
    public static int res_list_item_sticker = R.layout.res_list_item_sticker;
    public static int template_top_bar = R.layout.template_top_bar;
}
