package lib.base.common.onlinestore;

import com.beltabex.collageart.R;

/**
 * Layout ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class StoreLayouts {
    public static int view_bg_list_item = R.layout.view_bg_list_item;
}
