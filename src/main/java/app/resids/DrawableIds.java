package app.resids;

import com.beltabex.collageart.R;

/**
 * Drawable identifiers (placeholder and badges), kept in mutable static fields.
 */
public abstract class DrawableIds {
    public static int placeholderId = 2132017489;
    public static int placeholder = R.drawable.placeholder;
    public static int freeBadge = R.drawable.free_badge;
    public static int applyBadge = R.drawable.apply_badge;
}
