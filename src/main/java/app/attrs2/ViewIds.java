/*
 * Mutable static fields that copy view ids from R.id, each named after the id it holds, so other
 * code can read the ids through this class. Because none of them is final, an assignment anywhere
 * changes the id that every later reader sees.
 */
package app.attrs2;

import com.beltabex.collageart.R;

/**
 * View ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class ViewIds {
    public static int ad_container = R.id.ad_container;
    public static int back_button = R.id.back_button;
    public static int bottom_bar = R.id.bottom_bar;
    public static int bottom_container = R.id.bottom_container;
    public static int editor_container = R.id.editor_container;
    public static int filter_list_view = R.id.filter_list_view;
    public static int hint_text = R.id.hint_text;
    /**
     * The icon_ and item_ fields pair up by suffix: adjust, background, blur, common, filter,
     * frame, label, sticker, template and text each have one field of each kind.
     */
    public static int icon_adjust = R.id.icon_adjust;
    public static int icon_background = R.id.icon_background;
    public static int icon_blur = R.id.icon_blur;
    public static int icon_common = R.id.icon_common;
    public static int icon_filter = R.id.icon_filter;
    public static int icon_frame = R.id.icon_frame;
    public static int icon_label = R.id.icon_label;
    public static int icon_sticker = R.id.icon_sticker;
    public static int icon_template = R.id.icon_template;
    public static int icon_text = R.id.icon_text;
    public static int insta_text_view = R.id.insta_text_view;
    public static int item_adjust = R.id.item_adjust;
    public static int item_background = R.id.item_background;
    public static int item_blur = R.id.item_blur;
    public static int item_common = R.id.item_common;
    public static int item_filter = R.id.item_filter;
    public static int item_frame = R.id.item_frame;
    public static int item_label = R.id.item_label;
    public static int item_sticker = R.id.item_sticker;
    public static int item_template = R.id.item_template;
    public static int item_text = R.id.item_text;
    public static int overlay_layout = R.id.overlay_layout;
    public static int seekbar_container = R.id.seekbar_container;
    public static int template_view = R.id.template_view;
    /**
     * The top_ fields cover the back and share ids, the bar itself and its primary and secondary
     * labels.
     */
    public static int top_back = R.id.top_back;
    public static int top_bar = R.id.top_bar;
    public static int top_label_primary = R.id.top_label_primary;
    public static int top_label_secondary = R.id.top_label_secondary;
    public static int top_share = R.id.top_share;
}
