/*
 * Keeps one process-wide set of sticker groups: ten built-in asset groups, plus online groups
 * parsed from a stored config, with any group already downloaded to the sticker folder loaded from
 * disk. reload() fills a fresh StickerGroupLists on a worker thread in a fixed order: assets, then
 * online config, then page ordering. The main thread then swaps it into groupData and pushes it
 * through three LiveData channels. Until that first swap groupData is null, so every reader checks
 * for null. The move, swap, refresh and notify methods change groupData's lists in place and must
 * run on the main thread, because LiveData.setValue requires it.
 */
package app.sticker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import analytics.Analytics;
import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import json.JsonFields;
import model.StickerGroupInfo;
import app.config.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.sysresource.resource.WBRes;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 贴纸管理器，全局单例。
 */

public class StickerManager {

    /**
     * Holds three lists for one load. A group that is both downloaded or positioned and in the
     * config sits as the same object in allGroups and pageGroups. onlineGroups holds the copy
     * taken in loadOnlineGroups before the group type is set. Asset groups are only ever added to
     * pageGroups.
     */
    public class StickerGroupLists {
        /**
         * 当前页签可见的贴纸组列表
         */
        List pageGroups; //页面可见的贴纸组

        /**
         * 全部的贴纸组列表
         */
        List allGroups; //全部组列表

        /**
         * 在线可下载的贴纸组列表
         */
        List onlineGroups; //在线可下载的贴纸组

        /**
         * Empties the lists in place instead of dropping them. Anyone still holding this
         * StickerGroupLists, such as an earlier StickerChange or an observer's last value, sees
         * empty lists after the next reload. Lists already returned by getPageGroups or
         * getAllGroups are copies and keep their contents.
         */
        void clear2() {
            if (allGroups != null) {
                allGroups.clear();
            }
            if (pageGroups != null) {
                pageGroups.clear();
            }
            if (onlineGroups != null) {
                onlineGroups.clear();
            }
        }
    }

    /**
     * Value posted to observers: the current lists plus an index. Reload posts -1 (no position),
     * notifyGroupsChanged and moveGroupToTop post 0, and the selection methods post the matching
     * list position. offset is left at 0 by every construction here.
     */
    public class StickerChange {
        public int offset = 0;
        public StickerGroupLists groups;
        public int index;

        StickerChange(StickerGroupLists groups, int index) {
            this.groups = groups;
            this.index = index;
        }
    }

    /**
     * The lists that readers and mutators use; only reassigned on the main thread by the runnable
     * that reload posts.
     */
    private StickerGroupLists groupData;
    /** Filled by reload()'s worker thread; groupData takes it on the main thread once complete. */
    private StickerGroupLists loadingData;
    /**
     * groupsData carries the whole StickerGroupLists after each reload; sortedData carries
     * page-order changes with an index into pageGroups.
     */
    private MutableLiveData groupsData = new MutableLiveData();
    private MutableLiveData sortedData = new MutableLiveData();
    /**
     * Carries selection changes. The index is a position in allGroups when set by
     * notifySelectedGroup, or whatever the caller passes to notifySelectedChanged.
     */
    private MutableLiveData selectedData = new MutableLiveData();
    private static StickerManager instance;
    /**
     * Stores the application context so the singleton does not keep a caller's activity; left null
     * when getInstance is first called with null.
     */
    private Context context;

