/*
 * Routes ad slot requests to per-network loader classes and warms a set of slot ids ahead of use.
 * preloadVideoAds reads the bidding slot ids from the adx manager, builds one id list for
 * SlotPreloader and another for WfVideoAdManager, and turns any exception into a log line. The
 * four fetch methods share one shape: copy pricing and timing fields from AdTypeInfo onto the
 * UnionAdSlot, record the start time, then pick a loader by the case-insensitive source string,
 * with a final branch for any other or null source. The class keeps no fields, so calls share no
 * state.
 */
package com.lannevel.union.sdk.fetch;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.loader.AdxAdLoader;
import com.lannevel.union.sdk.loader.DefaultAdLoader;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.NoahAdLoader;
import com.lannevel.union.sdk.loader.OpAdLoader;
import com.lannevel.union.sdk.loader.SmbAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;
import com.lannevel.union.sdk.request.AdUnionRequest;
import com.lannevel.union.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public final class AdSlotDispatcher {

    /**
     * Builds the two id lists and starts both preloads. Bidding ids of zero or less are left out,
     * but the primary slot id is added whatever its value when no backup replaces it.
     */
    public static void preloadVideoAds(AdUnionPreloadRequest adRequest) {
        try {
            List<Long> loadingAds = new ArrayList<>();
            List<Long> preLoadingAds = new ArrayList<>();
            // Each of the six bidding ids is read once here, and a value of zero or less counts as
            // unset in the checks below.
            long bidId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long highestId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long fullBidId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
            long feedBidId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
            long splashBidId = AdTool.getAdTool().getAdxManager().getSplashBiddingSlotId();
            // A primary slot that is itself a bidding slot is replaced by the backup slot, if one is set
            if (((bidId == adRequest.primarySlotId) || (highestId == adRequest.primarySlotId) ||
                    (otherId == adRequest.primarySlotId) || (feedBidId == adRequest.primarySlotId) ||
                    (fullBidId == adRequest.primarySlotId) || (splashBidId == adRequest.primarySlotId)) &&
                    adRequest.backupSlotId > 0) {
                // Example: primarySlotId 100 equal to bidId 100 with backupSlotId 200 puts 200 in
                // both lists, while backupSlotId 0 sends control to the else branch and keeps 100.
                loadingAds.add(adRequest.backupSlotId);
                preLoadingAds.add(adRequest.backupSlotId);
            } else {
                loadingAds.add(adRequest.primarySlotId);
                preLoadingAds.add(adRequest.primarySlotId);
            }
            // Full and feed bidding ids go into both lists with no duplicate check, so an id equal
            // to the chosen slot appears twice.
            if (fullBidId > 0) {
                loadingAds.add(fullBidId);
                preLoadingAds.add(fullBidId);
            }
            if (feedBidId > 0) {
                loadingAds.add(feedBidId);
                preLoadingAds.add(feedBidId);
            }

            // The bid, highest and other ids go only to SlotPreloader, while the splash bidding id
            // below goes only to WfVideoAdManager.
            if (bidId > 0) {
                preLoadingAds.add(bidId);
            }
            if (highestId > 0) {
                preLoadingAds.add(highestId);
            }
            if (otherId > 0) {
                preLoadingAds.add(otherId);
            }
            if(splashBidId > 0){
                loadingAds.add(splashBidId);
            }
            // Example: primary 100 matching no bidding id, fullBidId 300, splashBidId 400 and the
            // rest 0 give preLoadingAds [100, 300] and loadingAds [100, 300, 400]. If this call
            // throws, the WfVideoAdManager call is skipped.
            SlotPreloader.preloadSlots(preLoadingAds);

            WfVideoAdManager.getInstance()
                    .preLoadWfVideoAd(0, loadingAds,
                            true);
        } catch (Exception e) {
            // Only the message is logged, so a null message prints as "null" and no stack trace is
            // kept. The caller gets no sign of the failure.
            BLogger.e("UAD_SPLASH_LOG", "preloadUnionVideoAd error:" + e.getMessage());
        }
    }

    /**
     * gdt, tt, ssp and the final branch call loader methods named fetchFullSplashVideoAd, ks calls
     * fetchExpressAd and smb calls fetchFeedAd.
     */
    public static void fetchVideoAd(UnionAdSlot unionAdSlot, AdUnionRequest nativeAdRequest,
                                    AdTypeInfo adTypeInfo) {
        // A null source matches no branch, since equalsIgnoreCase returns false for null, and
        // reaches the final else. The same holds in every fetch method here.
        String adPlatform = adTypeInfo.getSource();
        String adId = adTypeInfo.getUnitId();
        unionAdSlot.setCpm(adTypeInfo.getCpm());
        // The sort value is stored as its decimal text, so 3 becomes "3".
        unionAdSlot.setWf_sort(adTypeInfo.getWf_sort() + "");
        unionAdSlot.setValid_time(adTypeInfo.getValid_time());
        unionAdSlot.setIs_fs("1");
        // The start time is set before any loader runs, so it marks the moment dispatch began.
        unionAdSlot.setStartFetchTime(System.currentTimeMillis());
        if ("gdt".equalsIgnoreCase(adPlatform)) {
            // Only the gdt branches set an app id, read from AdUnionTool under the gdt key. Other
            // branches leave the slot's app id untouched.
            unionAdSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            unionAdSlot.setUnitId(adId);
            GdtAdLoader.fetchFullSplashVideoAd(unionAdSlot, nativeAdRequest);
        } else if ("tt".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            DefaultAdLoader.fetchFullSplashVideoAd(unionAdSlot, nativeAdRequest);
        } else if ("ssp".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            SspAdLoader.fetchFullSplashVideoAd(unionAdSlot, nativeAdRequest);
        } else if ("ks".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            KsAdLoader.fetchExpressAd(unionAdSlot, nativeAdRequest);
        } else if ("smb".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            SmbAdLoader.fetchFeedAd(unionAdSlot, nativeAdRequest);
        } else {
            unionAdSlot.setUnitId(adId);
            DefaultAdLoader.fetchFullSplashVideoAd(unionAdSlot, nativeAdRequest);
        }
    }

    /**
     * Copies the same fields as fetchVideoAd and adds a debug log, but maps sources to other
     * loader methods: gdt, tt, smb and the final branch call fetchExpressAd, while ssp and ks call
     * fetchVideoAd.
     */
    public static void fetchFullSplashVideoAd(UnionAdSlot unionAdSlot,
                                              AdUnionRequest nativeAdRequest, AdTypeInfo adTypeInfo) {
        String adPlatform = adTypeInfo.getSource();
        String adId = adTypeInfo.getUnitId();
        unionAdSlot.setCpm(adTypeInfo.getCpm());
        unionAdSlot.setWf_sort(adTypeInfo.getWf_sort() + "");
        unionAdSlot.setValid_time(adTypeInfo.getValid_time());
        unionAdSlot.setIs_fs("1");
        unionAdSlot.setStartFetchTime(System.currentTimeMillis());
        // The slot id is joined to the text with no separator, so slot 12 logs as
        // "12fetchFullSplashVideoAd:gdt unitId:…".
        BLogger.d("UAD_SPLASH_LOG", unionAdSlot.getSlotId() + "fetchFullSplashVideoAd:" + adPlatform + " " +
                "unitId:" + adId);
        if ("gdt".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            unionAdSlot.setUnitId(adId);
            GdtAdLoader.fetchExpressAd(unionAdSlot, nativeAdRequest);
        } else if ("tt".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            DefaultAdLoader.fetchExpressAd(unionAdSlot, nativeAdRequest);
        } else if ("ssp".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            SspAdLoader.fetchVideoAd(unionAdSlot, nativeAdRequest);
        } else if ("ks".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            KsAdLoader.fetchVideoAd(unionAdSlot, nativeAdRequest);
        } else if ("smb".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            SmbAdLoader.fetchExpressAd(unionAdSlot, nativeAdRequest);
        } else {
            unionAdSlot.setUnitId(adId);
            DefaultAdLoader.fetchExpressAd(unionAdSlot, nativeAdRequest);
        }
    }

    /**
     * Unlike the other fetch methods, this one also copies placementId and never sets is_fs.
     */
    public static void fetchFeedAd(UnionAdSlot unionAdSlot, AdUnionRequest nativeAdRequest,
                                   AdTypeInfo adTypeInfo) {
        String adPlatform = adTypeInfo.getSource();
        String adId = adTypeInfo.getUnitId();
        unionAdSlot.setPlacementId(adTypeInfo.getPlacementId());
        unionAdSlot.setCpm(adTypeInfo.getCpm());
        unionAdSlot.setWf_sort(adTypeInfo.getWf_sort() + "");
        unionAdSlot.setValid_time(adTypeInfo.getValid_time());
        unionAdSlot.setStartFetchTime(System.currentTimeMillis());
        // For adx and ctest the unit id is not set. The rpm is copied, and the source string is
        // forwarded with the request's requestId, placementGroup and extraParams.
        if ("adx".equalsIgnoreCase(adPlatform) || "ctest".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setRpm(adTypeInfo.getRpm());
            AdxAdLoader.fetchAd(unionAdSlot, adPlatform, nativeAdRequest.requestId, nativeAdRequest.placementGroup,
                    nativeAdRequest.extraParams);
        } else if ("gdt".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            unionAdSlot.setUnitId(adId);
            GdtAdLoader.fetchFeedAd(unionAdSlot, nativeAdRequest);
        } else if ("ssp".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            SspAdLoader.fetchExpressAd(unionAdSlot, nativeAdRequest);
        } else if ("tt".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            DefaultAdLoader.fetchFeedAd(unionAdSlot, nativeAdRequest);
        } else if ("ks".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            KsAdLoader.fetchFeedAd(unionAdSlot, nativeAdRequest);
        } else if ("op".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            OpAdLoader.fetchVideoAd(unionAdSlot, nativeAdRequest);
        } else if ("noah".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            NoahAdLoader.fetchVideoAd(unionAdSlot, nativeAdRequest);
        } else if ("smb".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            SmbAdLoader.fetchVideoAd(unionAdSlot, nativeAdRequest);
        } else {
            unionAdSlot.setUnitId(adId);
            DefaultAdLoader.fetchFeedAd(unionAdSlot, nativeAdRequest);
        }
    }

    /**
     * Has only four branches: gdt, ssp, ks, and everything else to DefaultAdLoader.fetchVideoAd,
     * so tt, smb and null sources all take the final branch.
     */
    public static void fetchExpressAd(UnionAdSlot unionAdSlot, AdUnionRequest adRequest, AdTypeInfo adTypeInfo) {
        String adPlatform = adTypeInfo.getSource();
        String adId = adTypeInfo.getUnitId();
        unionAdSlot.setCpm(adTypeInfo.getCpm());
        unionAdSlot.setWf_sort(adTypeInfo.getWf_sort() + "");
        unionAdSlot.setValid_time(adTypeInfo.getValid_time());
        unionAdSlot.setIs_fs("1");
        unionAdSlot.setStartFetchTime(System.currentTimeMillis());
        // The width is the screen width in dp less 20, so a 360 dp screen gives 340. It is read on
        // each call from the AdUnionTool context, which must be available then.
        unionAdSlot.setExpressViewWidth(UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) - 20.0F);
        if ("gdt".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            unionAdSlot.setUnitId(adId);
            GdtAdLoader.fetchVideoAd(unionAdSlot, adRequest);
        } else if ("ssp".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            SspAdLoader.fetchFeedAd(unionAdSlot, adRequest);
        } else if ("ks".equalsIgnoreCase(adPlatform)) {
            unionAdSlot.setUnitId(adId);
            KsAdLoader.fetchExpressViewAd(unionAdSlot, adRequest);
        } else {
            unionAdSlot.setUnitId(adId);
            DefaultAdLoader.fetchVideoAd(unionAdSlot, adRequest);
        }
    }

}
