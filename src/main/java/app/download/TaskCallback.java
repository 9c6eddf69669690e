/*
 * Abstract receiver for one task's start, progress, success and failure events. Its tag holds the
 * task key that CallbackProxy matches before delivering any event.
 */
package app.download;

/**
 * TaskCallback:  Task callback
 */

public abstract class TaskCallback {

    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object taskId) {
        this.tag = taskId;
    }

    public abstract void onSuccess();

    public abstract void onFailure();

    public abstract void onProgress(int progress,int total);

    public abstract void onStart();


}
