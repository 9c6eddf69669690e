/*
 * Runs one download for a TaskInfo: it checks the paths, marks the task DOWN_LOADING and sends
 * onStart. It then has Downloader either stream the URL over HTTP or copy the named asset into the
 * temp file. The inner Listener receives progress, completion and errors from Downloader. On
 * completion it checks the temp file's MD5 when verification is on and a hash is given, renames
 * the file to the target path, and only then reports success. Most events are handed to
 * MainThreadExecutor when callbackOnMain is set and sent directly otherwise, always through the
 * task's CallbackProxy, which filters by key.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import app.collage.MainThreadExecutor;
import verify.FileVerifier;

public class DownloadTask implements Runnable {
    private String url;
    private String tempPath;
    private String targetPath;
    private String expectedMd5;
    private DownloadManager.TaskInfo info;
    private boolean verifyEnabled=false;
    private boolean callbackOnMain =true;
    private Context context;
    public DownloadTask(Context context, DownloadManager.TaskInfo info, String url, String temp, String target, boolean verifyEnabled, String expectedMd5){
        this.info =info;
        this.tempPath=temp;
        this.targetPath =target;
        this.url=url;
        this.context=context;
        this.verifyEnabled =verifyEnabled;
        this.expectedMd5=expectedMd5;
    }

    private Downloader.Listener listener=new Downloader.Listener() {
        @Override
        public void onError(Exception e) {
            // Failure is sent on the calling thread without MainThreadExecutor, and the state
            // becomes ERROR only when a callback is attached.
            if (info.getCallback()!=null){
                info.getCallback().onFailure(info);
                info.setState(DownloadManager.ERROR);
            }
        }

        @Override
        public void onProgress(final int downloaded, final int total) {
            super.onProgress(downloaded, total);
            // The arguments are final locals captured by the posted Runnable. The callback is read
            // again when the Runnable runs, so a callback attached in the meantime through attach
            // receives the update.
            if(callbackOnMain)
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (info.getCallback()!=null){
                        info.getCallback().onProgress(info,downloaded,total);
                    }
                }
            });
            else if (info.getCallback()!=null){
                info.getCallback().onProgress(info,downloaded,total);
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            File file=new File(tempPath);
            // Verification happens on the temp file before the rename, so a file with the wrong
            // hash never lands at the target path. On a mismatch the temp file is deleted and the
            // failure path runs.
            if(verifyEnabled&&!TextUtils.isEmpty(expectedMd5)&&!md5Matches(tempPath,expectedMd5)){
                file.delete();
                onError(new IOException("md5 mismatch: "+tempPath));
                return;
            }
            File target=new File(targetPath);
            // renameTo reports failure by returning false rather than throwing, so the result is
            // checked and turned into an error.
            if(!file.renameTo(target)){
                onError(new IOException("rename failed: "+targetPath));
                return;
            }
            if(verifyEnabled&&!TextUtils.isEmpty(expectedMd5)){
                FileVerifier.verifyMd5(targetPath,expectedMd5);
            }

            if(callbackOnMain)
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        notifyCompleted();
                    }
                });
            else notifyCompleted();

        }


    };

    /**
     * Streams the file through MD5 in 4096-byte chunks and formats the digest as lowercase hex one
     * nibble at a time, so byte 0x3C gives '3' then 'c'. The expected value is trimmed and
     * compared ignoring case. Any exception, such as a missing file, counts as a mismatch.
     */
    private static boolean md5Matches(String path, String expected) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void notifyCompleted() {
        try {
            if (info.getCallback() != null) {
                info.getCallback().onSuccess(info);
            }
            // SUCCESS is set after the callback, so if onSuccess throws, the catch reports
            // onFailure and marks the task ERROR instead.
            info.setState(DownloadManager.SUCCESS);
        }catch (Exception e){
            if(info.getCallback()!=null){
                info.getCallback().onFailure(info);
            }
            info.setState(DownloadManager.ERROR);
        }
    }

    @Override
    public void run() {
        // The URL, temp path and target path are all required. When any of them is empty, only a
        // failure event is sent and the state is left untouched.
        if(TextUtils.isEmpty(targetPath)||TextUtils.isEmpty(url)||TextUtils.isEmpty(tempPath)){

            if(info!=null&&info.getCallback()!=null)
            if(callbackOnMain)
            {
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        info.getCallback().onFailure(info);
                    }
                });
            }
            else {
                info.getCallback().onFailure(info);
            }

            return;}
        try {

            info.setState(DownloadManager.DOWN_LOADING);

            if(callbackOnMain)
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (info.getCallback()!=null){
                        info.getCallback().onStart(info);
                    }
                }
            });
            else if(info.getCallback()!=null){
                info.getCallback().onStart(info);
            }


            Downloader downloader =new Downloader();

            // The type picks the source: INTERNET streams from the network asynchronously, ASSET
            // copies from the app's assets on this thread, and any other value reports failure.
            if(info.getType()== DownloadManager.DOWNLOAD_TYPE_INTERNET){
                downloader.download(url,tempPath,listener);
            }else if(info.getType()== DownloadManager.DOWNLOAD_TYPE_ASSET){
                downloader.copyAsset(context,url,tempPath,listener);
            }
            else {
                if(callbackOnMain)
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (info.getCallback()!=null){
                            info.getCallback().onFailure(info);
                        }
                    }
                });
                else {

                    if(info.getCallback()!=null)
                    info.getCallback().onFailure(info);

                }
            }
        }catch (Exception e){
            // copyAsset rethrows its errors, so an asset read failure lands here and marks the
            // task ERROR.
            e.printStackTrace();
            if(callbackOnMain)
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (info.getCallback()!=null){
                        info.getCallback().onFailure(info);
                    }
                }
            });
            else {
                if(info.getCallback()!=null)
                info.getCallback().onFailure(info);
            }
            info.setState(DownloadManager.ERROR);
        }
    }
}
