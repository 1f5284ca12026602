/*
 * Passes the video events of the tt detail-card layout to the caller's video listener, when one is
 * set, and sends play-duration, completion and error reports. Start and resume stamp the wrapper's
 * playStartTime and pause reports the time since then. A start at 10,000 ms followed by a pause at
 * 14,500 ms reports 4,500.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.report.AdReporter;

final class DrawVideoListener implements TTFeedAd.VideoAdListener {
    final DrawVideoAdImpl adImpl;

    DrawVideoListener(DrawVideoAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public final void onVideoLoad(TTFeedAd tTFeedAd) {
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoLoad();
        }
    }

    @Override
    public final void onVideoError(int errorCode, int extraCode) {
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoError(errorCode, extraCode);
        }
        // The error report reads adInfo without a null check, so this callback requires adInfo to
        // be set, even when no caller listener is.
        AdReporter.reportError(adImpl.adInfo.adUnitId, "tt", 60009, errorCode + ":" + extraCode);
    }

    @Override
    public final void onVideoAdStartPlay(TTFeedAd tTFeedAd) {
        // Only the stamp is kept; this layout has no countdown, unlike the info-bar layout.
        adImpl.playStartTime = System.currentTimeMillis();
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdStartPlay();
        }
    }

    @Override
    public final void onVideoAdPaused(TTFeedAd tTFeedAd) {
        // Reports time since the last start or resume, then clears the start time to 0.
        AdReporter.reportPlayDuration(adImpl.adInfo, System.currentTimeMillis() - adImpl.playStartTime);
        adImpl.playStartTime = 0;
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdPaused();
        }
    }

    @Override
    public final void onVideoAdContinuePlay(TTFeedAd tTFeedAd) {
        adImpl.playStartTime = System.currentTimeMillis();
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdContinuePlay();
        }
    }

    @Override
    public final void onVideoAdComplete(TTFeedAd tTFeedAd) {
        // Completion is reported whether or not a caller listener is set.
        AdReporter.reportVideoComplete(adImpl.adInfo);
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdComplete();
        }
    }

    @Override
    public final void onProgressUpdate(long current, long duration) {
        // Progress is passed on only; nothing is reported for it.
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onProgressUpdate(current, duration);
        }
    }
}
