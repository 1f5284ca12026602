package com.lannevel.union.sdk.banner;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

/**
 * Scene 1 countdown started on a ks play start. Each tick takes 1000 from remainingTime and shows
 * the whole seconds left: 9,800 ms shows "9s". Failures are swallowed.
 */
final class KsStartCountdown extends CountDownTimer {
    final KsInteractionListener listener;

    KsStartCountdown(KsInteractionListener listener, long duration) {
        super(duration, 1000);
        this.listener = listener;
    }

    @Override
    public final void onTick(long j) {
        try {
            listener.adImpl.remainingTime = listener.adImpl.remainingTime - 1000;
            TextView tv;
            String text;
            if (j < 0) {
                tv = listener.adImpl.ksViewHolder.ad_video_time;
                text = "0s";
            } else {
                tv = listener.adImpl.ksViewHolder.ad_video_time;
                text = j / 1000 + "s";
            }
            tv.setText(text);
        } catch (Exception e) {
        }
        BLogger.d("UAD_LOG", "downTime=".concat(String.valueOf(j)));
    }

    @Override
    public final void onFinish() {
    }
}
