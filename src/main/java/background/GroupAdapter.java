package background;

import android.content.Context;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.a_2;

/** The picker's group tabs: the thumbnail adapter with selection and release by name. */
public class GroupAdapter extends a_2 {

    public GroupAdapter(Context context, WBRes[] items) {
        super(context, items);
    }

    public void setSelectedIndex(int index) {
        j(index);
    }

    public void release() {
        c();
    }
}
