/*
 * Declares a cloneable, cancellable call type and a nested per-request factory.
 */
package okhttp3;

public interface e_2 extends Cloneable
{
    x_2 request();

    z_2 execute();

    void b(f_2 callback);

    void cancel();

    boolean isCanceled();

    interface a_2
    {
        e_2 a(x_2 request);
    }
}
