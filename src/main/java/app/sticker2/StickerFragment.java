/*
 * Lists the downloaded sticker packs as rows built in code. Each row has the pack's name, an Up
 * button (except on the first row) and a Delete button. The rows are rebuilt whenever the manager
 * reports changed group lists, and again after each button action. Every action ends in changed,
 * which writes the new order as a sort key, has the manager notify the panels and rebuilds the
 * rows. The fragment keeps no pack state of its own between rebuilds.
 */
package app.sticker2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;

import java.util.ArrayList;
import java.util.List;

import app.config.ScreenUtil;
import app.sticker.StickerManager;

/**
 * The downloaded sticker packs in panel order: "Up" moves a pack one place up, "Delete" removes
 * its files and turns it back into an online pack. The order is saved as the sort key.
 */
public class StickerFragment extends Fragment {
    private LinearLayout list;
    private StickerManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        manager = StickerManager.getInstance(getContext());
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // Rebuilds the rows each time the manager reports new group lists.
        manager.observeGroups(this, new Observer<StickerManager.StickerGroupLists>() {
            @Override
            public void onChanged(StickerManager.StickerGroupLists lists) {
                showGroups();
            }
        });
        // Also fills the rows at once, before any change arrives.
        showGroups();
        return scroll;
    }

    /** The downloaded packs, in page order. */
    List<GroupRes> downloadedGroups() {
        List<GroupRes> result = new ArrayList<>();
        // A null page list gives no rows.
        List groups = manager.getPageGroups();
        if (groups != null) {
            for (Object g : groups) {
                // Only packs of type SDCARD count as downloaded; every other type is left out.
                if (((GroupRes) g).getGroupType() == GroupRes.GroupType.SDCARD) {
                    result.add((GroupRes) g);
                }
            }
        }
        return result;
    }

    void showGroups() {
        // Clears the old rows first so that a rebuild does not duplicate them.
        list.removeAllViews();
        final List<GroupRes> groups = downloadedGroups();
        int pad = ScreenUtil.dip2px(getContext(), 12);
        for (int i = 0; i < groups.size(); i++) {
            final GroupRes group = groups.get(i);
            // The neighbour above in this filtered list, not in the full page list. The first pack
            // has none and so gets no Up button.
            final GroupRes above = i > 0 ? groups.get(i - 1) : null;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView name = new TextView(getContext());
            name.setText(group.getName());
            // Zero width with weight 1 lets the name take the spare width, which pushes the
            // buttons to the right.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (above != null) {
                row.addView(button("Up", pad, v -> {
                    manager.swapGroups(group, above);
                    changed();
                }));
            }
            row.addView(button("Delete", pad, v -> {
                // Removes the pack's files first, then refreshes the group as an online pack.
                manager.deleteGroupDir(group.getName());
                manager.refreshOnlineGroup(group);
                changed();
            }));
            list.addView(row);
        }
    }

    private TextView button(String text, int pad, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.parseColor("#da4254"));
        // Left padding only, which spaces the buttons apart horizontally.
        button.setPadding(pad, 0, 0, 0);
        button.setOnClickListener(listener);
        return button;
    }

    /** Saves the new order of the downloaded packs and tells the sticker panels. */
    void changed() {
        // Names are joined with ';' on both sides: packs A then B give ";A;B;".
        StringBuilder key = new StringBuilder(";");
        for (GroupRes g : downloadedGroups()) {
            key.append(g.getName()).append(';');
        }
        manager.saveSortKey(key.toString());
        manager.notifyGroupsChanged();
        // Rebuilds the rows after saving, so the Up buttons match the new order.
        showGroups();
    }
}
