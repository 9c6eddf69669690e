package lib.base.recapp;

import com.beltabex.collageart.R;

/**
 * Layout ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class RecappLayouts {
    public static int view_recommend_app = R.layout.view_recommend_app;
    public static int view_recommend_app_dynamic = R.layout.view_recommend_app_dynamic;
    public static int view_recommend_app_dynamic2 = R.layout.view_recommend_app_dynamic2;
}
