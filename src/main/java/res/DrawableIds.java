package res;

import com.beltabex.collageart.R;

/**
 * Drawable ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class DrawableIds {
    public static int coverPlaceholder = R.drawable.cover_placeholder;
    public static int indicator_dot = R.drawable.indicator_dot;
    public static int scale_type_off = R.drawable.scale_type_off;
    public static int scale_type_on = R.drawable.scale_type_on;
}
