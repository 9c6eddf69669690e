package appres;

import com.beltabex.collageart.R;

/**
 * Layout ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class LayoutIds {
    public static int bg_fragment = R.layout.bg_fragment;
    public static int bg_item = R.layout.bg_item;
    public static int bg_picker = R.layout.bg_picker;
    public static int cropActivity = R.layout.crop_activity;
    public static int filterSelector = R.layout.filter_selector;
}
