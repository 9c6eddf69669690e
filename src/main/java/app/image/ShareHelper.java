package app.image;

import android.app.Activity;
import android.graphics.Bitmap;

import image.SocialShare;

/**
 * Every share goes through SocialShare (system share sheet) with the fixed label "share" and empty text.
 */
public abstract class ShareHelper
{
    //分享图片
    public static void shareBitmap(Activity activity, Bitmap bitmap)
    {
        SocialShare.share(activity, null, "share", "", bitmap);
    }


}
