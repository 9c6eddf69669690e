/*
 * Shares a bitmap to Instagram through SocialShare, passing the caller's prefix as the shared text
 * under the "shareig" tag. A null or recycled source shows a toast and stops. When a square image
 * is requested and the source is not square, it is centred on a white square canvas, saved to a
 * file, and shared as a FileProvider content URI instead of a bitmap.
 */
package app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.resids.StringIds;
import image.SocialShare;
import storage.ImageSaver;
import sharing.ShareType;

import java.io.File;

public abstract class InstagramShare {
    private static void shareToInstagram(Activity activity, String resultPath, Bitmap bitmap) {
        SocialShare.share(activity, ShareType.INSTAGRAM, "shareig", resultPath, bitmap);
    }

    public static void shareImage(Activity activity, String flurryPrefix, Bitmap sourcBitmap, boolean isSquare) {
        if (sourcBitmap == null || sourcBitmap.isRecycled()) {
            // A recycled bitmap can no longer be drawn or shared, so it is handled the same as a
            // missing one.
            Toast.makeText(activity, activity.getResources().getString(StringIds.labelSecondId), Toast.LENGTH_LONG).show();
            return;
        }

        if (!isSquare) {
            shareToInstagram(activity, flurryPrefix, sourcBitmap);
        } else { // 保存为正方形
            int w = sourcBitmap.getWidth();
            int h = sourcBitmap.getHeight();

            if (w == h) {
                SocialShare.share(activity, ShareType.INSTAGRAM, "shareig", flurryPrefix, sourcBitmap);
            } else {
                // The square takes the longer side, so the source fits without cropping. For
                // example, 1200x800 gives a 1200x1200 square.
                int squareSize = w > h ? w : h;
                Bitmap result = null;

                try {
                    // A large ARGB_8888 square can run out of memory. In that case the share is
                    // dropped without any message.
                    result = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888);
                } catch (Exception | OutOfMemoryError e) {
                    if (result != null) {
                        result.recycle();
                    }
                    return;
                }

                try {
                    // 保存 Bitmap
                    Canvas canvas = new Canvas(result);
                    // The white fill shows in the bands left around the source.
                    canvas.drawColor(Color.WHITE);
                    if (w > h) {
                        // This centres the source vertically. For 1200x800, it is drawn at y =
                        // (1200 - 800) / 2 = 200.
                        canvas.drawBitmap(sourcBitmap, 0, (w - h) / 2, new Paint());
                    } else {
                        canvas.drawBitmap(sourcBitmap, (h - w) / 2, 0, new Paint());
                    }

                    String path = ImageSaver.saveBitmap(activity, flurryPrefix, result);
                    // The padded bitmap is recycled once saved, because the share from here on
                    // uses the file's URI.
                    result.recycle();

                    if (path == null) return;

                    // failures after saving leave the bitmap as it is
                    try {
                        if (path.equals("")) return;

                        File file = new File(path);

                        // The authority must match the app's FileProvider declaration. If it does
                        // not match, getUriForFile throws and the inner catch ends the share
                        // silently.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);

                        if (uri == null) return;
                        SocialShare.shareUri(activity, ShareType.INSTAGRAM, "shareig", flurryPrefix, uri);
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    // The padded bitmap is also recycled when drawing or saving throws.
                    if (result != null) {
                        result.recycle();
                    }
                }
            }
        }
    }

}
