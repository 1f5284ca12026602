package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the tt SDK's splash ad (an ad service, not rebuilt here). A tap on its view is a
 * click; the host plays show and dismiss through the listener the ad keeps.
 */
public final class TTSplashAd {
    private final View splashView;
    private SplashInteractionListener interactionListener;

    public TTSplashAd(Context context) {
        this.splashView = new FrameLayout(context);
        this.splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(SplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public SplashInteractionListener getSplashInteractionListener() {
        return interactionListener;
    }

    public interface SplashInteractionListener {

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
