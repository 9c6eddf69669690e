package resources;

import com.beltabex.collageart.R;

/**
 * Colour ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class ResIds {
    public static int TEXT_DEFAULT = R.color.text_default;
    public static int TEXT_SELECTED = R.color.text_selected;
}
