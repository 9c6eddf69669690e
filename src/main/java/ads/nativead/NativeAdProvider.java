/*
 * Base for the native ad providers. It holds the enabled, failed and loaded flags plus the load
 * and click listeners that subclasses invoke. startTimeout sleeps on a new thread for
 * getTimeoutSeconds() seconds, then messages timeoutHandler, which calls onAdFailed on the
 * listener whether or not the ad has loaded by then.
 */
package ads.nativead;

import android.os.Handler;
import android.os.Message;

public abstract
class NativeAdProvider {

    protected ClickListener clickListener;
    protected LoadListener listener;
    private boolean enabled;
    private boolean failed;
    private boolean loaded;
    private boolean started = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the provider, so
     * that thread needs a Looper, and handleMessage runs on it.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void
        handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null)
                listener.onAdFailed();
        }
    };

    public abstract void
    destroy();

    protected abstract int
    getTimeoutSeconds();

    public abstract void
    load();

    public boolean
    isEnabled() {
        return enabled;
    }

    public void
    setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void
    setFailed(boolean failed) {
        this.failed = failed;
    }

    public void
    setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public abstract void
    setListener(LoadListener listener);

    public abstract void
    setClickListener(ClickListener listener);

    public void
    startTimeout() {
        new Thread(new Runnable() {
            @Override
            public void
            run() {
                try {
                    // Seconds become milliseconds, so 5 sleeps 5000 ms. An interruption skips the
                    // message, and no failure is reported.
                    Thread.sleep((long) (getTimeoutSeconds() * 1000));
                    timeoutHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public interface ClickListener {
        void onAdClicked();
    }

    public interface LoadListener {
        void onAdLoaded();

        void onAdFailed();
    }

}
