/*
 * Passes creative clicks and shows of the tt detail-card layout (scenes other than 1, 2 and 3) to
 * the caller's interaction listener and the reporter.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;

final class DrawInteractionListener implements TTNativeAd.AdInteractionListener {
    final DrawVideoAdImpl adImpl;

    DrawInteractionListener(DrawVideoAdImpl adImpl) {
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
        if (adImpl.interactionListener != null) {
            // The caller hears of the show before the reports go out. The view is passed as null
            // with type 0.
            adImpl.interactionListener.onAdShow(null, 0);
        }
        AdReporter.reportShow(adImpl.adInfo);
        AdReporter.reportImpression(adImpl.adInfo);
        // Each show also requests another draw ad for the same slot through DrawAdPreloader.
        DrawAdPreloader.getInstance().preloadDrawAdWf(adImpl.adSlot);
    }

    /**
     * Only creative clicks are reported; this callback does nothing.
     */
    @Override
    public final void onAdClicked(View view, TTNativeAd tTNativeAd) {
    }
}
