package appres;

import com.beltabex.collageart.R;

/**
 * Colour ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class ResIds {
    public static int tintColor = R.color.tint_color;
}
