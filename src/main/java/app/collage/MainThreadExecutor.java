/*
 * Executor that runs each submitted Runnable on the Android main thread by posting it to a Handler
 * bound to the main Looper, through one lazily created shared instance.
 */
package app.collage;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    private static MainThreadExecutor instance = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    private MainThreadExecutor() {
    }

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }

        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        // Returns at once; the runnable runs later in message-queue order, even when execute is
        // called from the main thread.
        this.mainHandler.post(runnable);
    }
}
