/*
 * Reports download progress for a type 4 tt ad in the info-bar layout. The first active callback
 * sends one download-start report. The first finished callback sends one download-finish report
 * and passes the package name to DefaultAdLoader.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.loader.DefaultAdLoader;
import com.lannevel.union.sdk.report.AdReporter;

final class FeedDownloadListener implements TTAppDownloadListener {
    /**
     * Set after the first start report, so later active callbacks for the same listener send
     * nothing.
     */
    private boolean activeReported;
    /**
     * Set after the first finish report; repeated finish callbacks are ignored.
     */
    private boolean finishedReported;
    final DrawVideoAdImpl adImpl;

    FeedDownloadListener(DrawVideoAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public final void onDownloadActive(long j, long j2, String str, String str2) {
        if (!this.activeReported) {
            AdReporter.reportDownloadStart(adImpl.adInfo);
            this.activeReported = true;
        }
    }

    @Override
    public final void onDownloadPaused(long j, long j2, String str, String str2) {
    }

    @Override
    public final void onDownloadFailed(long j, long j2, String str, String str2) {
    }

    @Override
    public final void onDownloadFinished(long j, String str, String str2) {
        if (!this.finishedReported) {
            AdReporter.reportDownloadFinish(adImpl.adInfo);
            // The finish report is sent even with no adInfo. The loader is told only when adInfo
            // exists, because it needs the package name from it.
            if (adImpl.adInfo != null) {
                DefaultAdLoader.onDownloadFinished(adImpl.adInfo.packageName, adImpl.adInfo);
            }
            this.finishedReported = true;
        }
    }

    @Override
    public final void onInstalled(String str, String str2) {
    }

    @Override
    public final void onIdle() {
    }
}
