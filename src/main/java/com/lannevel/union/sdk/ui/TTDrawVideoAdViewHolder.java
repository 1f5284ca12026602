/*
 * Looks up the views of the tt draw item used outside scene 0 once, in the constructor, and
 * exposes them as public fields. In the tests, ad_video_time shows only in scene 1 with a video
 * length. In scene 3, adInfoContainer stays hidden until about 3.5 s after the show.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_tt_ad_draw_video, the tt draw feed layout of scenes 1 to 3.
 */
public final class TTDrawVideoAdViewHolder {
    public ViewGroup layout_container_ad;
    public FrameLayout video_layout;
    public ImageView img_thumb;
    public RelativeLayout adInfoContainer;
    public TextView ad_video_time;
    public View layoutTitle;
    public TextView ad_title;
    public TextView tv_ad_desc;
    public View layoutAction;
    public TextView ad_action;

    /**
     * Each missing id leaves its field null; this layout has no detail card or close icon.
     */
    public TTDrawVideoAdViewHolder(View view) {
        this.layout_container_ad = view.findViewById(R.id.layout_container_ad);
        this.video_layout = view.findViewById(R.id.video_layout);
        this.img_thumb = view.findViewById(R.id.img_thumb);
        this.adInfoContainer = view.findViewById(R.id.adInfoContainer);
        this.ad_video_time = view.findViewById(R.id.ad_video_time);
        this.layoutTitle = view.findViewById(R.id.layoutTitle);
        this.ad_title = view.findViewById(R.id.ad_title);
        this.tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        this.layoutAction = view.findViewById(R.id.layoutAction);
        this.ad_action = view.findViewById(R.id.ad_action);
    }
}
