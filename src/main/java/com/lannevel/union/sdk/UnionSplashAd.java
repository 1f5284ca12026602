package com.lannevel.union.sdk;

import android.view.View;

/**
 * A loaded splash ad: the source that gave it and the view that shows it.
 */
public final class UnionSplashAd {
    /**
     * Both fields are final, so a splash ad keeps the source and view it was made with.
     */
    private final String source;
    private final View view;

    public UnionSplashAd(String source, View view) {
        this.source = source;
        this.view = view;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * This is the source SDK's own splash view, as the loader got it.
     */
    public View getView() {
        return this.view;
    }

    /**
     * The host's listener for one splash request.
     */
    public interface UnionSplashAdListener {

        void onAdLoaded(UnionSplashAd ad);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(int code, String message);
    }
}
