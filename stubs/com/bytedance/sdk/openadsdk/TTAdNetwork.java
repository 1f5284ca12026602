package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the tt SDK's ad loading (an ad service, not rebuilt here). Each load answers on the
 * main looper, with no timer or network: ads built from the request, or an error when the code id
 * is empty.
 */
public final class TTAdNetwork {
    private static final List<Object> loadedAds = new ArrayList<>();

    private TTAdNetwork() {
    }

    public static void loadDrawFeedAd(Context context, String codeId, int count, LoadListener<TTDrawFeedAd> listener) {
        List<TTDrawFeedAd> ads = new ArrayList<>();
        for (int i = 1; !TextUtils.isEmpty(codeId) && i <= count; i++) {
            ads.add(new TTDrawFeedAd(context, codeId + " #" + i, "", "", 0, 0, null));
        }
        answer(codeId, ads, listener);
    }

    public static void loadExpressDrawFeedAd(Context context, String codeId, int count, float expressViewWidth,
                                             LoadListener<TTNativeExpressAd> listener) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 1; !TextUtils.isEmpty(codeId) && i <= count; i++) {
            ads.add(new TTNativeExpressAd(context, expressViewWidth, 0));
        }
        answer(codeId, ads, listener);
    }

    /**
     * The answer comes before any timeout could run out.
     */
    public static void loadSplashAd(Context context, String codeId, long timeoutMillis, LoadListener<TTSplashAd> listener) {
        List<TTSplashAd> ads = TextUtils.isEmpty(codeId)
                ? Collections.<TTSplashAd>emptyList() : Collections.singletonList(new TTSplashAd(context));
        answer(codeId, ads, listener);
    }

    /**
     * Every ad answered so far, so a host can play the SDK's part.
     */
    public static List<Object> getLoadedAds() {
        return loadedAds;
    }

    private static <T> void answer(final String codeId, final List<T> ads, final LoadListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    listener.onError(40006, "code id is empty");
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
