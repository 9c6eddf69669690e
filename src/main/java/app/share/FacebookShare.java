package app.share;

import android.app.Activity;
import android.graphics.Bitmap;

import image.SocialShare;
import sharing.ShareType;

public abstract class FacebookShare {

    public static void shareToFacebook(Activity activity, String resultPath, Bitmap bitmap) {
        // resultPath is the text shared with the picture, under the "sharefb" tag.
        SocialShare.share(activity, ShareType.FACEBOOK, "sharefb", resultPath, bitmap);
    }
}
