package app.share;

import android.app.Activity;
import android.graphics.Bitmap;

import sharing.ShareType;

public abstract class FacebookShare {

    public static void shareToFacebook(Activity activity, String resultPath, Bitmap bitmap) {
        // resultPath is passed twice, as the path and as the fifth argument, under the "sharefb"
        // tag.
        ShareHelper.share(activity, resultPath, ShareType.FACEBOOK, "sharefb", resultPath, bitmap);
    }
}
