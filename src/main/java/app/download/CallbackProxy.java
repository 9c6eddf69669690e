/*
 * Guards a single TaskCallback so that task events reach it only when the event's task key equals
 * the callback's String tag. DownloadManager sets that tag to the same md5-of-url id it uses as
 * the task key. A success or failure is delivered once, then the delegate is dropped and the task
 * is removed from DownloadManager's map. Progress and start events leave the delegate attached.
 */
package app.download;

import android.text.TextUtils;

/**
 * CallbackProxy: Forwards task events to the callback whose tag matches the task key.
 */

public class CallbackProxy {
    private TaskCallback delegate;
    public CallbackProxy(TaskCallback taskCallback){
        this.delegate =taskCallback;
    }

    public void onSuccess(DownloadManager.TaskInfo info) {
        // The lock is the class object, so every proxy of every task serializes its events on one
        // monitor.
        synchronized (CallbackProxy.class){
            if(delegate!=null){
                if(delegate.getTag() instanceof String)
                    if(TextUtils.equals(info.getKey(), (String) delegate.getTag())){
                        delegate.onSuccess();
                        // Cleared only after onSuccess returns, so if the delegate throws it stays
                        // set and a later onFailure for the same key still reaches it.
                        delegate =null;
                        try {
                            // Once the entry is gone, isDownloading reports false for this URL and
                            // attach no longer finds the task.
                            DownloadManager.getInstance().getTasks().remove(info.getKey());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
            }
        }
    }

    public void onFailure(DownloadManager.TaskInfo info) {
        synchronized (CallbackProxy.class){
            if(delegate!=null){
                if(delegate.getTag() instanceof String)
                    if(TextUtils.equals(info.getKey(), (String) delegate.getTag())){
                        delegate.onFailure();
                        delegate =null;
                        try {
                            DownloadManager.getInstance().getTasks().remove(info.getKey());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
            }
        }
    }

    public void onProgress(DownloadManager.TaskInfo info , int downloaded, int total) {
        synchronized (CallbackProxy.class){
            if(delegate!=null){
                if(delegate.getTag() instanceof String)
                if(TextUtils.equals(info.getKey(), (String) delegate.getTag())){
                    delegate.onProgress(downloaded,total);

                }
            }
        }
    }

    public void onStart(DownloadManager.TaskInfo info) {
        synchronized (CallbackProxy.class){
            if(delegate!=null){
                if(delegate.getTag() instanceof String)
                if(TextUtils.equals(info.getKey(), (String) delegate.getTag())){
                    delegate.onStart();
                }
            }
        }
    }

}
