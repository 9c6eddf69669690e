/*
 * Sends ad analytics events to Firebase Analytics under names joined from ad type, point, event
 * type and extra. Most loggers send each name twice: once with a "_new" or "_old" suffix chosen by
 * isNewVersion and once bare. logAdEventWithExtra repeats both sends under the point "all".
 * logLoadTime instead reports a bucketed load duration through the Analytics helper.
 */
package com.beltabex.collageart.levelpart;

import android.content.Context;
import android.util.Log;

import com.beltabex.collageart.Application.CollageArtApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

public abstract class AdEventLogger {
	/**
	 * Static switch, read at every versioned send, that picks the suffix.
	 */
	public static boolean isNewVersion;

	public static void logAdEvent(final String adType, final String adPoint, final String eventType) {
		logAdEventWithExtra(adType, adPoint, eventType, null);
	}

	/**
	 * With isNewVersion true, ("inter","home","show",null) sends inter_home_show_new,
	 * inter_home_show, inter_all_show_new and inter_all_show.
	 */
	public static void logAdEventWithExtra(final String adType, final String adPoint, final String eventType, final String extra) {
		final String eventCode = buildEventName(adType, adPoint, eventType, extra);
		logEventWithVersion(eventCode);
		logFirebaseEvent(eventCode);

		// 单独计数广告的所有事件
		final String totalCountEvent = buildEventName(adType, "all", eventType, extra);
		logEventWithVersion(totalCountEvent);
		logFirebaseEvent(totalCountEvent);
	}

	public static void logFirebaseEvent(final String eventCode) {
		final Context context = getAppContext();
		FirebaseAnalytics.getInstance(context).logEvent(eventCode, null);
	}

	public static void logVersionedEvent(Context context, String eventCode) {
		String suffix = isNewVersion ? "_new" : "_old";

		String finalEventCode = eventCode + suffix;

		FirebaseAnalytics.getInstance(getAppContext()).logEvent(finalEventCode, null);
	}

	public static void logEventWithVersion(final String eventName) {
		// 根据是否是新版本，上报不同的事件
		logVersionedEvent(null, eventName);
	}

	public static void logPairEvent(final String adKey, final String eventType) {
		final String eventCode = "" + adKey + "_" + eventType;
		logEventWithVersion(eventCode);
		logFirebaseEvent(eventCode);
	}

	public static void logAdShowPoint(final String adType, final String adPoint, final String eventType) {
		final String eventCode = "" + adType + "_" + adPoint + "_" + eventType;
		logEventWithVersion(eventCode);
		logFirebaseEvent(eventCode);
		Log.d("", "adShowPointEvent: " + eventCode);
	}

	public static void logLoadTime(long startTime, String adKey) {
		String timeType = "";
		// startTime must come from System.currentTimeMillis. Buckets exclude their upper bound, so
		// 7,500 ms reports "6-10" and exactly 100,000 ms reports "100+".
		long diff = System.currentTimeMillis() - startTime;
		if (diff < 5000) {
			timeType = "0-5";
		} else if (diff < 10000) {
			timeType = "6-10";
		} else if (diff < 20000) {
			timeType = "11-20";
		} else if (diff < 30000) {
			timeType = "21-30";
		} else if (diff < 40000) {
			timeType = "31-40";
		} else if (diff < 50000) {
			timeType = "41-50";
		} else if (diff < 60000) {
			timeType = "51-60";
		} else if (diff < 100000) {
			timeType = "61-100";
		} else {
			timeType = "100+";
		}
		Log.d("diff", String.valueOf(diff) + adKey);
		Map<String, String> map = new HashMap<>();
		map.put("load_time", timeType);
		Analytics.logEvent(adKey, map);
	}

	/**
	 * Null parts are skipped along with their separator, so a null type with point "home" gives
	 * "_home".
	 */
	private static String buildEventName(String adType, String adPoint, String eventType, String extra) {
		String event = "";
		if (adType != null) {
			event = event + adType;
		}
		if (adPoint != null) {
			event = event + "_" + adPoint;
		}
		if (eventType != null) {
			event = event + "_" + eventType;
		}
		if (extra != null) {
			event = event + "_" + extra;
		}
		return event;
	}

	private static Context getAppContext() {
		return CollageArtApplication.getAppContext();
	}

}
