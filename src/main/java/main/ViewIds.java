package main;

import com.beltabex.collageart.R;

/**
 * View ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class ViewIds {
    public static int backButton = R.id.back_button;
    public static int collageImageView = R.id.collage_image_view;
    public static int enhancePanel = R.id.enhance_panel;
    public static int homeButton = R.id.home_button;
    public static int nativeAdContainer = R.id.native_ad_container;
    public static int previewImageView = R.id.preview_image_view;
    public static int shareOp = R.id.share_op;
}
