/*
 * Public static ints for view ids: the five ec_ entries take fixed literal values, and the rest
 * copy the R.id values of the same name. None of the fields are final, so other code can overwrite
 * them after the static block has run.
 */
package app.res;

import com.beltabex.collageart.R;

public abstract class ViewIds
{
    public static int ec_1 = 0;
    public static int ec_2 = 0;
    public static int ec_3 = 0;
    public static int ec_4 = 0;
    public static int ec_5 = 0;
    public static int blur_reset = 0;
    public static int blur_image = 0;
    public static int blur_image_add = 0;
    public static int apply_button = 0;
    public static int blur_seek_bar = 0;
    public static int frame_list = 0;
    public static int frame_header = 0;
    public static int frame_hide_area = 0;
    public static int frame_bar_blocker = 0;
    public static int filter_selector = 0;
    public static int filter_bar_blocker = 0;

    /**
     * Reading any field first runs this block, so callers never see the zero initial values.
     */
    static //填充id值
    {
        ec_1 = 2131361878;
        ec_2 = 2131362021;
        ec_3 = 2131362024;
        ec_4 = 2131362098;
        ec_5 = 2131363086;
        blur_reset = R.id.blur_reset;
        blur_image = R.id.blur_image;
        blur_image_add = R.id.blur_image_add;
        apply_button = R.id.apply_button;
        blur_seek_bar = R.id.blur_seek_bar;
        frame_list = R.id.frame_list;
        frame_header = R.id.frame_header;
        frame_hide_area = R.id.frame_hide_area;
        frame_bar_blocker = R.id.frame_bar_blocker;
        filter_selector = R.id.filter_selector;
        filter_bar_blocker = R.id.filter_bar_blocker;
    }


}
