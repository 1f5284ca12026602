/*
 * Wraps KsAdNetwork for ks draw and splash loads. Its four fetch entry points include
 * fetchExpressViewAd, have no full-splash variant, and share one draw ad load whose results are
 * stored in DrawAdPreloader under the slot id. Splash loads give their first ad to
 * SplashAdDelivery, which serves the host listener and the waterfall callback.
 */
package com.lannevel.union.sdk.loader;

import com.kwad.sdk.api.KsAdNetwork;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsSplashAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;
import com.lannevel.union.sdk.request.AdUnionRequest;
import com.lannevel.union.sdk.waterfall.SplashAdCallback;

import java.util.List;

/**
 * Loads ks ads.
 */
public final class KsAdLoader {

    private KsAdLoader() {
    }

    public static void fetchExpressAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot);
    }

    public static void fetchExpressViewAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot);
    }

    public static void fetchFeedAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot);
    }

    public static void fetchVideoAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot);
    }

    private static void fetch(final UnionAdSlot slot) {
        // The load takes only the unit id, an ad count of at least one and a listener.
        KsAdNetwork.loadDrawAd(slot.getUnitId(), LoadedAdInfo.count(slot), new KsAdNetwork.LoadListener<KsDrawAd>() {
            @Override
            public void onError(int code, String message) {
                AdReporter.reportError(slot.getUnitId(), "ks", code, message);
            }

            @Override
            public void onLoad(List<KsDrawAd> ads) {
                for (KsDrawAd ad : ads) {
                    // The duration is passed through as the SDK gives it, with a generated id.
                    AdUnionPreloadRequest adInfo = LoadedAdInfo.of(slot, "ks", null, ad.getTitle(), ad.getVideoDuration());
                    // Uses the constructor that also takes the slot's scene.
                    DrawAdPreloader.getInstance().addDrawAd(slot.getSlotId(), new DrawVideoAdImpl(ad, adInfo, slot.getScene(), slot));
                }
            }
        });
    }

    /**
     * Unlike the other loaders' splash methods, this one has no timeout parameter, and
     * KsAdNetwork.loadSplashAd is given none.
     */
    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final SplashAdCallback callback, final String sourceId, final boolean autoShow) {
        KsAdNetwork.loadSplashAd(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), new KsAdNetwork.LoadListener<KsSplashAd>() {
            @Override
            public void onError(int code, String message) {
                SplashAdDelivery.failed(slot, listener, callback, sourceId, "ks", code, message);
            }

            @Override
            public void onLoad(List<KsSplashAd> ads) {
                KsSplashAd splashAd = ads.get(0);
                SplashAdDelivery delivery = new SplashAdDelivery(new UnionSplashAd("ks", splashAd.getView()), listener, callback);
                // The delivery is set as the ad's splash listener before loaded() runs, so events
                // after that reach it.
                splashAd.setSplashListener(delivery);
                delivery.loaded(autoShow);
            }
        });
    }
}
