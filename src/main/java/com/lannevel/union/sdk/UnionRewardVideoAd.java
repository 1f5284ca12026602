package com.lannevel.union.sdk;

/**
 * A loaded reward video ad; only passed on by SplashAdCallback.onRewardVerify.
 */
public interface UnionRewardVideoAd {
}
