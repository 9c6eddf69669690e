package sizing;

import android.content.Context;

import app.config.ScreenUtil;

public class BitmapSizeUtil {
    /**
     * The screen width divided by the columns of a square grid holding count photos, e.g. 1080
     * for one photo, 540 for two to four, 360 for five to nine.
     */
    public static int getLoadSize(Context context, int count) {
        return ScreenUtil.getScreenWidth(context) / (int) Math.ceil(Math.sqrt(Math.max(count, 1)));
    }
}
