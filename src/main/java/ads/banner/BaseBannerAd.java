/*
 * Holds the state and listeners shared by every banner type and provides the load timeout. A
 * subclass supplies load, destroy and the timeout length. The waterfall calls startTimeout right
 * after load.
 */
package ads.banner;

import android.os.Handler;
import android.os.Message;

public abstract class BaseBannerAd {
    private boolean ready;
    /**
     * Set by each subclass from its isEnabled result and read by the waterfall to decide
     * eligibility.
     */
    private boolean loaded;
    protected BannerLoadListener loadListener;
    protected BannerClickListener clickListener;
    private boolean failed;
    private boolean started = false;




    public boolean getLoaded() {
        return this.loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setFailed(boolean bool) {
        this.failed = bool;
    }


    protected abstract int getTimeoutSeconds();

    public void startTimeout() {
        // A background thread sleeps for the timeout and then signals the handler; for example, 10
        // seconds sleeps 10000 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(getTimeoutSeconds() * 1000);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    // Reports a failed load to the current listener once the timeout has elapsed
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that built the banner, and the
        // message content is ignored. A failure is reported only if a listener is still attached,
        // which the waterfall prevents after success or an earlier failure.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (loadListener != null) {
                loadListener.onFailed();
            }
        }

        ;
    };

    public abstract void load();

    public abstract void destroy();

    public abstract void setLoadListener(BannerLoadListener listener);

    public abstract void setClickListener(BannerClickListener listener);

    public interface BannerLoadListener {
        void onLoaded();
        void onFailed();
    }

    public interface BannerClickListener {
        void onBannerClicked();
    }
}
