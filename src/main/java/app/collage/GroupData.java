/*
 * Holds one material group's name, icon and entry list, either items for square groups or frames
 * for the rest. The setters keep the passed list references without copying them, and getFrames
 * returns the stored list itself.
 */
package app.collage;

import java.util.ArrayList;
import java.util.List;

public class GroupData {
    String name;
    String icon;
    List items = new ArrayList<>();
    List frames = new ArrayList<>();

    public List getFrames() {
        return this.frames;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public void setFrames(List frames) {
        this.frames = frames;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setItems(List items) {
        this.items = items;
    }
}
