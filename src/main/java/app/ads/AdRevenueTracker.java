/*
 * Sends ad impression revenue to Firebase Analytics as Ad_Impression_Revenue events, with one path
 * for Google Mobile Ads AdValue and one for AppLovin MAX ads. Both public log methods do nothing
 * while analytics is null.
 */
package app.ads;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * 获取广告价值 firebase
 */
public abstract class AdRevenueTracker
{

    private static FirebaseAnalytics analytics;

    private static boolean enabled = false;

    public static boolean isEnabled()
    {
        return enabled;
    }

    //只记录admob and admanager
    public static void logAdImpression(AdValue adValue, String adFormat)
    {
        //analytics为null时，说名记录为关闭状态
        if(analytics != null)
        {
            sendAdRevenue(adValue, adFormat);
        }
    }

    //发送广告收益回报
    private static void sendAdRevenue(AdValue adValue, String adFormat)
    {
        //转换为美元
        double revenue = adValue.getValueMicros() / 1000000d;

        // Micros are divided by a million, so 2500000 becomes 2.5; currency is always sent as USD.
        Bundle params = new Bundle();
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        params.putInt("precisionType", adValue.getPrecisionType());
        params.putString("adFormat", adFormat);

        analytics.logEvent("Ad_Impression_Revenue", params);
    }

    //记录max广告收益
    public static void logMaxAdImpression(MaxAd ad)
    {
        if(analytics != null)
        {
            sendMaxRevenue(ad);
        }
    }

    private static void sendMaxRevenue(MaxAd ad)
    {
        Bundle params = new Bundle();
        // MAX revenue is passed on as given, and this path sends the network name where the other
        // sends precisionType.
        params.putDouble("value", ad.getRevenue());
        params.putString("currency", "USD");
        params.putString("adNetwork", ad.getNetworkName());
        params.putString("adFormat", ad.getFormat().getDisplayName());

        analytics.logEvent("Ad_Impression_Revenue", params);

    }
}
