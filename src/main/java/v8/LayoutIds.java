package v8;

import com.beltabex.collageart.R;

/**
 * Layout ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class LayoutIds {
    public static int view_sticker_download = R.layout.view_sticker_download;
    public static int view_sticker_panel = R.layout.view_sticker_panel;
}
