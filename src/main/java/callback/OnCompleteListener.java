/*
 * Signals that a step is done; it carries no data.
 */
package callback;

public interface OnCompleteListener {
    void onComplete();
}
