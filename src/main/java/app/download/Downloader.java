/*
 * Copies bytes into a local file from either an app asset or an HTTP URL and reports through a
 * Listener. copyAsset reads and writes on the caller's thread but posts each progress update and
 * the final completion to MainThreadExecutor. download queues an OkHttp call and, on its response
 * thread, writes the body to the temp path and calls the listener directly. Both write in
 * 4096-byte chunks and report the running byte count alongside the total.
 */
package app.download;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.collage.MainThreadExecutor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloader: Read http stream and write into a local temp file, notify user the progress status.
 */

public class Downloader {



    /**
     * Copies an asset into a local file and reports the progress through the callback executor.
     */
    public void copyAsset(final Context context,String assetName,String destinationPath,Listener listener)throws IOException {
        InputStream ins = null;
        FileOutputStream fos = null;
        try
        {
            if (context==null){
                throw new RuntimeException("context can not be null");
            }
            ins = context.getAssets().open(assetName);
            // The total is whatever available() reports right after opening, and progress is
            // measured against that figure.
            final int total = ins.available();
            fos = new FileOutputStream(destinationPath);
            int size = 0;
            byte[] buf = new byte[4096];
            while (true) {
                int len = ins.read(buf);
                if (len == -1) {
                    break;
                }
                fos.write(buf, 0, len);
                size += len;
                // size keeps changing, so each posted Runnable captures its own final copy. For
                // 10000 bytes the posts carry 4096, 8192 and 10000.
                final int current = size;
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onProgress(current, total);
                        }
                    }
                });

            }

            // Completion is posted only after the whole asset has been written.
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });

            ins.close();
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
            // Rethrown so the caller sees the failure; the finally block still closes both
            // streams.
            throw e;
        }finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                fos.close();
            }
        }
    }


    public void download(String url, final String tempPath, final Listener listener) {

        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        //call.enqueue()方法获取请求后的回调，可以类比于java里面的Runnable
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {

                InputStream is = null;

                byte[] buf = new byte[4096];
                int len = 0;

                FileOutputStream fos = null;
                File file = new File(tempPath);

                // A non-2xx code closes the response and reports an error before the temp file is
                // opened for writing.
                if (!response.isSuccessful()) {
                    response.close();
                    if (listener != null) {
                        listener.onError(new IOException("Unexpected response code " + response.code()));
                    }
                    return;
                }

                is = response.body().byteStream();
                // contentLength is -1 when the server sends no length, and it is cast to int for
                // the listener, so a listener may receive a total of -1.
                long total = response.body().contentLength();

                try {
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The running count is cast to int, so progress values stay exact only up
                        // to Integer.MAX_VALUE bytes.
                        int progress = (int) (sum);
                        if (listener!=null) {
                            listener.onProgress(progress, (int) total);
                        }
                    }


                    if(listener!=null) {
                        // onComplete runs inside the try, so an exception from the listener's own
                        // completion work is caught below and turned into onError.
                        listener.onComplete();
                    }


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    listener.onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onError(e);
                }
                catch (Exception e){
                    e.printStackTrace();
                    listener.onError(e);
                }
                finally {

                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }


    /**
     * Only onError must be implemented; progress and completion default to doing nothing.
     */
    public static abstract class Listener{

        public abstract void onError(Exception e);

        public  void onProgress(int downloadProgress,int total){}

        public  void onComplete(){}
    }


}
