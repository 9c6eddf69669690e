// Stand-in for AppLovin MAX MaxAd: a loaded ad. The MaxAdView stand-in never loads one.
package com.applovin.mediation;

public interface MaxAd {

    String getNetworkName();

    double getRevenue();

    MaxAdFormat getFormat();
}
