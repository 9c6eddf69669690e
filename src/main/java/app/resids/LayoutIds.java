package app.resids;

import com.beltabex.collageart.R;

/**
 * Layout identifiers (the selector and the sticker library), held in mutable static fields.
 */
public abstract class LayoutIds {
    public static int selectorLayoutId = 2131558726;
    public static int fragmentStickerLib = R.layout.fragment_sticker_lib;
    public static int stickerBannerPage = R.layout.sticker_banner_page;
    public static int stickerBannerHeader = R.layout.sticker_banner_header;
    public static int stickerGroupItem = R.layout.sticker_group_item;
}
