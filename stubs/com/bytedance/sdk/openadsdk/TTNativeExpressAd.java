/*
 * Keeps the listeners set on the ad so a host can fire events through them; render calls only the
 * interaction listener, and only when one is set.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the tt SDK's express draw ad, rendered by the SDK (an ad service, not rebuilt
 * here). render answers at once with its view at the requested width; the host plays the SDK's
 * other events through the listeners the ad keeps.
 */
public final class TTNativeExpressAd {
    private final float expressViewWidth;
    private final int interactionType;
    private final View expressAdView;
    private ExpressAdInteractionListener expressInteractionListener;
    private ExpressVideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;

    public TTNativeExpressAd(Context context, float expressViewWidth, int interactionType) {
        this.expressViewWidth = expressViewWidth;
        this.interactionType = interactionType;
        this.expressAdView = new FrameLayout(context);
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void render() {
        if (expressInteractionListener != null) {
            // Reports a height of 0 at once on the caller's thread, whereas the SDK renders
            // asynchronously before reporting success.
            expressInteractionListener.onRenderSuccess(expressAdView, expressViewWidth, 0);
        }
    }

    public void destroy() {
        expressInteractionListener = null;
        videoAdListener = null;
        downloadListener = null;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.expressInteractionListener = listener;
    }

    public ExpressAdInteractionListener getExpressInteractionListener() {
        return expressInteractionListener;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public ExpressVideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public interface ExpressAdInteractionListener {

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }

    public interface ExpressVideoAdListener {

        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onClickRetry();

        void onProgressUpdate(long current, long duration);
    }
}
