/*
 * A process-wide downloader that streams one HTTP GET to a file with its own OkHttp client, using
 * a 10-second connect timeout and a 20-second write timeout. download enqueues the request, so
 * onProgress, onError and onSuccess run on OkHttp's worker thread, not the caller's. The body is
 * copied in 2048-byte chunks. A failing status, an I/O error or the cancel flag ends in onError,
 * and a full copy ends in onSuccess with the written file. Both streams are closed in every case.
 */
package background;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static DownloadUtil instance;
    private final OkHttpClient client;

    Map tasks = new HashMap();


    /* 取消标志位 */
    private boolean cancelled = false;

    private DownloadUtil() {
        client = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS).build();
    }

    public static DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public void download(final String url, final String destFileDir, final String destFileName, final DownloadListener listener) {

        Log.e("DownloadUtil", "DownloadUtil download");

        // The flag is one field on the shared instance, so this reset applies to every download in
        // progress, not just the new one.
        cancelled = false;

        final Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;

                final File dir = new File(destFileDir);
                // File.delete removes the directory only if it is empty. A folder that holds files
                // is kept, and mkdirs then does nothing.
                if(dir.exists()) dir.delete();
                if(!dir.exists()) dir.mkdirs();

                File file = new File(dir, destFileName);
                try {
                    is = response.body().byteStream();
                    // The status is checked after the body stream is opened. On failure the
                    // finally block still closes that stream.
                    if (!response.isSuccessful()) {
                        listener.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    long total = response.body().contentLength();
                    long sum = 0;
                    fos = new FileOutputStream(file);
                    while (true) {
                        int len = is.read(buf);
                        if (len == -1 || cancelled) {
                            break;
                        }

                        fos.write(buf, 0, len);
                        sum += len;
                        // For example, 51200 of 204800 bytes gives 0.25 * 100 = 25. When the
                        // length is unknown, contentLength is -1, so progress is computed but not
                        // reported.
                        int progress = (int) (sum * 1.0f / total * 100);

                        if (total > 0) listener.onProgress(progress);
                    }
                    fos.flush();

                    // Reaching here with cancelled set means the copy stopped early. A partial
                    // file remains, and onError gets a plain Exception.
                    if (!cancelled) {
                        listener.onSuccess(file);
                    } else {
                        listener.onError(new Exception());
                    }

                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 下载监听
     */
    public interface DownloadListener {

        /**
         * 下载进度
         */
        void onProgress(int progress);

        /**
         * 下载失败
         */
        void onError(Exception e);

        /**
         * 下载完成
         */
        void onSuccess(File file);
    }
}
