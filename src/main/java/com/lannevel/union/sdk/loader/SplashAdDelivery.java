package com.lannevel.union.sdk.loader;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.waterfall.SplashAdCallback;
import com.qq.e.ads.splash.SplashAd;

/**
 * The part every source's splash load shares: a loaded ad and its show, click and dismiss, which
 * it hears as the SDK's splash listener, go to the host's listener and the waterfall's callback; a
 * failure moves the waterfall on.
 */
final class SplashAdDelivery implements TTSplashAd.SplashInteractionListener, KsSplashAd.SplashListener,
        SplashAd.SplashListener, LiquidSplashAd.SplashListener {
    private final UnionSplashAd ad;
    private final UnionSplashAd.UnionSplashAdListener listener;
    private final SplashAdCallback callback;

    SplashAdDelivery(UnionSplashAd ad, UnionSplashAd.UnionSplashAdListener listener, SplashAdCallback callback) {
        this.ad = ad;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * With autoShow the ad is shown over the current activity's content.
     */
    void loaded(boolean autoShow) {
        // A null callback means no waterfall: the ad still reaches the listener, which must not be
        // null.
        if (callback != null) {
            callback.onSuccess(ad);
        }
        listener.onAdLoaded(ad);
        // With no resumed activity the ad loads but is not shown, even with autoShow.
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        if (autoShow && activity != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad.getView());
        }
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
        if (callback != null) {
            callback.onAdClick(ad.getSource());
        }
    }

    @Override
    public void onAdDismissed() {
        // The view leaves whatever parent holds it, whether autoShow or the host added it, so the
        // dismiss works either way. A view with no parent is left alone.
        ViewParent parent = ad.getView().getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(ad.getView());
        }
        listener.onAdDismissed();
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    /**
     * Reports the failure; the waterfall moves on when there is one that has not handled it and
     * still has entries, else the listener gets the error.
     */
    static void failed(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, SplashAdCallback callback,
                       String sourceId, String source, int code, String message) {
        // Every failure is reported once, before the waterfall or the listener hears of it.
        AdReporter.reportError(slot.getUnitId(), source, code, message);
        // onFailed is asked first and isAdListEmpty only when onFailed returns false. A handled
        // failure or an empty list both end in listener.onError.
        if (callback != null && !callback.onFailed(code, message) && !callback.isAdListEmpty()) {
            callback.loadNextAd(sourceId);
        } else {
            listener.onError(code, message);
        }
    }
}
