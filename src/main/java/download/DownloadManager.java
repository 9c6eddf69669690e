/*
 * Wraps the app.download queue behind a lazily created singleton: getInstance builds the one
 * instance under the class lock, and download enqueues a job whose callback turns the queue's
 * success and failure into DownloadListener calls. Progress and start events are ignored.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.download.TaskCallback;

/** Downloads one file through app.download and reports to the listener on the main thread. */
public class DownloadManager {
    private static DownloadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onDownloadSuccess(String filename);

        void onDownloadFailed(Exception ex);
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(Context context, final String url, final String path, final DownloadListener listener) {
        // The job is given path plus ".tmp" and path itself as its two file arguments, and success
        // reports path as the filename.
        app.download.DownloadManager.getInstance().enqueue(true, context, url, path + ".tmp", path, null, new TaskCallback() {
            @Override
            public void onSuccess() {
                listener.onDownloadSuccess(path);
            }

            @Override
            public void onFailure() {
                // A failure carries no cause, so it is wrapped in an IOException naming the url
                // and posted through the main-looper handler.
                handler.post(() -> listener.onDownloadFailed(new IOException("download failed: " + url)));
            }

            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onStart() {
            }
        });
    }
}
