/*
 * Wraps GdtAdNetwork for gdt draw and splash loads, passing the slot's app id with each request.
 * Each fetch entry point runs the same native unified load, and its ads are stored in
 * DrawAdPreloader under the slot id. Splash loads hand their first ad to SplashAdDelivery for the
 * host listener and the waterfall callback. Failures arrive as an AdError through onNoAD and are
 * unpacked into a code and a message.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;
import com.lannevel.union.sdk.request.AdUnionRequest;
import com.lannevel.union.sdk.waterfall.SplashAdCallback;
import com.qq.e.ads.GdtAdNetwork;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAd;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Loads gdt ads with the slot's app id.
 */
public final class GdtAdLoader {

    private GdtAdLoader() {
    }

    /**
     * The four fetch kinds differ only in name; each loads native unified ads for the slot.
     */
    public static void fetchFullSplashVideoAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot);
    }

    public static void fetchExpressAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot);
    }

    public static void fetchFeedAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot);
    }

    public static void fetchVideoAd(UnionAdSlot slot, AdUnionRequest request) {
        fetch(slot);
    }

    private static void fetch(final UnionAdSlot slot) {
        // Unlike the tt and ks draw loads, this one takes the slot's app id and no context.
        GdtAdNetwork.loadNativeUnifiedAd(slot.getAppId(), slot.getUnitId(), LoadedAdInfo.count(slot),
                new GdtAdNetwork.LoadListener<NativeUnifiedADData>() {
                    @Override
                    public void onNoAD(AdError error) {
                        AdReporter.reportError(slot.getUnitId(), "gdt", error.getErrorCode(), error.getErrorMsg());
                    }

                    @Override
                    public void onLoad(List<NativeUnifiedADData> ads) {
                        for (NativeUnifiedADData ad : ads) {
                            // The duration is passed through as the SDK gives it, and a generated
                            // id is used because none is taken from the ad.
                            AdUnionPreloadRequest adInfo = LoadedAdInfo.of(slot, "gdt", null, ad.getTitle(), ad.getVideoDuration());
                            // This constructor also receives the slot's scene.
                            DrawAdPreloader.getInstance().addDrawAd(slot.getSlotId(), new DrawVideoAdImpl(ad, adInfo, slot.getScene(), slot));
                        }
                    }
                });
    }

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final SplashAdCallback callback, final String sourceId, long timeoutMillis,
                            final boolean autoShow) {
        // A splash load takes the context, app id, unit id and the caller's timeout.
        GdtAdNetwork.loadSplashAd(AdUnionTool.getAdTool().getContext(), slot.getAppId(), slot.getUnitId(), timeoutMillis,
                new GdtAdNetwork.LoadListener<SplashAd>() {
                    @Override
                    public void onNoAD(AdError error) {
                        SplashAdDelivery.failed(slot, listener, callback, sourceId, "gdt", error.getErrorCode(), error.getErrorMsg());
                    }

                    @Override
                    public void onLoad(List<SplashAd> ads) {
                        // Uses only the first ad and makes the delivery its splash listener before
                        // loaded(), so the ad's later events reach the delivery.
                        SplashAd splashAd = ads.get(0);
                        SplashAdDelivery delivery = new SplashAdDelivery(new UnionSplashAd("gdt", splashAd.getView()), listener, callback);
                        splashAd.setSplashListener(delivery);
                        delivery.loaded(autoShow);
                    }
                });
    }
}
