package com.lannevel.union.sdk.banner;

import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

final class SlideInRunnable implements Runnable {
    final DrawVideoAdImpl adImpl;
    final RelativeLayout layout;

    SlideInRunnable(DrawVideoAdImpl object, RelativeLayout view1) {
        this.adImpl = object;
        this.layout = view1;
    }

    @Override
    public final void run() {
        if (layout != null) {
            // Type 1 is Animation.RELATIVE_TO_SELF: the bar rises from one full own height below
            // its place over 400 ms, starting 500 ms after this runs.
            final TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
            translateAnimation.setDuration(400);
            layout.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    layout.setVisibility(0);
                    layout.startAnimation(translateAnimation);
                }
            }, 500);
        }
    }
}
