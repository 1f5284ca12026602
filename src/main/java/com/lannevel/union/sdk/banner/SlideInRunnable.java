/*
 * Slides the scene 3 info bar into view; slideInAdInfo posts it 3 s after the ad shows. The bar
 * becomes visible only when the slide starts, so it stays hidden through both delays. The wrapper
 * is kept but not read here.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

final class SlideInRunnable implements Runnable {
    final DrawVideoAdImpl adImpl;
    final RelativeLayout layout;

    SlideInRunnable(DrawVideoAdImpl adImpl, RelativeLayout layout) {
        this.adImpl = adImpl;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // A null layout does nothing, so no animation is built.
        if (layout != null) {
            // The bar rises from one full own height below
            // its place over 400 ms, starting 500 ms after this runs.
            final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(400);
            layout.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Visibility is set just before the animation so the bar first appears at its
                    // lowered start offset.
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(translateAnimation);
                }
            }, 500);
        }
    }
}
