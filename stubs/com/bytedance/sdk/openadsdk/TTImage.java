package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the tt SDK's image of an ad (an ad service, not rebuilt here).
 */
public final class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
