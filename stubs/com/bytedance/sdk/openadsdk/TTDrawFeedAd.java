package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tt SDK's draw feed ad (an ad service, not rebuilt here). It plays nothing: a
 * tap on a registered view is a creative click, and the host plays the SDK's other events
 * through the listeners the ad keeps.
 */
public final class TTDrawFeedAd implements TTFeedAd {
    private final String title;
    private final String description;
    private final String buttonText;
    private final int interactionType;
    private final double videoDuration;
    private final TTImage icon;
    private final View adView;
    private AdInteractionListener interactionListener;
    private VideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;

    /**
     * @param videoDuration in seconds
     * @param iconUrl       null for an ad without an icon
     */
    public TTDrawFeedAd(Context context, String title, String description, String buttonText,
                        int interactionType, double videoDuration, String iconUrl) {
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.interactionType = interactionType;
        this.videoDuration = videoDuration;
        this.icon = iconUrl == null ? null : new TTImage(iconUrl);
        this.adView = new FrameLayout(context);
    }

    public void destroy() {
        interactionListener = null;
        videoAdListener = null;
        downloadListener = null;
    }

    /**
     * Ignored here; in the tt SDK it sets whether a tap can pause the video.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public View getAdView() {
        return adView;
    }

    public TTImage getIcon() {
        return icon;
    }

    /**
     * The SDK's own mark; this stand-in has none.
     */
    public Bitmap getAdLogo() {
        return null;
    }

    /**
     * No cover: this stand-in has no creatives.
     */
    public TTImage getVideoCoverImage() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.interactionListener = listener;
        // Click views join the creative views here; the tt SDK reports their taps through
        // onAdClicked.
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener != null) {
                        interactionListener.onAdCreativeClick(v, TTDrawFeedAd.this);
                    }
                }
            });
        }
    }

    public AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public VideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }
}
