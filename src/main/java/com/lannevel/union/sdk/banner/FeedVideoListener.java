/*
 * Handles the video callbacks of the tt info-bar layout. Each is passed to the caller's video
 * listener when set, and play duration, completion and errors are reported. In scene 1 it also
 * runs the countdown label. Start stamps playStartTime and starts a FeedCountdownTimer from the
 * full duration; pause reports the played time and cancels the timer; resume restarts it from
 * remainingTime. The timer lives in the static DrawVideoAdImpl.countDownTimer, so starting one
 * here cancels any other held timer.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.report.AdReporter;

final class FeedVideoListener implements TTFeedAd.VideoAdListener {
    final DrawVideoAdImpl adImpl;

    FeedVideoListener(DrawVideoAdImpl adImpl) {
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
        // be set.
        AdReporter.reportError(adImpl.adInfo.adUnitId, "tt", 60009, errorCode + ":" + extraCode);
    }

    @Override
    public final void onVideoAdStartPlay(TTFeedAd tTFeedAd) {
        adImpl.playStartTime = System.currentTimeMillis();
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdStartPlay();
        }
        // Example: a videoDuration of 15000 sets remainingTime to 15000 and starts a 15 s
        // countdown. A held timer is cancelled first so that two never update labels at once.
        if (adImpl.scene == 1 && adImpl.adInfo != null && adImpl.adInfo.videoDuration > 0.0d) {
            if (DrawVideoAdImpl.countDownTimer != null) {
                DrawVideoAdImpl.countDownTimer.cancel();
                DrawVideoAdImpl.countDownTimer = null;
            }
            adImpl.remainingTime = (long) adImpl.adInfo.videoDuration;
            DrawVideoAdImpl.countDownTimer = new FeedCountdownTimer(this, adImpl.remainingTime);
            DrawVideoAdImpl.countDownTimer.start();
        }
    }

    @Override
    public final void onVideoAdPaused(TTFeedAd tTFeedAd) {
        // Reports time since the last start or resume and clears it; the countdown is cancelled but
        // remainingTime is kept.
        AdReporter.reportPlayDuration(adImpl.adInfo, System.currentTimeMillis() - adImpl.playStartTime);
        adImpl.playStartTime = 0;
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdPaused();
        }
        if (DrawVideoAdImpl.countDownTimer != null) {
            DrawVideoAdImpl.countDownTimer.cancel();
        }
    }

    @Override
    public final void onVideoAdContinuePlay(TTFeedAd tTFeedAd) {
        adImpl.playStartTime = System.currentTimeMillis();
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdContinuePlay();
        }
        // Scene 1 restarts the countdown cancelled on pause from the time left.
        if (adImpl.scene == 1 && adImpl.remainingTime > 0) {
            // Cancels whatever timer is held, which also covers a resume that arrives without an
            // earlier pause.
            if (DrawVideoAdImpl.countDownTimer != null) {
                DrawVideoAdImpl.countDownTimer.cancel();
            }
            DrawVideoAdImpl.countDownTimer = new FeedCountdownTimer(this, adImpl.remainingTime);
            DrawVideoAdImpl.countDownTimer.start();
        }
    }

    @Override
    public final void onVideoAdComplete(TTFeedAd tTFeedAd) {
        // Completion leaves the countdown running until it ends by itself.
        AdReporter.reportVideoComplete(adImpl.adInfo);
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onVideoAdComplete();
        }
    }

    @Override
    public final void onProgressUpdate(long current, long duration) {
        if (adImpl.videoListener != null) {
            adImpl.videoListener.onProgressUpdate(current, duration);
        }
    }
}
