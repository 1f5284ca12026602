package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * The ks draw view is the SDK's own, so this holder keeps only the countdown label, which nothing
 * sets yet.
 */
public final class KSDrawVideoAdViewHolder {
    /**
     * No constructor fills this field, so it is null until something assigns it.
     */
    public TextView ad_video_time;
}
