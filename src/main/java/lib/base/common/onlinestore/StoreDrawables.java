package lib.base.common.onlinestore;

import com.beltabex.collageart.R;

/**
 * Drawable ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class StoreDrawables {
    public static int img_bg_del = R.drawable.img_bg_del;
    public static int img_bg_downlaod = R.drawable.img_bg_downlaod;
}
