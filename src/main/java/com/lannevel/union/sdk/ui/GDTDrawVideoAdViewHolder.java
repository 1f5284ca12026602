/*
 * Looks up the views of the gdt draw item once, in the constructor, so the binding code can reach
 * them through public fields. The container and the media view are the gdt SDK's own types. In the
 * tests, the ad_action and tv_video_ad_action labels both follow the download status, and a tap on
 * layoutTitle asks before downloading.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeAdContainer;

/**
 * The views of listitem_gdt_ad_draw_video: the info bar of scenes 1 to 3 and the detail card of
 * scene 0.
 */
public final class GDTDrawVideoAdViewHolder {
    public NativeAdContainer layout_container_ad;
    public MediaView video_layout;
    public RelativeLayout adInfoContainer;
    public TextView ad_video_time;
    public View layoutTitle;
    public TextView ad_title;
    public TextView tv_ad_desc;
    public View layoutAction;
    public TextView ad_action;
    /**
     * Shown in scene 0, where adInfoContainer is hidden instead; a tap on iv_close hides it again.
     */
    public RelativeLayout rl_ad_detail_card;
    public ImageView iv_app_icon;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;
    public ImageView iv_close;

    /**
     * A missing id leaves its field null, and a view of another type throws a ClassCastException.
     */
    public GDTDrawVideoAdViewHolder(View view) {
        this.layout_container_ad = view.findViewById(R.id.layout_container_ad);
        this.video_layout = view.findViewById(R.id.video_layout);
        this.adInfoContainer = view.findViewById(R.id.adInfoContainer);
        this.ad_video_time = view.findViewById(R.id.ad_video_time);
        this.layoutTitle = view.findViewById(R.id.layoutTitle);
        this.ad_title = view.findViewById(R.id.ad_title);
        this.tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        this.layoutAction = view.findViewById(R.id.layoutAction);
        this.ad_action = view.findViewById(R.id.ad_action);
        this.rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        this.iv_app_icon = view.findViewById(R.id.iv_app_icon);
        this.tv_app_name = view.findViewById(R.id.tv_app_name);
        this.tv_app_desc = view.findViewById(R.id.tv_app_desc);
        this.tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        this.iv_close = view.findViewById(R.id.iv_close);
    }
}
