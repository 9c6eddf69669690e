package medialoader;

/** Receives a finished media load on the main thread. */
public interface MediaLoadCallback {
    void onLoaded(MediaLoadResult result);
}
