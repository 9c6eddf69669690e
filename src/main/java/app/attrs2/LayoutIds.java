package app.attrs2;

import com.beltabex.collageart.R;

/**
 * Layout ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class LayoutIds {
    public static int activity_template_collage = R.layout.activity_template_collage;
    public static int template_top_bar = R.layout.lib_collage_template_top_bar;
    public static int view_selector_filter = R.layout.lib_collage_view_selector_filter;
    public static int view_template_bottom_bar = R.layout.view_template_bottom_bar;
}
