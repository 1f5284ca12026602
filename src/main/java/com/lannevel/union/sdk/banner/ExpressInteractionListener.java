package com.lannevel.union.sdk.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;

/**
 * Forwards express ad events to the wrapper's listener, including the render result with the size
 * the SDK reports.
 */
final class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final DrawVideoAdImpl adImpl;

    ExpressInteractionListener(DrawVideoAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public final void onRenderSuccess(View view, float f, float f2) {
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onRenderSuccess(view, f, f2);
        }
    }

    @Override
    public final void onRenderFail(View view, String str, int i) {
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onRenderFail(view, str, i);
        }
    }

    @Override
    public final void onAdShow(View view, int i) {
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onAdShow(view, i);
        }
        // Show and impression are reported even without a listener, and each show preloads the
        // next draw ad for the slot.
        AdReporter.reportShow(adImpl.adInfo);
        AdReporter.reportImpression(adImpl.adInfo);
        DrawAdPreloader.getInstance().preloadDrawAdWf(adImpl.adSlot);
    }

    @Override
    public final void onAdClicked(View view, int i) {
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onAdClick(view, i);
        }
        AdReporter.reportClick(adImpl.adInfo);
    }
}
