/*
 * A listener that is told of a resource together with its category name, index and group item
 * count.
 */
package app.listener;

import org.obvivex.sysresource.resource.WBRes;

public interface ResourceChangedListener {
    void onResourceChanged(WBRes res, String categoryName, int index, int groupItemCount);
}
