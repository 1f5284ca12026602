package com.lannevel.adx.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;

/**
 * Stand-in for the adx SDK's splash ad (the maker's ad exchange, an ad service that is not rebuilt
 * here). A load answers on the main looper, with no timer: the ad, or an error when the unit id is
 * empty. A tap on its view is a click; the host plays show and dismiss through the listener.
 */
public final class LiquidSplashAd {
    private final View view;
    private SplashListener splashListener;

    public LiquidSplashAd(Context context) {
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

    /**
     * Loads one splash ad of the source's unit; the answer comes before any timeout could run out.
     */
    public static void load(final Context context, String source, long slotId, final String unitId,
                            long timeoutMillis, final LoadListener<LiquidSplashAd> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onError(40001, "unit id is empty");
                    return;
                }
                LiquidSplashAd ad = new LiquidSplashAd(context);
                AdTool.getAdTool().getLoadedAds().add(ad);
                listener.onLoad(Collections.singletonList(ad));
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
