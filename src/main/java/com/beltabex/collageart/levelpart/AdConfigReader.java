/*
 * Reads ad tuning values from one JSON config string supplied by AdConfigFactory. Each integer
 * getter opens a named section, reads one key as a string and parses it. It returns a fixed
 * default when the config is empty, the section or key is missing, or the value is not a number.
 * getLevelConfig builds an AdLevelConfig of weighted groups of key/value levels from a section
 * shaped as group_count plus group1 to groupN, keeping the complete groups parsed before the first
 * failure.
 */
package com.beltabex.collageart.levelpart;

import android.content.Context;

import app.ads.AdConfigFactory;

import org.json.JSONObject;

public abstract class AdConfigReader {
	public static int getOvertimes(Context context, String key) {
		// Default of 35; the other getters default to 1 for the two click counts and 0 for the
		// rest.
		int overtimes = 35;
		final String remoteConfigJson = getRemoteConfigJson();
		if (remoteConfigJson == null || remoteConfigJson.length() <= 0) {
			return overtimes;
		}
		try {
			final JSONObject json = new JSONObject(remoteConfigJson);
			final JSONObject adsConfig = json.getJSONObject("overtimes");
			// A missing key gives an empty string, which parseInt rejects, so the default
			// survives. For example, {"overtimes":{"x":"50"}} gives 50 for key "x" and 35 for any
			// other key.
			final String value = adsConfig.optString(key);
			overtimes = Integer.parseInt(value);
		} catch (Exception e) {

		}
		return overtimes;
	}

	public static int getAppOpenAdConfig(String key) {
		// 0 is returned when the appopenad_config section or key is missing or not an integer.
		int day = 0;
		final String remoteConfigJson = getRemoteConfigJson();
		if (remoteConfigJson == null || remoteConfigJson.length() <= 0) {
			return day;
		}
		try {
			final JSONObject json = new JSONObject(remoteConfigJson);
			final JSONObject adsConfig = json.getJSONObject("appopenad_config");
			final String value = adsConfig.optString(key);
			day = Integer.parseInt(value);
		} catch (Exception e) {

		}
		return day;

	}

	public static int getDismissAfterClick(Context context, String key) {
		// Click counts default to 1, not 0, when unset.
		int countAfterClicks = 1;
		final String remoteConfigJson = getRemoteConfigJson();
		if (remoteConfigJson == null || remoteConfigJson.length() <= 0) {
			return countAfterClicks;
		}
		try {
			final JSONObject json = new JSONObject(remoteConfigJson);
			final JSONObject adsConfig = json.getJSONObject("dismiss_after_click");
			final String value = adsConfig.optString(key);
			countAfterClicks = Integer.parseInt(value);
		} catch (Exception e) {

		}
		return countAfterClicks;
	}

	public static int getReloadAfterClick(Context context, String key) {
		int countAfterClicks = 1;
		final String remoteConfigJson = getRemoteConfigJson();
		if (remoteConfigJson == null || remoteConfigJson.length() <= 0) {
			return countAfterClicks;
		}
		try {
			final JSONObject json = new JSONObject(remoteConfigJson);
			final JSONObject adsConfig = json.getJSONObject("reload_after_click");
			final String value = adsConfig.optString(key);
			countAfterClicks = Integer.parseInt(value);
		} catch (Exception e) {

		}
		return countAfterClicks;
	}

	public static int getInterAdConfig(String key) {
		int showAfterClick = 0;
		final String remoteConfigJson = getRemoteConfigJson();
		if (remoteConfigJson == null || remoteConfigJson.length() <= 0) {
			return showAfterClick;
		}
		try {
			final JSONObject json = new JSONObject(remoteConfigJson);
			final JSONObject adsConfig = json.getJSONObject("intad_config");
			final String value = adsConfig.optString(key);
			showAfterClick = Integer.parseInt(value);
		} catch (Exception e) {

		}
		return showAfterClick;
	}

