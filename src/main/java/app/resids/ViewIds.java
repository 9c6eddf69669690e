/*
 * Holds view identifiers as public static ints. Two are fixed numeric values and the rest come
 * from the generated R.id class, covering the selector row, the filter list, the top bar, the
 * status views, the banner and the group list items. The fields are not final, so any code can
 * reassign them, and readers always get whatever the current value is.
 */
package app.resids;

import com.beltabex.collageart.R;

public abstract class ViewIds {
    public static int selectorRowId = 2131363324;
    public static int filterListId = 2131363027;
    public static int retryButton = R.id.retry_button;
    public static int topBar = R.id.top_bar;
    public static int backButton = R.id.back_button;
    public static int progressBar = R.id.progress_bar;
    public static int groupList = R.id.group_list;
    public static int errorView = R.id.error_view;
    public static int bannerImage = R.id.banner_image;
    public static int bannerContainer = R.id.banner_container;
    public static int bannerPager = R.id.banner_pager;
    public static int bannerIndicator = R.id.banner_indicator;
    public static int groupCover = R.id.group_cover;
    public static int groupTitle = R.id.group_title;
    public static int groupBadge = R.id.group_badge;
    public static int groupPrice = R.id.group_price;
}
