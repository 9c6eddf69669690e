package lib.base.common.onlinestore;

import com.beltabex.collageart.R;

/**
 * View ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class StoreIds {
    public static int bg_img = R.id.bg_img;
    public static int btn_img = R.id.btn_img;
    public static int name_text = R.id.name_text;
}
