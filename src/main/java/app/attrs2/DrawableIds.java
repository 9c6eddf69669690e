package app.attrs2;

import com.beltabex.collageart.R;

/**
 * Drawable ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class DrawableIds {
    public static int bottom_item_bg = R.drawable.bottom_item_bg;
    public static int seekbar_progress = R.drawable.seekbar_progress;
    public static int seekbar_thumb = R.drawable.seekbar_thumb;
}