    /**
     * Bound to the main looper so reload's worker thread can hand results over to the thread where
     * LiveData.setValue must run.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private StickerManager(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        // The groups load as soon as the manager exists, so the first observer gets them; the
        // library fetch reloads them again after it stores a new config.
        reload();
    }

    // 解析保存的在线贴纸组配置
    private void loadOnlineGroups() {
        // Expects a JSON object with an int status and a string data; nothing is loaded unless
        // status is 200.
        String config = PreferenceStore.get(context, "config", "stickerconfig");
        if (config != null && config.length() > 0) {
            try {
                JSONObject json = new JSONObject(config);
                int status = json.getInt("status");
                if (status == 200) {
                    String data = json.getString("data");
                    if (TextUtils.isEmpty(data)) return;
                    // Five characters are dropped before decoding, so data must have at least six
                    // to leave anything to decode; for example a five-character value returns here
                    // with no online groups.
                    if (data.length() < 6) return;
                    // 去掉前5个字符后按Base64解码
                    byte[] decodeBytes = Base64.decode(data.substring(5).getBytes(), Base64.DEFAULT);
                    // Decodes the bytes with the platform default charset.
                    String decodeString = new String(decodeBytes);

                    JSONArray array = new JSONArray(decodeString);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element describes one group info whose conf array lists
                            // the resource groups actually shown.
                            JSONObject groupJson = (JSONObject) array.get(i);
                            StickerGroupInfo groupInfo = new StickerGroupInfo();
                            groupInfo.setId(JsonFields.getString(groupJson, "id"));
                            groupInfo.setName(JsonFields.getString(groupJson, "name"));
                            groupInfo.setIcon(JsonFields.getString(groupJson, "icon"));
                            groupInfo.setSortNum(JsonFields.getInt(groupJson, "sort_num"));
                            groupInfo.setDesc(JsonFields.getString(groupJson, "desc"));

                            // get throws if conf is missing, and the outer catch then stops
                            // parsing. Groups added so far stay in loadingData, but allGroups is
                            // left unsorted because the sort is skipped.
                            JSONArray groupArray = (JSONArray) groupJson.get("conf");
                            if (groupArray != null && groupArray.length() > 0) {
                                List groups = new ArrayList();
                                for (int j = 0; j < groupArray.length(); j++) {
                                    GroupRes group = new GroupRes(context);
                                    JSONObject resJson = (JSONObject) groupArray.get(j);
                                    group.setUniqId(JsonFields.getString(resJson, "uniqid"));
                                    group.setPosition(JsonFields.getInt(resJson, "position"));
                                    group.setLock(JsonFields.getString(resJson, "is_lock"));
                                    group.setHot(JsonFields.getInt(resJson, "is_hot"));
                                    group.setNew(JsonFields.getInt(resJson, "is_new"));
                                    group.setRecommend(JsonFields.getInt(resJson, "is_rec"));
                                    group.setMiddleBanner(JsonFields.getInt(resJson, "is_m_banner"));
                                    group.setHorizontalBanner(JsonFields.getInt(resJson, "is_h_banner"));
                                    group.setHorizontalCell(JsonFields.getInt(resJson, "is_h_cell"));
                                    group.setPaid(JsonFields.getInt(resJson, "is_paid"));
                                    group.setSortNum(JsonFields.getInt(resJson, "sort_num"));
                                    group.setMinVersion(JsonFields.getString(resJson, "min_version"));
                                    group.setMaxVersion(JsonFields.getString(resJson, "max_version"));
                                    group.setUpdateTime(JsonFields.getString(resJson, "update_time"));

                                    // material is optional; without it the group's name stays
                                    // unset, so the folder check and every later name match work
                                    // on that unset name.
                                    JSONObject materialJson = resJson.optJSONObject("material");
                                    if (materialJson != null) {
                                        group.setMaterialId(JsonFields.getString(materialJson, "id"));
                                        group.setName(JsonFields.getString(materialJson, "name"));
                                        group.setIcon(JsonFields.getString(materialJson, "icon"));
                                        group.setImage(JsonFields.getString(materialJson, "image"));
                                        group.setBanner(JsonFields.getString(materialJson, "banner"));
                                        group.setDataZip(JsonFields.getString(materialJson, "data_zip"));
                                        group.setDataSize(JsonFields.getString(materialJson, "data_size"));
                                        group.setDataNumber(JsonFields.getInt(materialJson, "data_number"));
                                        group.setDesc(JsonFields.getString(materialJson, "desc"));
                                        group.setThumbs(JsonFields.getString(materialJson, "thumbs"));
                                    }
                                    // The object from copy() is taken before the group type is set
                                    // and is what refreshOnlineGroup later matches by name to
                                    // restore a group's online icon.
                                    GroupRes onlineGroup = group.copy();
                                    group.setGroupType(GroupRes.GroupType.ONLINE);
                                    loadingData.onlineGroups.add(onlineGroup);
                                    groups.add(group);
                                    loadingData.allGroups.add(group);
                                    // Downloaded means a directory named after the group exists
                                    // under StickerPaths.getStickerDirectory.
                                    boolean isDownloaded = isGroupDownloaded(group.getName());
                                    // A downloaded group is shown as local only while a sort key
                                    // is saved. For example, if the folder exists but getSortKey
                                    // is empty, the group stays ONLINE with download state 0.
                                    boolean shouldShowOnlineCell = (isDownloaded && !TextUtils.isEmpty(getSortKey())) ? true : false;
                                    // A positive position puts the group on the page even when it
                                    // is not downloaded.
                                    boolean shouldShowOnPage = group.getPosition() > 0 ? true : false;

                                    // Download state 2 marks a local group whose stickers are read
                                    // from disk now. State 0 marks a group still to be fetched.
                                    if (shouldShowOnlineCell) {
                                        group.setDownloadState(2);
                                        group.setGroupType(GroupRes.GroupType.SDCARD);
                                        loadLocalStickers(group);
                                        loadingData.pageGroups.add(group);
                                    } else {
                                        group.setDownloadState(0);
                                        group.setGroupType(GroupRes.GroupType.ONLINE);
                                    }

                                    if (shouldShowOnPage) {
                                        // Skips groups already added by the downloaded branch
                                        // above, so a downloaded group with a position appears
                                        // once.
                                        if (!shouldShowOnlineCell) {
                                            loadingData.pageGroups.add(group);
                                        }
                                    }
                                }
                                groupInfo.setGroups(groups);
                            }
                        }
                    }
                    // Orders allGroups by ascending sort_num. Since assets never enter allGroups,
                    // indices used by getGroup, indexOfGroup and notifySelectedGroup count only
                    // config groups.
                    Collections.sort(loadingData.allGroups, new SortOrderComparator());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the path exists and is a directory; a plain file with the group's
     * name does not count.
     */
    private boolean isGroupDownloaded(String name) {
        String path = StickerPaths.getStickerDirectory(context) + "/" + name;
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            return true;
        }
        return false;
    }

    /**
     * Ascending by sortNum. Collections.sort is stable, so groups with equal numbers keep their
     * parse order.
     */
    class SortOrderComparator implements Comparator {
        public int compareSort(GroupRes o1, GroupRes o2) {
            return o1.getSortNum() > o2.getSortNum() ? 1 : (o1.getSortNum() == o2.getSortNum() ? 0 : -1);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareSort((GroupRes) o1, (GroupRes) o2);
        }
    }

    /**
     * Rebuilds pageGroups as unkeyed SDCARD groups, then SDCARD groups in saved-key order, then
     * SDCARD groups missing from the key, then ONLINE, then ASSERT; any other type is left out.
     * For example, with key "b;a" and page [wave(ASSERT), a, b, c (SDCARD), x(ONLINE)] the result
     * is [b, a, c, x, wave].
     */
    private void sortGroups() {
        if (loadingData != null && loadingData.pageGroups != null) {
            // 从偏好设置中读取已下载贴纸组的排序
            String sortStringKey = getSortKey();
            String[] sortKey = null;
            List<String> sortKeyList = null;
            if (!TextUtils.isEmpty(sortStringKey)) {
                // Names are separated by semicolons; empty pieces are skipped, so "b;;a;" yields
                // [b, a].
                sortKey = sortStringKey.split(";");
            }
            if (sortKey != null) {
                sortKeyList = new ArrayList();
                for (String key: sortKey) {
                    if (TextUtils.isEmpty(key)) continue;
                    sortKeyList.add(key);
                }
            }
            GroupRes[] sortedSdcardGroups = null;
            List<GroupRes> sdcardGroups = new ArrayList<>();
            List<GroupRes> onlineGroups = new ArrayList<>();
            List<GroupRes> assertGroups = new ArrayList<>();
            List<GroupRes> otherGroups = new ArrayList<>();
            for (GroupRes res : (List<GroupRes>) loadingData.pageGroups) {
                if (res.getGroupType() == GroupRes.GroupType.ASSERT) {
                    assertGroups.add(res);
                } else if (res.getGroupType() == GroupRes.GroupType.ONLINE) {
                    onlineGroups.add(res);
                } else if (res.getGroupType() == GroupRes.GroupType.SDCARD) {
                    // 已下载的组按保存的顺序放置，不在排序中的放到其后
                    if (sortKeyList == null || sortKeyList.size() == 0) {
                        sdcardGroups.add(res);
                    } else {
                        if (sortedSdcardGroups == null) {
                            // One slot per key name; slots whose name matches no group stay null
                            // and are skipped when the list is assembled.
                            sortedSdcardGroups = new GroupRes[sortKeyList.size()];
                        }
                        int i = 0;
                        while (i < sortKeyList.size()) {
                            if (TextUtils.equals(sortKeyList.get(i), res.getName())) {
                                sortedSdcardGroups[i] = res;
                                break;
                            }
                            i++;
                        }
                        // The search ran past the last key, meaning no saved name matched this
                        // group.
                        if (i == sortKeyList.size()) {
                            otherGroups.add(res);
                        }
                    }
                }

            }
            List<GroupRes> list = new ArrayList<>();
            list.addAll(sdcardGroups);
            if (sortedSdcardGroups != null) {
                for (GroupRes res : sortedSdcardGroups) {
                    if (res != null) {
                        list.add(res);
                    }
                }
            }
            list.addAll(otherGroups);
            list.addAll(onlineGroups);
            list.addAll(assertGroups);

            loadingData.pageGroups = list;
        }
    }

    /**
     * Rebuilds the group's sticker list from every file in its folder, in listFiles order, with
     * index i starting at 0. Any error is printed and swallowed, leaving whatever was added before
     * it.
     */
    private void loadLocalStickers(GroupRes group) {
        try {
            String path = StickerPaths.getStickerDirectory(context) + "/" + group.getName();
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                File[] fs = dir.listFiles();
                group.getResList().clear();
                for (int i = 0; i < fs.length; i++) {
                    group.addSticker(createStickerRes(dir.getName(), fs[i].getAbsolutePath(), i, WBRes.LocationType.CACHE));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked creation under the class lock. Only the first caller's context is kept; later
     * context arguments are ignored.
     */
    public static StickerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StickerManager.class) {
                if (instance == null) {
                    instance = new StickerManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds an ASSERT group whose stickers are the files listed under the asset path, indexed
     * from 1. An IOException leaves the group with no stickers but still returns it.
     */
    private GroupRes createAssetGroup(String name, String icon, String path) {
        GroupRes group = new GroupRes(context);
        group.setName(name);
        group.setGroupType(GroupRes.GroupType.ASSERT);
        group.setIcon(icon);
        group.setAssetPath(path);
        try {
            String[] resAssets = context.getAssets().list(path);
            if (resAssets != null) {
                for (int i = 0; i < resAssets.length; i++) {
                    String name1 = path + "/" + resAssets[i];
                    group.addSticker(createStickerRes(resAssets[i], name1, i + 1, WBRes.LocationType.ASSERT));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return group;
    }

    /**
     * Ten fixed groups in this order. sortGroups later moves them after downloaded and online
     * groups, keeping this relative order.
     */
    private void loadAssetGroups() {
        try {
            loadingData.pageGroups.add(createAssetGroup("wave", "sticker/group/wave_icon.png", "sticker/wave"));
            loadingData.pageGroups.add(createAssetGroup("tietu", "sticker/group/tietu_icon.png", "sticker/tietu"));
            loadingData.pageGroups.add(createAssetGroup("hallow", "sticker/group/hallow_icon.png", "sticker/hallow"));
            loadingData.pageGroups.add(createAssetGroup("emoji", "sticker/group/emoji_one.png", "sticker/emoji"));
            loadingData.pageGroups.add(createAssetGroup("5tag", "sticker/group/tag1.png", "sticker/5tag"));
            loadingData.pageGroups.add(createAssetGroup("gesture", "sticker/group/emoji_three.png", "sticker/gesture"));
            loadingData.pageGroups.add(createAssetGroup("face", "sticker/group/emoji_five.png", "sticker/face"));
            loadingData.pageGroups.add(createAssetGroup("symbol", "sticker/group/emoji_four.png", "sticker/symbol"));
            loadingData.pageGroups.add(createAssetGroup("animal", "sticker/group/emoji_six.png", "sticker/animal"));
            loadingData.pageGroups.add(createAssetGroup("tag", "sticker/group/tag2.png", "sticker/tag"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index argument is stored through setSampleSize; callers pass the file's position in its
     * folder.
     */
    public StickerImageRes createStickerRes(String name, String path, int index, WBRes.LocationType location) {
        StickerImageRes res = new StickerImageRes();
        res.setName(name);
        res.setImageFileName(path);
        res.setSampleSize(index);
        res.setImageType(location);
        return res;
    }

    /**
     * LiveData.observe must be called on the main thread; an active observer receives the last
     * value already set.
     */
    public void observeGroups(LifecycleOwner owner, Observer observer) {
        groupsData.observe(owner, observer);
    }

    public void observeSort(LifecycleOwner owner, Observer observer) {
        sortedData.observe(owner, observer);
    }

    public void observeSelected(LifecycleOwner owner, Observer observer) {
        selectedData.observe(owner, observer);
    }

    /**
     * Reposts the current lists with index 0 on the sort channel; call on the main thread.
     */
    public void notifyGroupsChanged() {
        if (sortedData != null) {
            sortedData.setValue(new StickerChange(groupData, 0));
        }
    }

    /**
     * Stores semicolon-separated group names. They take effect only when a later reload runs
     * sortGroups and loadOnlineGroups, which read the key.
     */
    public void saveSortKey(String key) {
        PreferenceStore.put(context, "stickers_sort", "stickers_sort_key", key);
    }


    public void notifySelectedChanged(int index) {
        if (selectedData != null) {
            selectedData.setValue(new StickerChange(groupData, index));
        }
    }

    /**
     * Matches by name in allGroups and posts that position; nothing is posted when no group
     * matches or before the first reload.
     */
    public void notifySelectedGroup(GroupRes group) {
        if (group == null) return;
        if (groupData != null && groupData.allGroups != null) {
            for (int i = 0; i < groupData.allGroups.size(); i++) {
                GroupRes res = (GroupRes) groupData.allGroups.get(i);
                if (TextUtils.equals(group.getName(), res.getName())) {
                    if (selectedData != null) {
                        selectedData.setValue(new StickerChange(groupData, i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Matches by name in pageGroups and posts the page position on the sort channel; the first
     * match wins.
     */
    public void notifySortedGroupSelected(String name) {
        if (groupData != null && groupData.pageGroups != null) {
            for (int i = 0; i < groupData.pageGroups.size(); i++) {
                GroupRes res = (GroupRes) groupData.pageGroups.get(i);
                if (TextUtils.equals(name, res.getName())) {
                    if (sortedData != null) {
                        sortedData.setValue(new StickerChange(groupData, i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns a group to its online state: type ONLINE, download state 0, the icon from the
     * onlineGroups entry of the same name, and an empty sticker list. It leaves the page only when
     * its position is not positive, matching the rule used when loading. No observer is notified
     * and no files are touched.
     */
    public void refreshOnlineGroup(GroupRes resGroup) {
        if (resGroup == null) return;
        if (groupData != null && groupData.onlineGroups != null && groupData.onlineGroups.size() > 0) {
            for (GroupRes onlineGroup : (List<GroupRes>) groupData.onlineGroups) {
                if (TextUtils.equals(resGroup.getName(), onlineGroup.getName())) {
                    resGroup.setGroupType(GroupRes.GroupType.ONLINE);
                    resGroup.setDownloadState(0);
                    resGroup.setIcon(onlineGroup.getIcon());
                    if (resGroup.getResList() != null) {
                        resGroup.getResList().clear();
                    }
                    if (resGroup.getPosition() <= 0) {
                        groupData.pageGroups.remove(resGroup);
                    }
                    break;
                }
            }

        }
    }

    /**
     * Deletes only the directory's direct children, then the directory itself; results of delete
     * are ignored, so a non-empty subfolder keeps the directory in place.
     */
    public void deleteDirectory(File dir) {
        if (dir.isDirectory()) {
            File[] fs = dir.listFiles();
            for (File fi : fs) {
                fi.delete();
            }
            dir.delete();
        }
    }

    /**
     * Uses the same path as isGroupDownloaded, so once the folder is gone the next reload treats
     * the group as not downloaded.
     */
    public void deleteGroupDir(String name) {
        try {
            String path = StickerPaths.getStickerDirectory(context) + "/" + name;
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                deleteDirectory(dir);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only names found in allGroups can move, so asset groups never match. The group is taken out
     * of pageGroups if present and inserted at index 0, then the sort channel gets index 0.
     */
    public void moveGroupToTop(String name) {
        if (groupData != null && groupData.allGroups != null) {
            for (int i = 0; i < groupData.allGroups.size(); i++) {
                GroupRes res = (GroupRes) groupData.allGroups.get(i);
                if (TextUtils.equals(name, res.getName())) {
                    GroupRes group = (GroupRes) groupData.allGroups.get(i);
                    if (groupData.pageGroups != null) {
                        if (groupData.pageGroups.contains(group)) {
                            groupData.pageGroups.remove(group);
                            groupData.pageGroups.add(0, group);
                        } else {
                            groupData.pageGroups.add(0, group);
                        }
                        sortedData.setValue(new StickerChange(groupData, 0));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Finds each name's last position in pageGroups and exchanges the two entries. Identical names
     * give the same index and nothing changes. No observer is notified.
     */
    public void swapGroups(GroupRes g1, GroupRes g2) {
        if (g1 == null || g2 == null) return;
        if (groupData != null && groupData.pageGroups != null) {
            String name1 = g1.getName();
            String name2 = g2.getName();
            int index1 = -1;
            int index2 = -1;
            for (int i = 0; i < groupData.pageGroups.size(); i++) {
                GroupRes res = (GroupRes) groupData.pageGroups.get(i);
                String title = res.getName();
                if (TextUtils.equals(name1, title)) {
                    index1 = i;
                }
                if (TextUtils.equals(name2, title)) {
                    index2 = i;
                }
            }
            if (index1 >= 0 && index2 >= 0) {
                // set returns the element previously at index1, which then goes to index2.
                GroupRes res = (GroupRes) groupData.pageGroups.set(index1, (GroupRes) groupData.pageGroups.get(index2));
                if (res != null) {
                    groupData.pageGroups.set(index2, res);
                }
            }
        }
    }

    /**
     * Returns a shallow copy, so callers can't reorder the live list; null before the first
     * reload.
     */
    public List getPageGroups() {
        List groups = null;
        if (groupData != null && groupData.pageGroups != null) {
            groups = new ArrayList(groupData.pageGroups);
        }
        return groups;
    }

    /**
     * Index into allGroups, the sort_num-ordered config groups; out-of-range or not yet loaded
     * gives null.
     */
    public GroupRes getGroup(int idx) {
        GroupRes group = null;
        if (groupData != null && groupData.allGroups != null) {
            if (idx >= 0 && idx < groupData.allGroups.size()) {
                group = (GroupRes) groupData.allGroups.get(idx);
            }
        }
        return group;
    }

    public List getAllGroups() {
        List groups = null;
        if (groupData != null && groupData.allGroups != null) {
            groups = new ArrayList(groupData.allGroups);
        }
        return groups;
    }

    /**
     * Returns the first allGroups position whose name equals the group's name, or -1.
     */
    public int indexOfGroup(GroupRes group) {
        if (group == null) return -1;
        if (groupData != null && groupData.allGroups != null) {
            for (int i = 0; i < groupData.allGroups.size(); i++) {
                GroupRes g = (GroupRes) groupData.allGroups.get(i);
                if (TextUtils.equals(group.getName(), g.getName())) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * Computes pages per page group at eight stickers a page, rounded up. For example, 17 stickers
     * give ceil(17/8) = 3 and 0 stickers give 0. An ONLINE group with non-empty thumbs counts as
     * one page, as does a null entry, which is also logged.
     */
    public int[] getPageCounts() {
        int size = 0;
        if (groupData != null && groupData.pageGroups != null) {
            if (groupData.pageGroups.size() > 0) {
                size = groupData.pageGroups.size();
            }
        }
        int[] counts = new int[size];
        List groups = groupData != null ? groupData.pageGroups : null;
        // With no page list, size stays 0, so an event is logged, the loop below does not run and
        // an empty array is returned.
        if (groups == null) {
            Map<String, String> props = new HashMap<>();
            props.put("PagesCountBarNull", String.valueOf(size));
            Analytics.logEvent("Excepiton", props);
        }
        for (int i = 0; i < size; i++) {
            GroupRes group = (GroupRes) groups.get(i);
            if (group == null) {
                Map<String, String> props = new HashMap<>();
                props.put("PagesCountGroupReNull", String.valueOf(size) + ", idx = " + String.valueOf(i));
                Analytics.logEvent("Excepiton", props);
                counts[i] = 1;
            } else {
                // 每页显示8个贴纸
                if (group.getGroupType() == GroupRes.GroupType.ASSERT || group.getGroupType() == GroupRes.GroupType.SDCARD) {
                    counts[i] = (int) Math.ceil((double) group.getResList().size() / 8);
                } else {
                    if (group.getGroupType() == GroupRes.GroupType.ONLINE) {
                        // groups is groupData.pageGroups here, so the element read again is the
                        // same group being counted.
                        if (group.getThumbs() == null || ((GroupRes) groupData.pageGroups.get(i)).getThumbs().isEmpty()) {
                            counts[i] = (int) Math.ceil((double) group.getResList().size() / 8);
                        } else {
                            counts[i] = 1;
                        }
                    } else {
                        counts[i] = 1;
                    }
                }
            }
        }
        return counts;
    }

    /**
     * Read from preferences on every call; null or empty means no saved order.
     */
    public String getSortKey() {
        return PreferenceStore.get(context, "stickers_sort", "stickers_sort_key");
    }

    /**
     * Each call starts a new thread. New lists are filled off the main thread; on the main thread
     * the old ones are emptied and replaced, and observers are told.
     */
    public void reload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Overlapping reloads run one after the other; readers keep the old groupData
                // until the main thread swaps in the complete new one.
                synchronized (StickerManager.this) {
                    // Fresh lists on each run, so readers of groupData keep seeing the previous
                    // complete set while this one is built.
                    loadingData = new StickerGroupLists();
                    loadingData.pageGroups = new ArrayList();
                    loadingData.allGroups = new ArrayList();
                    loadingData.onlineGroups = new ArrayList();

                    // 加载内置贴纸列表
                    loadAssetGroups();
                    // 加载在线贴纸组配置
                    loadOnlineGroups();
                    // 排序计算
                    sortGroups();

                    // Captured in a final local because a later reload may reassign loadingData
                    // before this posted runnable runs.
                    final StickerGroupLists loaded = loadingData;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The outgoing lists are emptied in place before the swap, so earlier
                            // values held by observers also become empty.
                            if (groupData != null) {
                                groupData.clear2();
                            }
                            groupData = loaded;
                            groupsData.setValue(groupData);
                            sortedData.setValue(new StickerChange(groupData, -1));
                            selectedData.setValue(new StickerChange(groupData, -1));
                        }
                    });
                }
            }
        }).start();
    }

}
