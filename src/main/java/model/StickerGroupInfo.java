/*
 * Holds the fields of one stored sticker config entry; each setter stores its argument as given.
 */
package model;

import java.util.List;

/**
 * One entry of the stored sticker config: a named set of sticker groups.
 */
public class StickerGroupInfo {
    private String id;
    private String name;
    private String icon;
    private int sortNum;
    private String desc;
    /**
     * A raw List, so the element type of the groups is set by whoever fills it.
     */
    private List groups;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroups(List groups) {
        this.groups = groups;
    }
}
