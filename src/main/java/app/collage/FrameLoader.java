package app.collage;

import android.content.Context;

import java.util.List;

/** The frame groups known to CollageMaterialManager (square groups when square is true). */
public class FrameLoader {
    private final List<GroupData> groups;

    public FrameLoader(Context context, boolean square) {
        groups = square ? CollageMaterialManager.getInstance().getSquareGroups()
                : CollageMaterialManager.getInstance().getFrameGroups();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public List<GroupData> getGroups() {
        return groups;
    }
}
