/*
 * Turns ad settings JSON into AdConfig objects and reads per-key overtime values. getConfigJson
 * picks the source: the Remote Config string ad_levelpart_info when it is non-empty and its
 * ad_json_version reaches AssetConfigLoader's version, otherwise the text read from assets.
 * buildConfig and getOvertime each call getConfigJson afresh, parse it with org.json, and fall
 * back to an empty config or 35 when anything fails.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.ads.AdConfig.AdGroup;
import app.ads.AdConfig.AdLevel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.effect.ai.utis.FlurryEventUtils;

import org.json.JSONObject;

public abstract class AdConfigFactory
{
    /**
     * True only when the text parses and ad_json_version is present and at least version; for
     * example 3 against 2 is true, while 1 against 2, a parse error or a missing key give false.
     */
    private static boolean isVersionAtLeast(String json, int version)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("ad_json_version"))
            {
                int v = jsonObject.getInt("ad_json_version");
                if (v >= version) return true;
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    /**
     * 建立参数
     */
    public static AdConfig buildConfig(Context context, String levelKey)
    {
        // Returned empty when there is no JSON; on a parse error it keeps the groups added before
        // the failure, with levelCount already set.
        AdConfig config = new AdConfig(levelKey);
        String json = getConfigJson();

        if (json == null || json.length() <= 0)
        {
            return config;
        }
        try
        {
            //简单处理json读取逻辑
            JSONObject jsonObject = new JSONObject(json);
            //获取对应的配置
            JSONObject partinfo = jsonObject.getJSONObject(levelKey);
            // Counts go through optString and parseInt, so a number or a numeric string both work,
            // while a missing key gives an empty string that throws.
            int groupCount = Integer.parseInt(partinfo.optString("group_count"));
            config.setLevelCount(groupCount);

            for (int i = 0; i < groupCount; i++)
            {
                AdGroup group = new AdGroup();
                int groupIndex = i + 1;
                group.setIndex(groupIndex);

                // Groups are read as group1 to groupN; a missing one throws and ends parsing
                // there.
                JSONObject groupObj = partinfo.getJSONObject("group" + groupIndex);
                group.setRate(Integer.parseInt(groupObj.optString("group_rate")));

                // Any value other than the string 0, including a missing key, turns bottom fill
                // on.
                boolean bottomFill = !"0".equals(groupObj.optString("bottom_fill"));
                group.setBottomFill(bottomFill);

                int levelCount = Integer.parseInt(groupObj.optString("level_count"));
                group.setLevelCount(levelCount);

                for (int j = 0; j < levelCount; j++)
                {
                    int levelIndex = j + 1;
                    AdLevel level = new AdLevel();

                    String levelStr = groupObj.optString("level" + levelIndex);
                    // Each level reads as "type,id", so "a,b" gives type a and id b; text without
                    // a comma throws at index 1 and the outer catch ends parsing.
                    String[] levelParams = levelStr.split(",");
                    level.setAdType(levelParams[0]);
                    level.setAdId(levelParams[1]);

                    //把组设置的，赋值给每个level
                    level.setBottomFill(bottomFill);
                    level.setLevel(levelIndex);
                    level.setGroupIndex(groupIndex);

                    group.addLevel(level);
                }
                config.addGroup(group);
            }
        }
        catch (Exception e)
        {
            return config;
        }
        return config;
    }

    //获取json，有线上配置，应用assets
    public static String getConfigJson()
    {
        try
        {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            String config = remoteConfig.getString("ad_levelpart_info");
            if (!TextUtils.isEmpty(config) && isVersionAtLeast(config, AssetConfigLoader.getInstance().getVersion()))
            {
                return config;
            }
            // Asset content stays null until the background asset read has finished.
            return AssetConfigLoader.getInstance().getContent();
        }
        catch (Exception e)
        {
            try
            {
                String deviceModel = Build.MODEL;
                if (deviceModel != null)
                {
                    // Strips whitespace everywhere in the string, so a model of "A B 1" is sent as
                    // AB1.
                    deviceModel = deviceModel.trim().replaceAll("\\s*", "");
                }
                else
                {
                    deviceModel = "";
                }
                // Wrapped so that a failure while reporting cannot stop the fallback to asset
                // content.
                FlurryEventUtils.sendFlurryEvent("firebase_exception", Build.MANUFACTURER, deviceModel);
            }
            catch (Exception ee)
            {
            }


            return AssetConfigLoader.getInstance().getContent();
        }
    }


    /**
     * Reads overtimes[levelKey] as an integer, and gives 35 when there is no JSON, no overtimes
     * object, or the value is missing or not numeric.
     */
    public static int getOvertime(Context context, String levelKey)
    {
        String json = getConfigJson();
        if (json == null || json.length() <= 0)
        {
            return 35;
        }
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject partinfo = jsonObject.getJSONObject("overtimes");
            return Integer.parseInt(partinfo.optString(levelKey));
        }
        catch (Exception e)
        {
            return 35;
        }

    }
}
