package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ks SDK's splash ad (an ad service, not rebuilt here). A tap on its view is a
 * click; the host plays show and dismiss through the listener the ad keeps.
 */
public final class KsSplashAd {
    private final View view;
    private SplashListener splashListener;

    public KsSplashAd(Context context) {
        this.view = new FrameLayout(context);
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashListener != null) {
                    splashListener.onAdClicked();
                }
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public SplashListener getSplashListener() {
        return splashListener;
    }

    public interface SplashListener {

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
