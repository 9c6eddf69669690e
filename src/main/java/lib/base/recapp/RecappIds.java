/*
 * Gathers view ids from the app's generated R class into public static int fields; since none is
 * final, a reader gets whatever value the field holds at that moment.
 */
package lib.base.recapp;

import com.beltabex.collageart.R;

/**
 * View ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class RecappIds {
    /**
     * Field names do not always match the resource names: appName holds R.id.app_name,
     * recView_root holds R.id.rec_view_root and txt_Desc holds R.id.txt_desc.
     */
    public static int appName = R.id.app_name;
    public static int btnCancel = R.id.btn_cancel;
    public static int btnOk = R.id.btn_ok;
    public static int imageClose = R.id.image_close;
    public static int imageDownload = R.id.image_download;
    public static int image_main = R.id.image_main;
    public static int img_ad = R.id.img_ad;
    public static int img_icon = R.id.img_icon;
    public static int layout_ad = R.id.layout_ad;
    public static int layout_base = R.id.layout_base;
    public static int layout_imgad = R.id.layout_imgad;
    public static int ly_cancel = R.id.ly_cancel;
    public static int ly_download = R.id.ly_download;
    public static int recView_root = R.id.rec_view_root;
    public static int tx_loading = R.id.tx_loading;
    public static int txt_Desc = R.id.txt_desc;
}
