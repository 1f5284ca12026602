package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAd;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the gdt SDK's ad loading (an ad service, not rebuilt here). Each load answers on
 * the main looper, with no timer or network: ads built from the request, or an error when the
 * placement id is empty.
 */
public final class GdtAdNetwork {
    private static final List<Object> loadedAds = new ArrayList<>();

    private GdtAdNetwork() {
    }

    /**
     * Loads count video ads (pattern type 2) of the placement.
     */
    public static void loadNativeUnifiedAd(String appId, String posId, int count,
                                           LoadListener<NativeUnifiedADData> listener) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 1; !TextUtils.isEmpty(posId) && i <= count; i++) {
            ads.add(new NativeUnifiedADData(posId + " #" + i, null, 2, null, 0));
        }
        answer(posId, ads, listener);
    }

    /**
     * The answer comes before any timeout could run out.
     */
    public static void loadSplashAd(Context context, String appId, String posId, long timeoutMillis,
                                    LoadListener<SplashAd> listener) {
        List<SplashAd> ads = TextUtils.isEmpty(posId)
                ? Collections.<SplashAd>emptyList() : Collections.singletonList(new SplashAd(context));
        answer(posId, ads, listener);
    }

    /**
     * Every ad answered so far, so a host can play the SDK's part.
     */
    public static List<Object> getLoadedAds() {
        return loadedAds;
    }

    private static <T> void answer(final String posId, final List<T> ads, final LoadListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "placement id is empty"));
                    return;
                }
                loadedAds.addAll(ads);
                listener.onLoad(ads);
            }
        });
    }

    public interface LoadListener<T> {

        void onNoAD(AdError error);

        void onLoad(List<T> ads);
    }
}
