/*
 * Passes the express tt ad's render and interaction callbacks to the caller. Express ads render
 * inside the SDK, so the render success or failure here is the result that setInteractionListener
 * does not report itself. Shows and clicks also send reports, and each show requests another draw
 * ad for the same slot through DrawAdPreloader.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;

final class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final DrawVideoAdImpl adImpl;

    ExpressInteractionListener(DrawVideoAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        // The width and height come from the SDK, while the other sources report zero size.
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onRenderSuccess(view, width, height);
        }
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onRenderFail(view, msg, code);
        }
    }

    @Override
    public final void onAdShow(View view, int type) {
        if (adImpl.interactionListener != null) {
            // The view and type from the SDK are passed through as they are, while the other
            // listeners pass null and 0.
            adImpl.interactionListener.onAdShow(view, type);
        }
        AdReporter.reportShow(adImpl.adInfo);
        AdReporter.reportImpression(adImpl.adInfo);
        DrawAdPreloader.getInstance().preloadDrawAdWf(adImpl.adSlot);
    }

    @Override
    public final void onAdClicked(View view, int type) {
        // The caller is told before the click report, the reverse of the order in
        // DrawInteractionListener.
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onAdClick(view, type);
        }
        AdReporter.reportClick(adImpl.adInfo);
    }
}
