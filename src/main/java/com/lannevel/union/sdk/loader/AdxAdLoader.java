/*
 * Routes draw and splash loads through LiquidDrawVideoAd and LiquidSplashAd, passing along the
 * caller's source name. Loaded draw ads become DrawVideoAdImpl entries in DrawAdPreloader, and
 * draw load errors go to AdReporter. Splash results go through SplashAdDelivery to the host's
 * listener and the waterfall callback.
 */
package com.lannevel.union.sdk.loader;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.LoadListener;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;
import com.lannevel.union.sdk.waterfall.SplashAdCallback;

import java.util.List;
import java.util.Map;

/**
 * Loads ads through the adx exchange, under the name of the source that asks: adx and ctest, and
 * ssp, smb, noah and op through their own loaders.
 */
public final class AdxAdLoader {

    private AdxAdLoader() {
    }

    /**
     * A slot without a unit id, as adx and ctest slots come, takes the source's unit from the adx
     * config.
     */
    public static void fetchAd(final UnionAdSlot slot, final String source, String requestId, String placementGroup,
                               Map<String, String> extraParams) {
        // A slot that arrives with a unit id keeps it. The lookup result is written into the slot,
        // so the error report and ad data below read the same unit.
        if (TextUtils.isEmpty(slot.getUnitId())) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), source));
        }
        // Asks for LoadedAdInfo.count(slot) ads, which is at least one even when the slot's count
        // is zero.
        LiquidDrawVideoAd.load(AdUnionTool.getAdTool().getContext(), source, slot.getSlotId(), slot.getUnitId(),
                requestId, placementGroup, extraParams, LoadedAdInfo.count(slot), new LoadListener<LiquidDrawVideoAd>() {
                    @Override
                    public void onError(int code, String message) {
                        AdReporter.reportError(slot.getUnitId(), source, code, message);
                    }

                    @Override
                    public void onLoad(List<LiquidDrawVideoAd> ads) {
                        for (LiquidDrawVideoAd ad : ads) {
                            // Multiplying by 1000 gives the milliseconds LoadedAdInfo expects,
                            // e.g. 15 becomes 15000. The SDK's own ad id is kept rather than a
                            // generated one.
                            AdUnionPreloadRequest adInfo = LoadedAdInfo.of(slot, source, ad.getId(), ad.getTitle(), ad.getDuration() * 1000);
                            DrawAdPreloader.getInstance().addDrawAd(slot.getSlotId(), new DrawVideoAdImpl(ad, adInfo, slot));
                        }
                    }
                });
    }

    /**
     * source names the network to LiquidSplashAd and UnionSplashAd, while sourceId is passed on
     * only to SplashAdDelivery.failed.
     */
    static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                           final SplashAdCallback callback, final String sourceId, long timeoutMillis,
                           final boolean autoShow, final String source) {
        LiquidSplashAd.load(AdUnionTool.getAdTool().getContext(), source, slot.getSlotId(), slot.getUnitId(), timeoutMillis,
                new LoadListener<LiquidSplashAd>() {
                    @Override
                    public void onError(int code, String message) {
                        SplashAdDelivery.failed(slot, listener, callback, sourceId, source, code, message);
                    }

                    @Override
                    public void onLoad(List<LiquidSplashAd> ads) {
                        // Only the first ad of the result is used.
                        LiquidSplashAd splashAd = ads.get(0);
                        SplashAdDelivery delivery = new SplashAdDelivery(new UnionSplashAd(source, splashAd.getView()), listener, callback);
                        // The delivery becomes the ad's splash listener before loaded() runs, so
                        // later events from the ad reach it.
                        splashAd.setSplashListener(delivery);
                        delivery.loaded(autoShow);
                    }
                });
    }
}
