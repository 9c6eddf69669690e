/*
 * Public static ints: the ec_ entries take fixed literals, and the bar layout fields copy the
 * R.layout values of the same name in the static initializer.
 */
package app.res;

import com.beltabex.collageart.R;

public abstract class LayoutIds
{
    public static int ec_1 = 0;
    public static int ec_2 = 0;
    public static int view_blur_bar = 0;
    public static int view_square_frame_bar = 0;
    public static int view_filter_bar = 0;

    static //填充id值
    {
        ec_1 = 2131558431;
        ec_2 = 2131558822;
        view_blur_bar = R.layout.view_blur_bar;
        view_square_frame_bar = R.layout.view_square_frame_bar;
        view_filter_bar = R.layout.view_filter_bar;
    }


}
