package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the gdt SDK's unified native ad (an ad service, not rebuilt here). It plays and
 * downloads nothing: a tap on a bound click view is a click, and the host plays the SDK's other
 * events, and sets the app status, through what the ad keeps.
 */
public final class NativeUnifiedADData {
    private final String title;
    private final String iconUrl;
    private final int adPatternType;
    private final AppMiitInfo appMiitInfo;
    private final long videoDuration;
    private int appStatus;
    private int progress;
    private NativeADEventListener nativeAdEventListener;
    private NativeADMediaListener mediaListener;

    /**
     * @param appName       null for an ad that is no app ad
     * @param videoDuration in milliseconds
     */
    public NativeUnifiedADData(String title, String iconUrl, int adPatternType, String appName, long videoDuration) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.adPatternType = adPatternType;
        this.appMiitInfo = appName == null ? null : new AppMiitInfo(appName);
        this.videoDuration = videoDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public boolean isAppAd() {
        return appMiitInfo != null;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setAppStatus(int appStatus, int progress) {
        this.appStatus = appStatus;
        this.progress = progress;
    }

    /**
     * Only wires clicks; the real SDK also adds its logo at logoParams and reports exposure.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> customClickViews) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(customClickViews);
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nativeAdEventListener != null) {
                        nativeAdEventListener.onADClicked();
                    }
                }
            });
        }
    }

    /**
     * Only keeps the listener; the real SDK plays the video in mediaView.
     */
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public NativeADMediaListener getMediaListener() {
        return mediaListener;
    }

    public void setNativeAdEventListener(NativeADEventListener nativeAdEventListener) {
        this.nativeAdEventListener = nativeAdEventListener;
    }

    public NativeADEventListener getNativeAdEventListener() {
        return nativeAdEventListener;
    }

    public void resume() {
    }

    public void destroy() {
        nativeAdEventListener = null;
        mediaListener = null;
    }
}
