package res;

import com.beltabex.collageart.R;

/**
 * Style (theme) ids, taken from the generated R class. Static but not final, like the other
 * holders.
 */
public abstract class StyleIds {
    public static int dialogTheme = R.style.dialog_theme;
}
