// Stand-in for AppLovin MAX MaxError: why a load failed.
package com.applovin.mediation;

public interface MaxError {

    String getAdLoadFailureInfo();
}
