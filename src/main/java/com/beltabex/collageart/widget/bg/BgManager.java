package com.beltabex.collageart.widget.bg;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.config.PreferenceStore;
import background.BackgroundImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import resource.BackgroundItemSource;
import json.JsonFields;

public class BgManager implements BackgroundItemSource {
    private List items = new ArrayList();
    private int mode;
    private Context context;
    private static List sortCounts = new ArrayList();
    public static int getSortCount(int position) {
        int count = 2;
        if (sortCounts.size() > position) {
            count = (int) (sortCounts.get(position));
        }
        return count;
    }

    public BgManager(Context context, int type, List groups) {
        this.context = context;
        items.clear();
        sortCounts.clear();
        sortCounts.add(1);
        sortCounts.add(1);
        sortCounts.add(1);
        sortCounts.add(1);
        sortCounts.add(1);
        List groups2 = loadCachedGroups(context);
        if (mode == 0) {
            items.add(createResource(this.context, "color", "bg/g_color.webp", "bg/g_color.webp", "", false));
            items.add(createResource(this.context, "gradient", "bg/g_gradient.webp", "bg/g_gradient.webp", "", false));
            if (groups2 != null) {
                for (int i = 0; i < groups2.size(); i++) {
                    if (groups2.get(i) != null) {
                        for (int j = 0; j < ((BgGroupRes)groups2.get(i)).getGroups().size(); j++) {
                            items.add(createResource(this.context, "gradient", "bg/g_gradient.png", "bg/g_gradient.png", ((BgGroupRes.GroupRes)((BgGroupRes)groups2.get(i)).getGroups().get(j)).getIconFileName(), true));
                            sortCounts.add(1);
                        }
                    }
                }
            }
            items.add(createResource(this.context, "g1", "bg/g_1.webp", "bg/g_1.webp", "", false));
            items.add(createResource(this.context, "g2", "bg/g_2.webp", "bg/g_2.webp", "", false));
            items.add(createResource(this.context, "g3", "bg/g_3.webp", "bg/g_3.webp", "", false));
        }
    }
    static void touchLastFetch(Context context) {
        saveLastFetchTime(context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WBRes getItem(int index) {
        return (WBRes)items.get(index);
    }

    protected BackgroundImageRes createResource(Context context, String name, String diskImagePath, String thumbImagePath, String uniqId, boolean online) {
        BackgroundImageRes resource = new BackgroundImageRes();
        resource.setContext(this.context);
        resource.setName(name);
        if (online == true) {
            resource.setIconFileName(uniqId);
            resource.setIconType(WBRes.LocationType.ONLINE);
        } else {
            resource.setIconFileName(diskImagePath);
            resource.setIconType(WBRes.LocationType.ASSERT);
        }
        resource.setOnline(online);
        resource.setUniqId(uniqId);
        resource.setImageFileName(thumbImagePath);
        resource.setImageType(WBRes.LocationType.ASSERT);

        return resource;
    }

    public static List loadCachedGroups(Context context) {
        List result = null;
        String json = PreferenceStore.get(context, "bg_config", "bg_manager_cache");
        JSONObject jsonObject;
        if (null != json && json.length() > 0) {
            try {
                jsonObject = new JSONObject(json);
                if (jsonObject.getInt("status") == 200) {
                    String data = jsonObject.getString("data");
                    if (TextUtils.isEmpty(data) || data.length() < 6) {
                        return null;
                    }
                    data = data.substring(5);
                    data = new String(android.util.Base64.decode(data.getBytes(), 0));
                    JSONArray groups = new JSONArray(data);
                    if (groups.length() > 0) {
                        result = new ArrayList();
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject group = (JSONObject)groups.get(i);
                            BgGroupRes groupRes = new BgGroupRes();
                            groupRes.setId(JsonFields.stringField(group, "id"));
                            groupRes.setName(JsonFields.stringField(group, "name"));
                            groupRes.setIcon(JsonFields.stringField(group, "icon"));
                            groupRes.setSortNum(JsonFields.intField(group, "sort_num"));
                            groupRes.setDesc(JsonFields.stringField(group, "desc"));
                            JSONArray conf = (JSONArray) group.get("conf");
                            if (conf != null && conf.length() > 0) {
                                List list = new ArrayList();
                                for (int j = 0; j < conf.length(); j++) {
                                    BgGroupRes.GroupRes groupRes1 = new BgGroupRes.GroupRes(context);
                                    JSONObject jsonObject1 = (JSONObject)conf.get(j);
                                    groupRes1.setUniqId(JsonFields.stringField(jsonObject1, "uniqid"));
                                    groupRes1.setPosition(JsonFields.intField(jsonObject1, "position"));
                                    groupRes1.setLock(JsonFields.stringField(jsonObject1, "is_lock"));
                                    groupRes1.setHot(JsonFields.intField(jsonObject1, "is_hot"));
                                    groupRes1.setNew(JsonFields.intField(jsonObject1,"is_new"));
                                    groupRes1.setRecommend(JsonFields.intField(jsonObject1, "is_rec"));
                                    groupRes1.setMiddleBanner(JsonFields.intField(jsonObject1, "is_m_banner"));
                                    groupRes1.setHorizontalBanner(JsonFields.intField(jsonObject1, "is_h_banner"));
                                    groupRes1.setHorizontalCell(JsonFields.intField(jsonObject1, "is_h_cell"));
                                    groupRes1.setPaid(JsonFields.intField(jsonObject1, "is_paid"));
                                    groupRes1.setSortNum(JsonFields.intField(jsonObject1, "sort_num"));
                                    groupRes1.setMinVersion(JsonFields.stringField(jsonObject1, "min_version"));
                                    groupRes1.setMaxVersion(JsonFields.stringField(jsonObject1, "max_version"));
                                    groupRes1.setUpdateTime(JsonFields.stringField(jsonObject1, "update_time"));
                                    JSONObject jsonObject2 = jsonObject1.optJSONObject("material");
                                    if (jsonObject2 != null) {
                                        groupRes1.setMaterialId(JsonFields.stringField(jsonObject2, "id"));
                                        groupRes1.setName(JsonFields.stringField(jsonObject2, "name"));
                                        groupRes1.setIconFileName(JsonFields.stringField(jsonObject2, "icon"));
                                        groupRes1.setImage(JsonFields.stringField(jsonObject2, "image"));
                                        groupRes1.setBanner(JsonFields.stringField(jsonObject2, "banner"));
                                        groupRes1.setDataZip(JsonFields.stringField(jsonObject2, "data_zip"));
                                        groupRes1.setDataSize(JsonFields.stringField(jsonObject2, "data_size"));
                                        groupRes1.setDataNumber(JsonFields.intField(jsonObject2, "data_number"));
                                        groupRes1.setDesc(JsonFields.stringField(jsonObject2, "desc"));
                                        groupRes1.setThumbs(JsonFields.stringField(jsonObject2, "thumbs"));
                                    }
                                    groupRes1.setGroupType(BgGroupRes.GroupRes.GroupType.ONLINE);
                                    list.add(groupRes1);
                                }
                                groupRes.setGroups(list);
                                result.add(groupRes);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }

    /**
     * 刷新背景数据
     * @param context 上下文
     */
    public static void refreshFromServer(final Context context) {
        if (isFetchDue(context)) {
            //fecth from server
            BgGroupFetcher fetcher = BgGroupFetcher.create(context);
            fetcher.fetch(new BgGroupFetcher.FetchCallback() {
                @Override
                public void onSuccess(String data) {
                    touchLastFetch(context);
                    PreferenceStore.put(context, "bg_config", "bg_manager_cache", data);
                }

                @Override
                public void onFailure(IOException e) {
                }
            });
        }
    }

    private static boolean isFetchDue(Context context) {
        boolean result = true;
        String timeStr = PreferenceStore.get(context, "rec_apps_onbg", "last_time_dy");
        if (TextUtils.isEmpty(timeStr)) {
            return true;
        }
        long lastTime = Long.parseLong(timeStr);
        long now = new Date().getTime();
        long twelveHours = 12 * 60L * 60L * 1000L;
        if (now - lastTime < twelveHours) {
            result = false;
        }
        return result;
    }

    private static void saveLastFetchTime(Context context) {
        long now = new Date().getTime();
        PreferenceStore.put(context, "rec_apps_onbg", "last_time_dy", String.valueOf(now));
    }
}
