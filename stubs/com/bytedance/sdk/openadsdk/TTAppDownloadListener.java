package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the tt SDK's app download callback (an ad service, not rebuilt here).
 */
public interface TTAppDownloadListener {

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);

    void onIdle();
}