	public static int getNativeAdConfig(String key) {
		int adsConfig = 0;
		final String remoteConfigJson = getRemoteConfigJson();
		if (remoteConfigJson == null || remoteConfigJson.length() <= 0) {
			return adsConfig;
		}
		try {
			final JSONObject json = new JSONObject(remoteConfigJson);
			final JSONObject adsConfig1 = json.getJSONObject("nativead_config");
			final String value = adsConfig1.optString(key);
			adsConfig = Integer.parseInt(value);
		} catch (Exception e) {

		}

		return adsConfig;
	}

	public static int getBannerAdConfig(String key) {
		int adsConfig = 0;
		final String remoteConfigJson = getRemoteConfigJson();
		if (remoteConfigJson == null || remoteConfigJson.length() <= 0) {
			return adsConfig;
		}
		try {
			final JSONObject json = new JSONObject(remoteConfigJson);
			final JSONObject adsConfig1 = json.getJSONObject("bannerad_config");
			final String value = adsConfig1.optString(key);
			adsConfig = Integer.parseInt(value);
		} catch (Exception e) {

		}

		return adsConfig;
	}

	private static String getRemoteConfigJson() {
		// Each getter calls this once per call, so nothing is cached in this class.
		return AdConfigFactory.getConfigJson();
	}

	public static AdLevelConfig getLevelConfig(Context context, String name) {
		// The result is never null. With no config it has no groups and a group count of 0, so
		// pickLevels finds a total rate of 0 and returns null.
		AdLevelConfig config = new AdLevelConfig(name);
		final String remoteConfigJson = getRemoteConfigJson();
		if (remoteConfigJson == null || remoteConfigJson.length() <= 0) {
			return config;
		}
		try {
			final JSONObject json = new JSONObject(remoteConfigJson);
			final JSONObject adsConfig = json.getJSONObject(name);
			final String groupCountStr = adsConfig.optString("group_count");
			final int groupCount = Integer.parseInt(groupCountStr);
			// The count is stored before any group parses. A later failure therefore leaves fewer
			// groups than the count, which pickLevels allows for by taking the smaller of the two.
			config.setGroupCount(groupCount);

			for (int i = 0; i < groupCount; i++) {
				AdLevelConfig.LevelGroup group = new AdLevelConfig.LevelGroup();

				// Group keys are 1-based: a group_count of 2 reads group1 and then group2.
				final int idx = i + 1;
				group.setIndex(idx);
				final JSONObject groupJson = adsConfig.getJSONObject("group" + idx);
				final String rateStr = groupJson.optString("group_rate");
				group.setRate(Integer.parseInt(rateStr));
				final String fillStr = groupJson.optString("bottom_fill");
				// Any bottom_fill text other than "0" counts as filled; the flag is copied onto
				// the group and onto each of its levels.
				final boolean fill = !fillStr.equals("0");
				group.setBottomFill(fill);
				final String lcStr = groupJson.optString("level_count");
				final int lc = Integer.parseInt(lcStr);
				group.setLevelCount(lc);

				for (int j = 0; j < lc; j++) {
					int levelNumber = j + 1;
					AdLevelConfig.Level level = new AdLevelConfig.Level();
					String levelValue = groupJson.optString("level" + levelNumber);
					// Each level is "key,value", so "ad1,30" gives key ad1 and value 30. Text
					// without a comma makes strings[1] throw, which ends the whole parse and
					// leaves this group and all later groups out.
					String[] strings = levelValue.split(",");
					level.setKey(strings[0]);
					level.setValue(strings[1]);
					level.setBottomFill(fill);
					level.setLevelNumber(levelNumber);
					level.setGroupNumber(idx);

					group.addLevel(level);
				}

				// A group is added only after all its levels parse, so the list holds only
				// complete groups.
				config.addGroup(group);
			}
		} catch (Exception e) {

		}
		return config;
	}
}
