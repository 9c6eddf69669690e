package resource;

import org.obvivex.sysresource.resource.WBRes;

/**
 * A fixed list of resources that a picker shows, read by position.
 */
public interface BackgroundItemSource {

    int getCount();

    WBRes getItem(int index);
}
