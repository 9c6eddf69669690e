/*
 * Static factories build ad error objects, each tagged with a GMAEvent reason and a message.
 * Placement-based ones pass the placement ID, ad unit ID and message on as extra parameters. a and
 * g build their own message from the placement ID. b passes no extras, e passes only the message,
 * and f takes IDs directly when no placement object exists. The domain is fixed for every
 * instance.
 */
package com.unity3d.scar.adapter.common;

import ads.AdPlacement;

public class b_2 extends l_2 {

    public static b_2 a(AdPlacement adPlacement) {
        String message = String.format("Cannot show ad that is not loaded for placement %s", adPlacement.getPlacementId());
        return new b_2(GMAEvent.AD_NOT_LOADED_ERROR, message, adPlacement.getPlacementId(), adPlacement.getAdUnitId(), message);
    }

    public static b_2 b(String errorMessage) {
        return new b_2(GMAEvent.SCAR_UNSUPPORTED, errorMessage);
    }

    public static b_2 c(AdPlacement adPlacement, String errorMessage) {
        return new b_2(GMAEvent.INTERNAL_LOAD_ERROR, errorMessage, adPlacement.getPlacementId(), adPlacement.getAdUnitId(), errorMessage);
    }

    public static b_2 d(AdPlacement adPlacement, String errorMessage) {
        return new b_2(GMAEvent.INTERNAL_SHOW_ERROR, errorMessage, adPlacement.getPlacementId(), adPlacement.getAdUnitId(), errorMessage);
    }

    public static b_2 e(String errorMessage) {
        return new b_2(GMAEvent.INTERNAL_SIGNALS_ERROR, errorMessage, errorMessage);
    }

    public static b_2 f(String placementId, String adUnitId, String errorMessage) {
        return new b_2(GMAEvent.NO_AD_ERROR, errorMessage, placementId, adUnitId, errorMessage);
    }

    public static b_2 g(AdPlacement adPlacement) {
        String message = String.format("Missing queryInfoMetadata for ad %s", adPlacement.getPlacementId());
        return new b_2(GMAEvent.QUERY_NOT_FOUND_ERROR, message, adPlacement.getPlacementId(), adPlacement.getAdUnitId(), message);
    }

    public b_2(GMAEvent logReason, String message, Object... params) {
        super(logReason, message, params);
    }

    /**
     * Leaves the message null and passes only the parameters up.
     */
    public b_2(GMAEvent logReason, Object... params) {
        super(logReason, null, params);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

}
