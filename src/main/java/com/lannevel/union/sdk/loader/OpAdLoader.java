/*
 * Sends op video requests to AdxAdLoader.fetchAd, tagged "op", with the request's id, placement
 * group and extra params; unlike the noah, smb and ssp loaders, it has no splash path.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.request.AdUnionRequest;

/**
 * Loads op ads through the adx exchange.
 */
public final class OpAdLoader {

    private OpAdLoader() {
    }

    public static void fetchVideoAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot, request);
    }

    private static void fetch(UnionAdSlot slot, AdUnionRequest request) {
        AdxAdLoader.fetchAd(slot, "op", request.requestId, request.placementGroup, request.extraParams);
    }
}
