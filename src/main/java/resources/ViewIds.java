/*
 * Copies view ids from the generated R class into non-final static fields. Because they are not
 * compile-time constants, a click handler that tells views apart by these ids must compare them
 * with if/else rather than a switch, and a reassigned field changes the id every later lookup
 * uses. findViewById returns null for an id that is not in the inflated hierarchy, so each id only
 * works with the layout that declares it.
 */
package resources;

import com.beltabex.collageart.R;

/**
 * View ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class ViewIds {
    public static int BANNER_CONTAINER = R.id.banner_container;
    public static int BOTTOM_BAR = R.id.bottom_bar;
    public static int BOTTOM_CONTAINER = R.id.bottom_panel_container;
    public static int CONTENT_LAYER = R.id.content_layer;
    public static int EXIT_BUTTON = R.id.exit_button;
    public static int OVERLAY_LAYER = R.id.overlay_layer;
    /**
     * Thirteen SCENE_ ids. The eleven named after a scene type have DRAWABLE_ fields of the same
     * names in DrawableIds; SCENE_CLOSE and SCENE_RADIO_GROUP do not.
     */
    public static int SCENE_BACKLIT = R.id.scene_backlit;
    public static int SCENE_CLOSE = R.id.scene_close;
    public static int SCENE_CLOUDY = R.id.scene_cloudy;
    public static int SCENE_DARKEN = R.id.scene_darken;
    public static int SCENE_FLASH = R.id.scene_flash;
    public static int SCENE_FLUORESCENT = R.id.scene_fluorescent;
    public static int SCENE_FOOD = R.id.scene_food;
    public static int SCENE_LANDSCAPE = R.id.scene_landscape;
    public static int SCENE_NIGHT = R.id.scene_night;
    public static int SCENE_NORMAL = R.id.scene_normal;
    public static int SCENE_RADIO_GROUP = R.id.scene_radio_group;
    public static int SCENE_SANDSNOW = R.id.scene_sandsnow;
    public static int SCENE_SUNSET = R.id.scene_sunset;
    public static int SIZE_VIEW = R.id.size_view;
    public static int TEXT_EDITOR_LAYOUT = R.id.text_editor_layout;
    public static int TEXT_STICKER_VIEW = R.id.text_sticker_view;
    public static int TIP_TEXT = R.id.tip_text;
    public static int TOP_BAR = R.id.top_bar;
    /**
     * Four ids with the category prefix. Like the other fields, each holds only the id named on
     * its right.
     */
    public static int categoryBackground = R.id.category_background;
    public static int categoryList = R.id.category_list;
    public static int categorySelectedMark = R.id.category_selected_mark;
    public static int categoryThumbnail = R.id.category_thumbnail;
    public static int clearButton = R.id.clear_button;
    public static int closeButton = R.id.close_button;
    /**
     * Six frame-prefixed ids, listed apart from framePager by nothing but alphabetical order.
     */
    public static int frameLockView = R.id.frame_lock_view;
    public static int framePager = R.id.frame_pager;
    public static int frameProgressContainer = R.id.frame_progress_container;
    public static int frameProgressView = R.id.frame_progress_view;
    public static int frameSelectedMark = R.id.frame_selected_mark;
    public static int frameThumbnail = R.id.frame_thumbnail;
    /**
     * The free_bottom ids come in pairs for background, filter, frame and sticker: one id without
     * and one with the _icon suffix. free_bottom_label_icon, free_bottom_common and
     * free_bottom_items have no partner.
     */
    public static int free_bottom_background = R.id.free_bottom_background;
    public static int free_bottom_background_icon = R.id.free_bottom_background_icon;
    public static int free_bottom_common = R.id.free_bottom_common;
    public static int free_bottom_filter = R.id.free_bottom_filter;
    public static int free_bottom_filter_icon = R.id.free_bottom_filter_icon;
    public static int free_bottom_frame = R.id.free_bottom_frame;
    public static int free_bottom_frame_icon = R.id.free_bottom_frame_icon;
    public static int free_bottom_items = R.id.free_bottom_items;
    public static int free_bottom_label_icon = R.id.free_bottom_label_icon;
    public static int free_bottom_sticker = R.id.free_bottom_sticker;
    public static int free_bottom_sticker_icon = R.id.free_bottom_sticker_icon;
    public static int gotButton = R.id.got_button;
    /**
     * Five ids share the group_ prefix and keep the underscore style of their resource names.
     */
    public static int group_cover_view = R.id.group_cover_view;
    public static int group_more_btn = R.id.group_more_btn;
    public static int group_res_recycler = R.id.group_res_recycler;
    public static int group_tab_frame = R.id.group_tab_frame;
    public static int group_title_view = R.id.group_title_view;
    public static int image_view = R.id.image_view;
    public static int loadingView = R.id.loading_view;
    public static int originalButton = R.id.original_button;
    public static int pageGrid = R.id.page_grid;
    public static int retryButton = R.id.retry_button;
    public static int retryHint = R.id.retry_hint;
    public static int sticker_title_view = R.id.sticker_title_view;
    public static int template_top_bar_action = R.id.template_top_bar_action;
    public static int template_top_bar_frame = R.id.template_top_bar_frame;
}
