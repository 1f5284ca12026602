package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ks SDK's ad loading (an ad service, not rebuilt here). Each load answers on the
 * main looper, with no timer or network: ads built from the request, or an error when the unit id
 * is empty.
 */
public final class KsAdNetwork {
    private static final List<Object> loadedAds = new ArrayList<>();

    private KsAdNetwork() {
    }

    public static void loadDrawAd(String unitId, int count, LoadListener<KsDrawAd> listener) {
        List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 1; !TextUtils.isEmpty(unitId) && i <= count; i++) {
            ads.add(new KsDrawAd(unitId + " #" + i, 0));
        }
        answer(unitId, ads, listener);
    }

    public static void loadSplashAd(Context context, String unitId, LoadListener<KsSplashAd> listener) {
        List<KsSplashAd> ads = TextUtils.isEmpty(unitId)
                ? Collections.<KsSplashAd>emptyList() : Collections.singletonList(new KsSplashAd(context));
        answer(unitId, ads, listener);
    }

    /**
     * Every ad answered so far, so a host can play the SDK's part.
     */
    public static List<Object> getLoadedAds() {
        return loadedAds;
    }

    private static <T> void answer(final String unitId, final List<T> ads, final LoadListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onError(40003, "unit id is empty");
                    return;
                }
                loadedAds.addAll(ads);
                listener.onLoad(ads);
            }
        });
    }

    public interface LoadListener<T> {

        void onError(int code, String message);

        void onLoad(List<T> ads);
    }
}
