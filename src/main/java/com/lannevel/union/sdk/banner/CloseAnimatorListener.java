/*
 * Completes the close sequence that CloseClickListener starts. When the detail card finishes
 * sliding out, this listener slides the detail strip back to its rest position.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;

/**
 * Holds the click listener so it can reach the wrapper's drawViewHolder.
 */
final class CloseAnimatorListener implements Animator.AnimatorListener {
    final CloseClickListener listener;

    CloseAnimatorListener(CloseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The return slide runs only when the card sits at exactly -1000. If the slide ends at any
        // other offset, ll_ad_detail stays where it is.
        if (listener.adImpl.drawViewHolder.rl_ad_detail_card.getTranslationX() == -1000.0f) {
            listener.adImpl.drawViewHolder.ll_ad_detail.animate().translationX(0.0f).setDuration(300).start();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
