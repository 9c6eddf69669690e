/*
 * Single-method callback that receives an untyped list of groups.
 */
package app.ads;

import java.util.List;

public interface ConfigCallback
{
    void onLoaded(List groups);
}
