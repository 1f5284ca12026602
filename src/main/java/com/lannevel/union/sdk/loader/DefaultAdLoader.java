/*
 * Wraps TTAdNetwork for tt draw and splash loads. The four fetch entry points share one private
 * fetch, which picks an express or draw feed load by the slot's express view width. Each loaded ad
 * is stored as a DrawVideoAdImpl in DrawAdPreloader under the slot id. Splash loads hand their
 * first ad to SplashAdDelivery, which reports to the host listener and the waterfall callback.
 * onDownloadFinished keeps ad data by package name in a static map, which a broadcast receiver
 * drains when an install arrives.
 */
package com.lannevel.union.sdk.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.sdk.openadsdk.TTAdNetwork;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;
import com.lannevel.union.sdk.request.AdUnionRequest;
import com.lannevel.union.sdk.waterfall.SplashAdCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads tt ads, and those of any source without a loader of its own.
 */
public final class DefaultAdLoader {
    /** Downloaded apps' ad data by package name, until the install is reported. */
    private static final Map<String, AdUnionPreloadRequest> downloadedAds = new HashMap<>();
    /**
     * Context the package-added receiver was last registered on; null until the first
     * onDownloadFinished call.
     */
    private static Context receiverContext;

    private DefaultAdLoader() {
    }

    /**
     * All four fetch kinds load the same way, so which one the dispatcher called changes nothing
     * here.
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

    /**
     * An express draw ad when the slot has an express view width, else a draw feed ad.
     */
    private static void fetch(final UnionAdSlot slot) {
        Context context = AdUnionTool.getAdTool().getContext();
        // For example, a width of 360 loads an express draw ad at that width, while the default
        // width of 0 falls through to a draw feed load.
        if (slot.getExpressViewWidth() > 0) {
            TTAdNetwork.loadExpressDrawFeedAd(context, slot.getUnitId(), LoadedAdInfo.count(slot), slot.getExpressViewWidth(),
                    new TTAdNetwork.LoadListener<TTNativeExpressAd>() {
                        @Override
                        public void onError(int code, String message) {
                            AdReporter.reportError(slot.getUnitId(), "tt", code, message);
                        }

                        @Override
                        public void onLoad(List<TTNativeExpressAd> ads) {
                            for (TTNativeExpressAd ad : ads) {
                                // Express ads carry no title or duration here, so their data gets
                                // a generated id, a null title and a zero duration.
                                DrawAdPreloader.getInstance().addDrawAd(slot.getSlotId(),
                                        new DrawVideoAdImpl(ad, LoadedAdInfo.of(slot, "tt", null, null, 0), slot));
                            }
                        }
                    });
            // Returns so the slot does not also start a draw feed load.
            return;
        }
        TTAdNetwork.loadDrawFeedAd(context, slot.getUnitId(), LoadedAdInfo.count(slot), new TTAdNetwork.LoadListener<TTDrawFeedAd>() {
            @Override
            public void onError(int code, String message) {
                AdReporter.reportError(slot.getUnitId(), "tt", code, message);
            }

            @Override
            public void onLoad(List<TTDrawFeedAd> ads) {
                for (TTDrawFeedAd ad : ads) {
                    // Multiplying by 1000 gives the milliseconds LoadedAdInfo expects; tt ads get
                    // a generated id.
                    AdUnionPreloadRequest adInfo = LoadedAdInfo.of(slot, "tt", null, ad.getTitle(), ad.getVideoDuration() * 1000);
                    DrawAdPreloader.getInstance().addDrawAd(slot.getSlotId(), new DrawVideoAdImpl(ad, adInfo, slot));
                }
            }
        });
    }

    /**
     * Loads one tt splash with the given timeout. Both outcomes go through SplashAdDelivery, and
     * autoShow is passed to loaded().
     */
    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final SplashAdCallback callback, final String sourceId, long timeoutMillis,
                            final boolean autoShow) {
        TTAdNetwork.loadSplashAd(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), timeoutMillis,
                new TTAdNetwork.LoadListener<TTSplashAd>() {
                    @Override
                    public void onError(int code, String message) {
                        SplashAdDelivery.failed(slot, listener, callback, sourceId, "tt", code, message);
                    }

                    @Override
                    public void onLoad(List<TTSplashAd> ads) {
                        TTSplashAd splashAd = ads.get(0);
                        // Only the first ad is used, and the delivery is set as its interaction
                        // listener before loaded(), so later events reach it.
                        SplashAdDelivery delivery = new SplashAdDelivery(new UnionSplashAd("tt", splashAd.getSplashView()), listener, callback);
                        splashAd.setSplashInteractionListener(delivery);
                        delivery.loaded(autoShow);
                    }
                });
    }

    /**
     * Keeps the ad data under the downloaded app's package; when the system reports that package
     * added, the install is reported once.
     */
    public static void onDownloadFinished(String packageName, AdUnionPreloadRequest adInfo) {
        downloadedAds.put(packageName, adInfo);
        Context context = AdUnionTool.getAdTool().getContext();
        // Registers a receiver on the first call, and again only when AdUnionTool's context has
        // changed. Later calls just add to the map, which the registered receiver reads.
        if (receiverContext != context) {
            receiverContext = context;
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Package-added broadcasts carry a package: data URI, and a filter with no data scheme
            // matches only intents without data, so the receiver needs this scheme to fire.
            filter.addDataScheme("package");
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The URI's scheme-specific part is the package name, e.g.
                    // package:com.example.app gives com.example.app. Removing the entry makes a
                    // second broadcast for the same package find nothing.
                    AdUnionPreloadRequest installed = downloadedAds.remove(intent.getData().getSchemeSpecificPart());
                    // Packages never downloaded through an ad, or already reported, give null and
                    // are skipped.
                    if (installed != null) {
                        AdReporter.reportInstall(installed);
                    }
                }
            }, filter);
        }
    }
}
