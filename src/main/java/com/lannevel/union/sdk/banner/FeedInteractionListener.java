/*
 * Passes creative clicks and shows of the tt info-bar layout (scenes 1 to 3) to the caller and the
 * reporter. On a show it also requests another draw ad for the slot and hands the info bar to
 * slideInAdInfo, which slides it in only in scene 3.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;

final class FeedInteractionListener implements TTNativeAd.AdInteractionListener {
    final DrawVideoAdImpl adImpl;

    FeedInteractionListener(DrawVideoAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public final void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
        AdReporter.reportClick(adImpl.adInfo);
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onAdClick(view, 0);
        }
    }

    @Override
    public final void onAdShow(TTNativeAd tTNativeAd) {
        // Stays null when there is no holder, and slideInAdInfo returns early on null.
        RelativeLayout layout = null;
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onAdShow(null, 0);
        }
        AdReporter.reportShow(adImpl.adInfo);
        AdReporter.reportImpression(adImpl.adInfo);
        DrawAdPreloader.getInstance().preloadDrawAdWf(adImpl.adSlot);
        if (adImpl.ttViewHolder != null) {
            layout = adImpl.ttViewHolder.adInfoContainer;
        }
        DrawVideoAdImpl.slideInAdInfo(adImpl, layout);
    }

    /**
     * Only creative clicks are reported; this callback is ignored.
     */
    @Override
    public final void onAdClicked(View view, TTNativeAd tTNativeAd) {
    }
}
