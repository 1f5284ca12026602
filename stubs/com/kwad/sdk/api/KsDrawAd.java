package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ks SDK's draw ad (an ad service, not rebuilt here). Its view is made on first
 * request with the given context; the host plays the SDK's events through the listener the ad
 * keeps.
 */
public final class KsDrawAd {
    private final String title;
    private final long videoDuration;
    private View drawView;
    private AdInteractionListener adInteractionListener;

    /**
     * @param videoDuration in milliseconds
     */
    public KsDrawAd(String title, long videoDuration) {
        this.title = title;
        this.videoDuration = videoDuration;
    }

    public String getTitle() {
        return title;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener adInteractionListener) {
        this.adInteractionListener = adInteractionListener;
    }

    public AdInteractionListener getAdInteractionListener() {
        return adInteractionListener;
    }

    public interface AdInteractionListener {

        void onAdClicked();

        void onAdShow();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayStart();
    }
}
