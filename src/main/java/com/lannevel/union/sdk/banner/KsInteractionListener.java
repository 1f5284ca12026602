/*
 * Handles the ks draw ad's callbacks. Show and click go to the interaction listener and the
 * reporter, and each show requests another draw ad for the slot. Play start, pause, resume, end
 * and error go to the video listener and the reporter. In scene 1, start runs a KsStartCountdown
 * from the full duration and resume runs a KsResumeCountdown from remainingTime. Both are kept in
 * the shared static countDownTimer, which pause cancels.
 */
package com.lannevel.union.sdk.banner;

import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;

final class KsInteractionListener implements KsDrawAd.AdInteractionListener {
    final DrawVideoAdImpl adImpl;

    KsInteractionListener(DrawVideoAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public final void onAdClicked() {
        // The caller gets a null view and type 0, since the ks callback carries neither.
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onAdClick(null, 0);
        }
        AdReporter.reportClick(adImpl.adInfo);
    }

    @Override
    public final void onAdShow() {
        if (adImpl.interactionListener != null) {
            adImpl.interactionListener.onAdShow(null, 0);
        }
        AdReporter.reportShow(adImpl.adInfo);
        AdReporter.reportImpression(adImpl.adInfo);
        // The preload is requested after both reports, as in the tt listeners.
        DrawAdPreloader.getInstance().preloadDrawAdWf(adImpl.adSlot);
    }

    @Override
    public final void onVideoPlayEnd() {
        // End reports completion but leaves the countdown alone.
        AdReporter.reportVideoComplete(adImpl.adInfo);
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdComplete();
        }
    }

    @Override
    public final void onVideoPlayError() {
        if (adImpl.videoListener != null) {
            // The ks callback has no codes, so 403 is passed as both the error code and the extra
            // code, and reported as "403:403".
            adImpl.videoListener.onVideoError(403, 403);
        }
        // The report reads adInfo without a null check, so an error requires adInfo to be set.
        AdReporter.reportError(adImpl.adInfo.adUnitId, "ks", 60009, (403 + ":" + 403));
    }

    @Override
    public final void onVideoPlayPause() {
        BLogger.d("UAD_LOG", "onVideoPlayPause");
        // Reports time since the last start or resume and clears it; the countdown is cancelled but
        // remainingTime is kept for the resume.
        AdReporter.reportPlayDuration(adImpl.adInfo, System.currentTimeMillis() - adImpl.playStartTime);
        adImpl.playStartTime = 0L;
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdPaused();
        }
        if (DrawVideoAdImpl.countDownTimer != null) {
            DrawVideoAdImpl.countDownTimer.cancel();
        }
    }

    @Override
    public final void onVideoPlayResume() {
        BLogger.d("UAD_LOG", "onVideoPlayResume");
        // The stamp is taken before the caller is told, so the next pause measures from this
        // point.
        adImpl.playStartTime = System.currentTimeMillis();
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdContinuePlay();
        }
        // A restart needs scene 1, adInfo and time left. Any held timer, from this ad or another,
        // is cancelled and replaced.
        if (adImpl.scene == 1 && adImpl.adInfo != null) {
            if (adImpl.remainingTime > 0) {
                if (DrawVideoAdImpl.countDownTimer != null) {
                    DrawVideoAdImpl.countDownTimer.cancel();
                    DrawVideoAdImpl.countDownTimer = null;
                }
                DrawVideoAdImpl.countDownTimer = new KsResumeCountdown(this, adImpl.remainingTime);
                DrawVideoAdImpl.countDownTimer.start();
            }
        }
    }

    @Override
    public final void onVideoPlayStart() {
        // Each start stamps playStartTime, even outside scene 1.
        adImpl.playStartTime = System.currentTimeMillis();
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdStartPlay();
        }
        BLogger.d("UAD_LOG", "onVideoPlayStart");
        // Example: a videoDuration of 15000 resets remainingTime to 15000, so the countdown
        // restarts in full even if an earlier run had used part of it.
        if (adImpl.scene == 1 && adImpl.adInfo != null && adImpl.adInfo.videoDuration > 0.0d) {
            if (DrawVideoAdImpl.countDownTimer != null) {
                DrawVideoAdImpl.countDownTimer.cancel();
                DrawVideoAdImpl.countDownTimer = null;
            }
            adImpl.remainingTime = (long) adImpl.adInfo.videoDuration;
            DrawVideoAdImpl.countDownTimer = new KsStartCountdown(this, adImpl.remainingTime);
            DrawVideoAdImpl.countDownTimer.start();
        }
    }
}
