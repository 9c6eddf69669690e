package org.obvivex.sysresource.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * A resource with an image besides its icon, read the same way as the icon.
 */
public class WBImageRes extends WBRes {

    public enum FitType { TITLE, SCALE }

    /** Receives the image read by loadImageBitmap: the bitmap on success, or a failure when it could not be read. */
    public interface OnImageLoadedListener {
        void onImageLoaded(Bitmap bitmap);

        void onImageLoadFailed();
    }

    protected String imageFileName;
    protected LocationType imageType;
    private FitType fitType;

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public LocationType getImageType() {
        return imageType;
    }

    public void setFitType(FitType fitType) {
        this.fitType = fitType;
    }

    public FitType getFitType() {
        return fitType;
    }

    public Bitmap getImageBitmap() {
        return loadBitmap(context, imageType, imageFileName);
    }

    /** Reads the image on a worker thread and reports to the listener on the main thread. */
    public void loadImageBitmap(final Context context, final OnImageLoadedListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(context, imageType, imageFileName);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            listener.onImageLoaded(bitmap);
                        } else {
                            listener.onImageLoadFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
