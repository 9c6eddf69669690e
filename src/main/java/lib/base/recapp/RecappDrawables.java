package lib.base.recapp;

import com.beltabex.collageart.R;

/**
 * Drawable ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class RecappDrawables {
    public static int loading = R.drawable.loading;
}
