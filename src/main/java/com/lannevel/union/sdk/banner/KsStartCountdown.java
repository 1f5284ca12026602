/*
 * The countdown KsInteractionListener starts on play start, with the full duration in ms, ticking
 * every 1000 ms. Each tick takes 1000 off the wrapper's remainingTime and writes the whole seconds
 * left, truncated, to the ks holder's time label: 9,980 ms shows "9s". Exceptions there are
 * ignored and the tick is logged.
 */
package com.lannevel.union.sdk.banner;

import android.os.CountDownTimer;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

final class KsStartCountdown extends CountDownTimer {
    final KsInteractionListener listener;

    KsStartCountdown(KsInteractionListener listener, long duration) {
        super(duration, 1000);
        this.listener = listener;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        try {
            listener.adImpl.remainingTime = listener.adImpl.remainingTime - 1000;
            String text;
            if (millisUntilFinished < 0) {
                text = "0s";
            } else {
                text = millisUntilFinished / 1000 + "s";
            }
            listener.adImpl.ksViewHolder.ad_video_time.setText(text);
        } catch (Exception e) {
        }
        BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
    }

    /**
     * Nothing happens at the end, so the label keeps its last tick's value.
     */
    @Override
    public final void onFinish() {
    }
}
