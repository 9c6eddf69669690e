package app.loadingres;

import com.beltabex.collageart.R;

/**
 * Layout ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class LayoutIds {
    public static int row_hero_black = R.layout.row_hero_black;
}
