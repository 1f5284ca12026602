package com.lannevel.union.sdk.waterfall;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * What a source's loader reports back to the splash waterfall, and how it moves the waterfall on.
 */
public interface SplashAdCallback {

    void loadFromSource(String adSource, String sourceId);

    /**
     * The loaders pass the sourceId of the entry that just failed.
     */
    void loadNextAd(String sourceId);

    /**
     * This is checked only after onFailed returns false. When true, the host listener gets the
     * error instead.
     */
    boolean isAdListEmpty();

    /**
     * Returns true when the failure has been handled, so the waterfall does not move on.
     */
    boolean onFailed(int errorCode, String msg);

    void onSuccess(Object object);

    void onAdClosed();

    void onRewardVerify(List<String> adSources, UnionRewardVideoAd rewardVideoAd);

    void onAdClick(String adSource);
}
