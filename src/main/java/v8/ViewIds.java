package v8;

import com.beltabex.collageart.R;

/**
 * View ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class ViewIds {
    public static int download_status = R.id.download_status;
    public static int group_indicator = R.id.group_indicator;
    public static int loading_spinner = R.id.loading_spinner;
    public static int progress1 = R.id.progress1;
    public static int progressContainer1 = R.id.progress_container1;
    public static int reload_text = R.id.reload_text;
    public static int stickerPager = R.id.sticker_pager;
    public static int sticker_apply = R.id.sticker_apply;
    public static int sticker_close = R.id.sticker_close;
    public static int stickergroup_list = R.id.stickergroup_list;
    public static int tv_apply = R.id.tv_apply;
}
