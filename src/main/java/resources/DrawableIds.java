/*
 * Copies drawable ids from the generated R class into non-final static fields, which are read at
 * run time and cannot be switch case labels. The class shares its simple name with
 * res.DrawableIds, so code that needs both must name one by its full package.
 */
package resources;

import com.beltabex.collageart.R;

/**
 * Drawable ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class DrawableIds {
    /**
     * The eleven DRAWABLE_ names match the eleven SCENE_ view ids of the same names in ViewIds of
     * this package. Any pairing between them is left to the code that reads both.
     */
    public static int DRAWABLE_BACKLIT = R.drawable.drawable_backlit;
    public static int DRAWABLE_CLOUDY = R.drawable.drawable_cloudy;
    public static int DRAWABLE_DARKEN = R.drawable.drawable_darken;
    public static int DRAWABLE_FLASH = R.drawable.drawable_flash;
    public static int DRAWABLE_FLUORESCENT = R.drawable.drawable_fluorescent;
    public static int DRAWABLE_FOOD = R.drawable.drawable_food;
    public static int DRAWABLE_LANDSCAPE = R.drawable.drawable_landscape;
    public static int DRAWABLE_NIGHT = R.drawable.drawable_night;
    public static int DRAWABLE_NORMAL = R.drawable.drawable_normal;
    public static int DRAWABLE_SANDSNOW = R.drawable.drawable_sandsnow;
    public static int DRAWABLE_SUNSET = R.drawable.drawable_sunset;
    public static int group_cover_placeholder = R.drawable.group_cover_placeholder;
    public static int group_icon_placeholder = R.drawable.group_icon_placeholder;
    public static int loadingImage = R.drawable.loading_image;
    public static int localCategoryIcon = R.drawable.local_category_icon;
}
