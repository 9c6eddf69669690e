package app.image;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Every share goes through ShareUtils with the fixed label "share" and empty text.
 */
public abstract class ShareHelper
{
    //分享图片
    public static void shareBitmap(Activity activity, Bitmap bitmap)
    {
        ShareUtils.share(activity, null, "share", "", bitmap);
    }


}
