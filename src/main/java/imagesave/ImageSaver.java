/*
 * Saves a configured Bitmap to shared media storage on one background thread and reports the
 * result through a SaveCallback. Callers get the shared instance with getInstance, then call
 * configure and setCallback, then saveBitmap. getInstance must come first because it runs
 * initExecutor, and that calls reset, which clears context and bitmap. The save compresses in
 * memory, gets a target Uri from MediaStoreHelper, writes through a file descriptor and, below
 * Android Q, asks the media scanner to index the file.
 */
package imagesave;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

public class ImageSaver {
    private ExecutorService executor;
    private Context context;
    Bitmap bitmap;
    /**
     * Handler() with no Looper argument binds to the Looper of the thread that builds the
     * instance, so posted callbacks run on whichever thread first called getInstance.
     */
    private final Handler mainHandler = new Handler();
    private static ImageSaver instance;

    String fileName;
    SaveDIR saveDir;
    String folderName;
    Bitmap.CompressFormat format;
    SaveCallback callback;

    public static ImageSaver getInstance() {
        if (instance == null) {
            instance = new ImageSaver();
        }
        // This runs on every call, not only on creation, so each getInstance replaces the executor
        // and clears context and bitmap.
        instance.initExecutor();
        return instance;
    }

    public static void release() {
        if (instance != null)
            instance.reset();
        instance = null;
    }


    /**
     * The task reads the fields when it runs, not when it is submitted, so a configure or reset
     * between submit and run changes or empties what gets saved.
     */
    public void saveBitmap() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 100 is the highest setting; formats without a quality setting ignore
                    // it.
                    bitmap.compress(format, 100, stream);
                    byte[] data = stream.toByteArray();
                    int dataLength = data.length;
                    FileOutputStream out;
                    ParcelFileDescriptor parcelFileDescriptor;
                    final Uri uri = MediaStoreHelper.createSaveUri(context, fileName, saveDir, folderName, format);
                    // A null Uri and a FileNotFoundException both call onError directly on the
                    // worker thread and return, while success and other exceptions are posted
                    // through mainHandler.
                    if (uri == null) {
                        if (callback != null) {
                            callback.onError(new Exception("can not get file uri!"));
                        }
                        return;
                    }
                    try {
                        parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                        out = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(new Exception("file not found!"));
                        }
                        return;
                    }
                    try {
                        out.write(data, 0, dataLength);
                    } finally {
                        // The nested finally still closes the descriptor when closing the stream
                        // throws.
                        try {
                            out.close();
                        } finally {
                            parcelFileDescriptor.close();
                        }
                    }
                    stream.close();
                    // Before Android Q the file is handed to the media scanner by path; the
                    // scan-complete listener does nothing.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        String path = MediaStoreHelper.getPathFromUri(context, uri);
                        String[] paths = new String[]{path};
                        MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String s, Uri uri) {

                            }
                        });
                    }
                    // onSaved is posted only after both streams are closed, with the Uri that
                    // received the bytes.
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSaved(uri);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Any previous executor is shut down through reset before a one-thread pool is created, so
     * saves run one at a time in submit order.
     */
    public void initExecutor() {
        if (executor != null)
            reset();
        executor = Executors.newFixedThreadPool(1);
    }

    public void configure(Context context, Bitmap bitmap,
                          String fileName, SaveDIR saveDIR, String forderName, Bitmap.CompressFormat format) {
        this.bitmap = bitmap;
        this.context = context;
        this.fileName = fileName;
        saveDir = saveDIR;
        folderName = forderName;
        this.format = format;
    }

    public void setCallback(SaveCallback callback) {
        this.callback = callback;
    }

    /**
     * shutdown does not cancel saves that were already submitted, so they still run, now with
     * context and bitmap null.
     */
    public void reset() {
        if (executor != null)
            executor.shutdown();
        context = null;
        bitmap = null;
    }

}
