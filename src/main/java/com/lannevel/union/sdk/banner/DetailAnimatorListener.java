/*
 * Drives the steps around the detail strip animation that DrawVideoAdImpl.render starts. At the
 * start, it schedules the action button to appear after 3 s and to turn selected after 5 s. At the
 * end, it shows the detail card and slides it in from its parked offset of -1000 to 0 over 300 ms.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

final class DetailAnimatorListener implements Animator.AnimatorListener {
    final DrawVideoAdImpl adImpl;

    DetailAnimatorListener(DrawVideoAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Both delays count from the start of the animation, not its end. They run on a Handler
        // bound to the thread that starts the animator.
        new Handler().postDelayed(new ShowButtonRunnable(this), 3000);
        new Handler().postDelayed(new SelectButtonRunnable(this), 5000);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        adImpl.drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
        adImpl.drawViewHolder.rl_ad_detail_card.animate().translationX(0.0f).setDuration(300).start();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
