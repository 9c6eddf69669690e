/*
 * Wraps System.nanoTime in one shared instance; the private constructor prevents any other
 * instance.
 */
package app.timing;

public final class Clock {
    public static final Clock INSTANCE = new Clock();

    public final long nanoTime() {
        return System.nanoTime();
    }

    private Clock() {
    }
}
