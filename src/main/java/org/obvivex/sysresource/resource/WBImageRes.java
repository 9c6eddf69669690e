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

    /** Receives the image loaded by t(): a(bitmap) on success, b() when it could not be read. */
    public interface b_2 {
        void a(Bitmap bitmap);

        void b();
    }

    protected String p;
    protected LocationType r;
    private FitType fitType;

    public void B(String imageFileName) {
        this.p = imageFileName;
    }

    public String v() {
        return p;
    }

    public void C(LocationType imageType) {
        this.r = imageType;
    }

    public LocationType w() {
        return r;
    }

    public void setFitType(FitType fitType) {
        this.fitType = fitType;
    }

    public FitType getFitType() {
        return fitType;
    }

    public Bitmap y() {
        return loadBitmap(e, r, p);
    }

    /** Reads the image on a worker thread and reports to the listener on the main thread. */
    public void t(final Context context, final b_2 listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(context, r, p);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            listener.a(bitmap);
                        } else {
                            listener.b();
                        }
                    }
                });
            }
        }).start();
    }
}
