package com.beltabex.collageart.widget.bg;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class BgGroupRes {
    String id = "";
    String name = "";
    String icon = "";
    int sortNum = 0;
    String desc = "";
    List<GroupRes> groups = new ArrayList();
    /**
     * One online group (a sticker pack, a background set) as the materials server lists it. Every
     * value has one name: the download state (0 free, 1 downloading, 2 downloaded), the material
     * name, its icon, its zip and its file count.
     */
    public static class GroupRes extends WBRes implements Cloneable {
        public enum GroupType {
            ASSERT, ONLINE, SDCARD
        }
        int isHot = 0;
        int isNew = 0;
        public int isRecommend;
        private int isMiddleBanner = 0;
        int isHorizontalCell = 0;
        int isPaid = 0;
        int sortNum = -1;
        String uniqId = "";
        private int position = 0;
        String minVersion  = "";
        String maxVersion = "";
        String dataSize = "";
        String desc = "";
        String materialId = "";
        private int dataNumber;
        private String materialName;
        private String dataZip;
        private String isLock = "0";
        private int reserved = 0;
        private int isHorizontalBanner = 0;
        private String image;
        private String banner;
        private String thumbs = null;
        String updateTime = "";
        private Context context;
        private List items = new ArrayList();
        private GroupType type;
        private int downloadState;
        private String assetPath;

        public GroupRes(Context context) {
            this.context = context;
        }

        public void setHorizontalCell(int isHorizontalCell) {
            this.isHorizontalCell = isHorizontalCell;
        }

        public void setHorizontalBanner(int isHorizontalBanner) {
            this.isHorizontalBanner = isHorizontalBanner;
        }

        public void setHot(int isHot) {
            this.isHot = isHot;
        }

        public void setMiddleBanner(int isMiddleBanner) {
            this.isMiddleBanner = isMiddleBanner;
        }

        public void setNew(int isNew) {
            this.isNew = isNew;
        }

        public void setPaid(int isPaid) {
            this.isPaid = isPaid;
        }

        public void setRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setLock(String isLock) {
            this.isLock = isLock;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setMaxVersion(String maxVersion) {
            this.maxVersion = maxVersion;
        }

        public void setMinVersion(String minVersion) {
            this.minVersion = minVersion;
        }

        public void setDataSize(String sizeData) {
            this.dataSize = sizeData;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMaterialId(String id) {
            this.materialId = id;
        }

        public void setDataNumber(int dataNumber) {
            this.dataNumber = dataNumber;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public void setDataZip(String dataZip) {
            this.dataZip = dataZip;
        }

        public void setThumbs(String thumbs) {
            if (thumbs == null || thumbs.isEmpty() || "null".equals(thumbs)) {
                return;
            }
            this.thumbs = thumbs;
        }

        public void setUniqId(String uniqId) {
            this.uniqId = uniqId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getName() {
            return materialName;
        }

        public int getDataNumber() {
            return dataNumber;
        }

        public String getDataZip() {
            return dataZip;
        }


        public String getThumbs() {
            return thumbs;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setGroupType(GroupType type) {
            this.type = type;
        }

        public void setName(String materialName) {
            this.materialName = materialName;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public String getBanner() {
            return banner;
        }

        public int getMiddleBanner() {
            return isMiddleBanner;
        }

        public GroupType getGroupType() {
            return type;
        }

        public int getDownloadState() {
            return downloadState;
        }

        public void setDownloadState(int downloadState) {
            this.downloadState = downloadState;
        }

        public void setIcon(String icon) {
            setIconFileName(icon);
        }

        public String getIcon() {
            return getIconFileName();
        }

        public int getPosition() {
            return position;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setAssetPath(String assetPath) {
            this.assetPath = assetPath;
        }

        /** The group's stickers or images. */
        public List getResList() {
            return items;
        }

        public void addSticker(WBRes res) {
            items.add(res);
        }

        /** A copy with its own item list. */
        public GroupRes copy() {
            try {
                GroupRes copy = (GroupRes) clone();
                copy.items = new ArrayList(items);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
    public List<GroupRes> getGroups() {
        return groups;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setGroups(List groups) {
        this.groups = groups;
    }
    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
