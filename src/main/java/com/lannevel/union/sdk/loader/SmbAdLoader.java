/*
 * Sends smb ad requests to AdxAdLoader, tagged "smb": feed, express and video fetches go to
 * fetchAd, and splash loads go to loadSplash with the caller's listener, waterfall callback,
 * timeout and autoShow flag.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.request.AdUnionRequest;
import com.lannevel.union.sdk.waterfall.SplashAdCallback;

/**
 * Loads smb ads through the adx exchange.
 */
public final class SmbAdLoader {

    private SmbAdLoader() {
    }

    public static void fetchFeedAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot, request);
    }

    public static void fetchExpressAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot, request);
    }

    public static void fetchVideoAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot, request);
    }

    /**
     * All three fetch kinds pass identical arguments, so fetchAd receives nothing that tells them
     * apart. A null request throws a NullPointerException here.
     */
    private static void fetch(UnionAdSlot slot, AdUnionRequest request) {
        AdxAdLoader.fetchAd(slot, "smb", request.requestId, request.placementGroup, request.extraParams);
    }

    public static void load(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, SplashAdCallback callback,
                            String sourceId, long timeoutMillis, boolean autoShow) {
        AdxAdLoader.loadSplash(slot, listener, callback, sourceId, timeoutMillis, autoShow, "smb");
    }
}
