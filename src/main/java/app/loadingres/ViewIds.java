package app.loadingres;

import com.beltabex.collageart.R;

/**
 * View ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class ViewIds {
    public static int checkbox = R.id.checkbox;
    public static int group = R.id.group;
}
