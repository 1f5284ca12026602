/*
 * Wraps one loaded draw video ad from one of four sources behind UnionDrawVideoAd. The constructor
 * used sets the source tag ("tt", "ks", "adx" or "gdt") and keeps the matching ad object, and each
 * getter branches on that tag. setInteractionListener builds or requests the ad view and reports
 * it through onRenderSuccess; render then starts adx playback or the tt detail animation. The
 * helper listener classes in this package keep a reference back to the wrapper and read and write
 * its package-private fields (listeners, view holders, adInfo, scene, playStartTime,
 * remainingTime), which form the state they share. release drops the ad objects, views and
 * listeners and cancels the countdown.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class DrawVideoAdImpl implements UnionDrawVideoAd {
    /**
     * Because this field is static, one countdown is shared by every instance. Each start or
     * resume path cancels the held timer before creating a new one, and release on any instance
     * cancels it, so one ad can stop another ad's countdown.
     */
    static CountDownTimer countDownTimer;
    /**
     * Set once by setInteractionListener; once set, later calls to that method do nothing until
     * release clears it.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;
    UnionDrawVideoAd.VideoListener videoListener;
    private View drawView;
    /**
     * Optional caller hook for the title and download dialog; every use checks it for null.
     */
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;
    /**
     * Holds the info-bar layout for tt scenes 1 to 3. drawViewHolder holds the detail-card layout
     * for other tt scenes, so one instance fills at most one of the two.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    DrawVideoAdViewHolder drawViewHolder;
    /**
     * Milliseconds left on the scene 1 countdown. It starts from adInfo.videoDuration, loses 1000
     * on each tick, and resume paths restart the countdown from it.
     */
    long remainingTime;
    /**
     * The detail strip animator from the last render call, kept so the next render or release can
     * cancel it.
     */
    private Animator detailAnimator;
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * Wall-clock ms of the last start or resume. Pause listeners report the current time minus
     * this value and then set it to 0.
     */
    long playStartTime = 0;
    /**
     * Set in each constructor and read by getCacheTime and isValid.
     */
    private long createTime = 0;
    /**
     * Source tag fixed by the constructor; every branch compares it ignoring case.
     */
    private String adSource;
    /**
     * Each constructor sets one of the five ad objects below and leaves the others null.
     */
    private TTDrawFeedAd drawFeedAd;
    AdUnionPreloadRequest adInfo;
    UnionAdSlot adSlot;
    /**
     * Chooses the layout and behaviour. Scenes 1 to 3 use the info-bar layouts, scene 1 adds a
     * countdown label, and scene 3 hides the bar until the ad shows. Any other value gives the tt
     * detail card, and 0 gives the gdt detail card.
     */
    int scene;
    private TTNativeExpressAd expressAd;
    private KsDrawAd ksDrawAd;
    private LiquidDrawVideoAd liquidAd;
    private NativeUnifiedADData gdtAdData;

    /**
     * Frees only the gdt and tt draw feed SDK objects; release destroys or drops the adx, express
     * and ks ones.
     */
    @Override
    public final void destroy() {
        if (gdtAdData != null) {
            gdtAdData.destroy();
        }
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
    }

    /**
     * Constructor for a tt draw feed ad; the scene is read from the slot, so adSlot must be
     * non-null here.
     */
    public DrawVideoAdImpl(TTDrawFeedAd realImpl, AdUnionPreloadRequest adInfo, UnionAdSlot adSlot) {
        this.adSource = "tt";
        this.drawFeedAd = realImpl;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        this.scene = this.adSlot.getScene();
    }

    /**
     * Constructor for a tt express ad. Scene stays 0, but no express path reads it.
     */
    public DrawVideoAdImpl(TTNativeExpressAd realImpl, AdUnionPreloadRequest adInfo, UnionAdSlot adSlot) {
        this.adSource = "tt";
        this.expressAd = realImpl;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * Constructor for a ks ad; unlike the tt feed constructor, the scene is passed in directly.
     */
    public DrawVideoAdImpl(KsDrawAd realImpl, AdUnionPreloadRequest adInfo, int scene, UnionAdSlot adSlot) {
        this.adSource = "ks";
        this.ksDrawAd = realImpl;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * Constructor for an adx ad. Scene stays 0, and the adx paths never read it.
     */
    public DrawVideoAdImpl(LiquidDrawVideoAd realImpl, AdUnionPreloadRequest adInfo, UnionAdSlot adSlot) {
        this.adSource = "adx";
        this.liquidAd = realImpl;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * Constructor for a gdt ad; the scene decides which parts of the gdt layout buildGdtView
     * fills.
     */
    public DrawVideoAdImpl(NativeUnifiedADData realImpl, AdUnionPreloadRequest adInfo, int scene, UnionAdSlot adSlot) {
        this.adSource = "gdt";
        this.gdtAdData = realImpl;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        this.createTime = System.currentTimeMillis();
    }

    @Override
    public final AdUnionPreloadRequest getAdInfo() {
        return this.adInfo;
    }

    @Override
    public final String getId() {
        // adx asks its ad object; the other three sources read the id from adInfo. An unmatched
        // tag or a missing object gives an empty string.
        if ("adx".equalsIgnoreCase(this.adSource)) {
            if (this.liquidAd != null) {
                return this.liquidAd.getId();
            }
        } else if ("tt".equalsIgnoreCase(this.adSource)) {
            if (this.adInfo != null) {
                return this.adInfo.id;
            }
        } else if ("ks".equalsIgnoreCase(this.adSource)) {
            if (this.adInfo != null) {
                return this.adInfo.id;
            }
        } else if ("gdt".equalsIgnoreCase(this.adSource) && this.adInfo != null) {
            return this.adInfo.id;
        }
        return "";
    }

    @Override
    public final String getTitle() {
        // Same dispatch as getId: the adx title comes from the ad object and the others from
        // adInfo, with "" as the fallback.
        if ("adx".equalsIgnoreCase(this.adSource)) {
            if (this.liquidAd != null) {
                return this.liquidAd.getTitle();
            }
        } else if ("tt".equalsIgnoreCase(this.adSource)) {
            if (this.adInfo != null) {
                return this.adInfo.title;
            }
        } else if ("ks".equalsIgnoreCase(this.adSource)) {
            if (this.adInfo != null) {
                return this.adInfo.title;
            }
        } else if ("gdt".equalsIgnoreCase(this.adSource) && this.adInfo != null) {
            return this.adInfo.title;
        }
        return "";
    }

    @Override
    public final String getCpm() {
        // Without request info, these getters fall back to "0" here, "" for getWfSort and -1 for
        // getProType.
        return this.adInfo != null ? this.adInfo.cpm : "0";
    }

    @Override
    public final String getWfSort() {
        return this.adInfo == null ? "" : this.adInfo.wfSort;
    }

    @Override
    public final int getProType() {
        return this.adInfo == null ? -1 : this.adInfo.proType;
    }

    @Override
    public final String getSource() {
        return this.adSource;
    }

    @Override
    public final String getCacheTime() {
        // Age of this wrapper in whole seconds, as text, truncated by long division: 2,999 ms
        // after construction gives "2".
        return "" + ((System.currentTimeMillis() - this.createTime) / 1000);
    }

    @Override
    public final double getVideoDuration() {
        // adx returns its ad's own duration. The other sources turn adInfo.videoDuration from ms
        // into seconds, so 15000 becomes 15.0. An unmatched tag or missing object gives 0.
        if ("adx".equalsIgnoreCase(this.adSource)) {
            if (this.liquidAd != null) {
                return this.liquidAd.getDuration();
            }
        } else if ("tt".equalsIgnoreCase(this.adSource)) {
            if (this.adInfo != null) {
                return this.adInfo.videoDuration / 1000.0d;
            }
        } else if ("ks".equalsIgnoreCase(this.adSource)) {
            if (this.adInfo != null) {
                return this.adInfo.videoDuration / 1000.0d;
            }
        } else if ("gdt".equalsIgnoreCase(this.adSource) && this.adInfo != null) {
            return this.adInfo.videoDuration / 1000.0d;
        }
        return 0.0d;
    }

    @Override
    public final View getDrawView() {
        // tt draw feed and gdt return the view built by setInteractionListener, which is null
        // before that call. adx and express ask their SDK object. ks builds its view against the
        // current activity on each call.
        View view = null;
        if ("adx".equalsIgnoreCase(this.adSource)) {
            if (this.liquidAd != null) {
                return this.liquidAd.getView();
            }
        } else if ("tt".equalsIgnoreCase(this.adSource)) {
            if (this.drawFeedAd != null) {
                return this.drawView;
            }
            if (this.expressAd != null) {
                return this.expressAd.getExpressAdView();
            }
        } else if ("ks".equalsIgnoreCase(this.adSource)) {
            if (this.ksDrawAd != null) {
                return this.ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
            }
        } else if ("gdt".equalsIgnoreCase(this.adSource) && this.gdtAdData != null) {
            view = this.drawView;
        }
        return view;
    }

    @Override
    public final void render() {
        if ("adx".equalsIgnoreCase(this.adSource)) {
            if (this.liquidAd != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        DrawVideoAdImpl.this.liquidAd.startVideo();
                    }
                });
            }
        } else if ("tt".equalsIgnoreCase(this.adSource)) {
            if (this.drawFeedAd != null) {
                // Scenes 1 to 3 use the info-bar layout, which has no detail strip to animate.
                if (this.scene == 1 || this.scene == 2 || this.scene == 3) {
                    return;
                }
                // Cancelling the previous run stops two animators from driving the same views when
                // render is called again.
                if (this.detailAnimator != null) {
                    this.detailAnimator.cancel();
                    this.detailAnimator = null;
                }
                // Hides the action button and parks the detail card 1000 px to the left;
                // DetailAnimatorListener brings them back. Needs drawViewHolder, so
                // setInteractionListener must have run first.
                this.drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
                this.drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                this.drawViewHolder.rl_ad_detail_card.setTranslationX(-1000.0f);
                this.drawViewHolder.rl_ad_detail_card.clearAnimation();
                this.drawViewHolder.ll_ad_detail.setTranslationX(0.0f);
                this.drawViewHolder.ll_ad_detail.clearAnimation();
                // Clears the selected state that SelectButtonRunnable sets 5 s into the previous
                // run, so each run starts unselected.
                this.drawViewHolder.btn_video_ad_action.setSelected(false);
                // The animator comes from a resource and is pointed at ll_ad_detail. Its listener
                // shows the button at 3 s, selects it at 5 s and slides the card in when the
                // animation ends.
                this.detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                this.detailAnimator.setTarget(this.drawViewHolder.ll_ad_detail);
                this.detailAnimator.addListener(new DetailAnimatorListener(this));
                this.detailAnimator.start();
            }
        }
    }

    @Override
    public final boolean isValid() {
        // Default lifetime of 1,200,000 ms (20 minutes). It is used when adInfo is missing or its
        // validDuration is 0 or negative.
        long lifetime = 1200000;
        if (this.adInfo != null && this.adInfo.validDuration > 0) {
            lifetime = this.adInfo.validDuration;
        }
        // Strictly less than: with the default lifetime, an age of 1,199,999 ms is valid and
        // 1,200,000 ms is not.
        if (System.currentTimeMillis() - this.createTime < lifetime) {
            return true;
        }
        return false;
    }

    @Override
    public final void resume() {
        // Only gdt ads have anything to resume here; the other sources ignore the call.
        if (this.gdtAdData != null) {
            this.gdtAdData.resume();
        }
    }

    @Override
    public final void setInteractionListener(final UnionDrawVideoAd.InteractionListener interactionListener) {
        if (this.interactionListener == null) {
            this.interactionListener = interactionListener;
            if ("adx".equalsIgnoreCase(this.adSource) && this.liquidAd != null) {
                // The adx callback passes only render success on to the caller; failure, show and
                // click from the liquid ad are ignored here.
                this.liquidAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                    @Override
                    public final void onRenderSuccess(View view, float width, float height) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }

                    @Override
                    public final void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public final void onAdShow(View view, int type) {
                    }

                    @Override
                    public final void onAdClicked(View view, int type) {
                    }
                });
                // Rendering is asked for after the callback is attached, so that its result
                // reaches the caller.
                this.liquidAd.render();
                return;
            }
            if ("tt".equalsIgnoreCase(this.adSource) && this.drawFeedAd != null) {
                View view = null;
                // Any scene other than 1, 2 and 3 builds the detail-card layout, which render
                // animates.
                if (this.scene != 1 && this.scene != 2 && this.scene != 3) {
                    if (this.drawFeedAd != null) {
                        Context context = AdUnionTool.getAdTool().getContext();
                        this.drawFeedAd.setCanInterruptVideoPlay(true);
                        view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                        // drawViewHolder is created here, and render, DetailAnimatorListener, the
                        // two button runnables and CloseClickListener all use it afterwards.
                        this.drawViewHolder = new DrawVideoAdViewHolder(view);
                        this.drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                        View adView = this.drawFeedAd.getAdView();
                        this.drawFeedAd.setCanInterruptVideoPlay(true);
                        // When the SDK gives an icon URL, it is used for both the head icon and
                        // the app icon. Otherwise both show the SDK's ad logo bitmap.
                        if (!(this.drawFeedAd.getIcon() == null || this.drawFeedAd.getIcon().getImageUrl() == null)) {
                            Glide.with(context).load(this.drawFeedAd.getIcon().getImageUrl()).into(this.drawViewHolder.iv_head_icon);
                            Glide.with(context).load(this.drawFeedAd.getIcon().getImageUrl()).into(this.drawViewHolder.iv_app_icon);
                        } else {
                            this.drawViewHolder.iv_head_icon.setImageBitmap(this.drawFeedAd.getAdLogo());
                            this.drawViewHolder.iv_app_icon.setImageBitmap(this.drawFeedAd.getAdLogo());
                        }
                        // The cover thumbnail is loaded only when a URL exists; otherwise
                        // img_thumb keeps its layout default.
                        if (!(this.drawFeedAd.getVideoCoverImage() == null || this.drawFeedAd.getVideoCoverImage().getImageUrl() == null)) {
                            Glide.with(context).load(this.drawFeedAd.getVideoCoverImage().getImageUrl()).into(this.drawViewHolder.img_thumb);
                        }
                        this.drawViewHolder.user_nick_name.setText(this.drawFeedAd.getTitle());
                        this.drawViewHolder.tv_app_name.setText(this.drawFeedAd.getTitle());
                        this.drawViewHolder.tv_desc.setText(this.drawFeedAd.getDescription());
                        this.drawViewHolder.tv_app_desc.setText(this.drawFeedAd.getDescription());
                        // The logo is drawn at 28 x 16 dp. On a density 3.0 screen, dp2px turns
                        // that into 84 x 48 px.
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                        drawable.setBounds(0, 0, dp2px(context, 28.0f), dp2px(context, 16.0f));
                        ImageSpan imageSpan = new ImageSpan(drawable);
                        SpannableString spannableString = new SpannableString(" ad");
                        // The span over indexes 1 to 3 replaces "ad" with the logo and keeps the
                        // leading space as a gap.
                        spannableString.setSpan(imageSpan, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Appends the logo after the description text, so tv_desc ends with a
                        // space and the logo.
                        this.drawViewHolder.tv_desc.append(spannableString);
                        this.drawViewHolder.video_layout.removeAllViews();
                        this.drawViewHolder.video_layout.addView(adView);
                        // The progress bar works in ms: an SDK duration of 15.5 s sets the max to
                        // 15500.
                        int videoDuration = (int) (1000.0d * this.drawFeedAd.getVideoDuration());
                        this.drawViewHolder.pb_ad.setMax(videoDuration);
                        // The close icon starts the slide-out handled by CloseClickListener and
                        // CloseAnimatorListener.
                        this.drawViewHolder.iv_close.setOnClickListener(new CloseClickListener(this));
                        this.drawViewHolder.tv_video_ad_action.setSelected(true);
                        // If the SDK's button text matches the view_detail string resource, both
                        // action labels get " >" appended; any other text is shown unchanged.
                        if (context.getResources().getString(R.string.view_detail).equals(this.drawFeedAd.getButtonText())) {
                            this.drawViewHolder.btn_video_ad_action.setText(this.drawFeedAd.getButtonText() + " >");
                            this.drawViewHolder.tv_video_ad_action.setText(this.drawFeedAd.getButtonText() + " >");
                        } else {
                            this.drawViewHolder.btn_video_ad_action.setText(this.drawFeedAd.getButtonText());
                            this.drawViewHolder.tv_video_ad_action.setText(this.drawFeedAd.getButtonText());
                        }
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(this.drawViewHolder.layout_container_ad);
                        List<View> creativeViews = new ArrayList<>();
                        clickViews.add(this.drawViewHolder.btn_video_ad_action);
                        clickViews.add(this.drawViewHolder.tv_video_ad_action);
                        // Taps on the registered views go to the SDK, which reports back through
                        // DrawInteractionListener. Video events go to DrawVideoListener.
                        this.drawFeedAd.registerViewForInteraction(this.drawViewHolder.layout_container_ad, clickViews, creativeViews, new DrawInteractionListener(this));
                        this.drawFeedAd.setVideoAdListener(new DrawVideoListener(this));
                        // Only interaction type 4 gets a download listener, so download start and
                        // finish are reported only for those ads.
                        if (this.drawFeedAd.getInteractionType() == 4) {
                            this.drawFeedAd.setDownloadListener(new DrawDownloadListener(this));
                        }
                    }
                } else if (this.drawFeedAd != null) {
                    // Scenes 1 to 3 share the info-bar layout. Scene 3 hides the bar here, and
                    // FeedInteractionListener triggers the slide-in after the ad shows.
                    Context context = AdUnionTool.getAdTool().getContext();
                    this.drawFeedAd.setCanInterruptVideoPlay(true);
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    this.ttViewHolder = new TTDrawVideoAdViewHolder(view);
                    if (this.scene == 3) {
                        this.ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        this.ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    this.ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View adView = this.drawFeedAd.getAdView();
                    this.drawFeedAd.setCanInterruptVideoPlay(true);
                    if (!(this.drawFeedAd.getVideoCoverImage() == null || this.drawFeedAd.getVideoCoverImage().getImageUrl() == null)) {
                        Glide.with(context).load(this.drawFeedAd.getVideoCoverImage().getImageUrl()).into(this.ttViewHolder.img_thumb);
                    }
                    this.ttViewHolder.ad_title.setText(this.drawFeedAd.getTitle());
                    // Interaction type 4 gets the download action string; every other type gets
                    // the landing string.
                    this.ttViewHolder.ad_action.setText(this.drawFeedAd.getInteractionType() != 4 ? R.string.feed_ad_action_landing : R.string.feed_ad_action_download);
                    // In scene 1 the time label is visible only for a positive adInfo duration,
                    // and FeedVideoListener's countdown fills it in. Scene 1 also replaces the
                    // description with the reward text, while other scenes show the title.
                    if (this.scene == 1) {
                        if (this.adInfo != null && this.adInfo.videoDuration > 0.0d) {
                            this.ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            this.ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        this.ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        this.ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        this.ttViewHolder.tv_ad_desc.setText(this.drawFeedAd.getTitle());
                    }
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(this.ttViewHolder.layout_container_ad);
                    List<View> creativeViews = new ArrayList<>();
                    // For type 4, the title opens the download confirmation dialog through
                    // TitleClickListener and is not an SDK click view. For other types, a title
                    // tap counts as an ad click.
                    if (this.drawFeedAd.getInteractionType() != 4) {
                        clickViews.add(this.ttViewHolder.layoutTitle);
                    } else {
                        this.ttViewHolder.layoutTitle.setOnClickListener(new TitleClickListener(this, context, this.drawFeedAd));
                    }
                    clickViews.add(this.ttViewHolder.layoutAction);
                    // Shows and creative clicks come back through FeedInteractionListener; video
                    // events go to FeedVideoListener, which also drives the scene 1 countdown.
                    this.drawFeedAd.registerViewForInteraction(this.ttViewHolder.layout_container_ad, clickViews, creativeViews, new FeedInteractionListener(this));
                    this.drawFeedAd.setVideoAdListener(new FeedVideoListener(this));
                    if (this.drawFeedAd.getInteractionType() == 4) {
                        this.drawFeedAd.setDownloadListener(new FeedDownloadListener(this));
                    }
                    this.ttViewHolder.video_layout.removeAllViews();
                    this.ttViewHolder.video_layout.addView(adView);
                }
                // Stores the root of whichever layout was built, for getDrawView. It is reported
                // with a width and height of 0.
                this.drawView = view;
                this.interactionListener.onRenderSuccess(this.drawView, 0.0f, 0.0f);
                return;
            }
            if ("gdt".equalsIgnoreCase(this.adSource) && this.gdtAdData != null) {
                // gdt builds its view at once and reports it with zero size, as the tt draw feed
                // path does.
                this.drawView = buildGdtView(this.gdtAdData);
                this.interactionListener.onRenderSuccess(this.drawView, 0.0f, 0.0f);
                return;
            }
            if ("tt".equalsIgnoreCase(this.adSource) && this.expressAd != null) {
                // Express ads render inside the SDK. Success or failure comes back through
                // ExpressInteractionListener once render runs, so nothing is reported here.
                this.expressAd.setCanInterruptVideoPlay(true);
                this.expressAd.setExpressInteractionListener(new ExpressInteractionListener(this));
                this.expressAd.setVideoAdListener(new ExpressVideoListener(this));
                if (this.expressAd.getInteractionType() == 4) {
                    this.expressAd.setDownloadListener(new ExpressDownloadListener(this));
                }
                this.expressAd.render();
                return;
            }
            if ("ks".equalsIgnoreCase(this.adSource) && this.ksDrawAd != null) {
                // ks reports at once with the screen width in dp and the height from UIUtils, both
                // read from the current activity. The SDK listener is attached only after that
                // report.
                if (interactionListener != null) {
                    float screenWidthDp = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                    float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                    interactionListener.onRenderSuccess(this.ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), screenWidthDp, height);
                }
                this.ksDrawAd.setAdInteractionListener(new KsInteractionListener(this));
            }
        }
    }

    @Override
    public final void setVideoListener(UnionDrawVideoAd.VideoListener videoListener) {
        // Unlike the interaction listener, each call replaces the video listener.
        this.videoListener = videoListener;
    }

    @Override
    public final void release() {
        if (this.liquidAd != null) {
            this.liquidAd.destroy();
            this.liquidAd = null;
        }
        if (this.drawFeedAd != null) {
            this.drawFeedAd = null;
        }
        if (this.expressAd != null) {
            this.expressAd.destroy();
        }
        if (this.ksDrawAd != null) {
            this.ksDrawAd = null;
        }
        this.drawViewHolder = null;
        this.gdtViewHolder = null;
        this.drawView = null;
        if (this.detailAnimator != null) {
            this.detailAnimator.cancel();
            this.detailAnimator = null;
        }
        // Because the timer is static, this also stops a countdown that another instance started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        this.interactionListener = null;
        this.videoListener = null;
        this.customItemClickListener = null;
    }

    @Override
    public final void setAdInfo(AdUnionPreloadRequest newAdUnionPreloadRequest) {
        // Replaces the request info that the getters, isValid and every report read.
        this.adInfo = newAdUnionPreloadRequest;
    }

    private static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncation: 28 dp at density 2.75 is
        // 77.0, which becomes 77, and 16 dp is 44.0, which becomes 44.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    public final void setCustomItemClickListener(UnionDrawVideoAd.CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    public final String source() {
        return this.adInfo != null ? this.adInfo.source : null;
    }

    // After the ad is shown in scene 3, slides the ad info bar in with a delay.
    static void slideInAdInfo(DrawVideoAdImpl adImpl, RelativeLayout layout) {
        // Listeners pass null when they have no view holder, and that case is skipped.
        if (layout == null) {
            return;
        }
        try {
            // Only scene 3 hides the bar when it is built, so only scene 3 slides it in. Counting
            // SlideInRunnable's own 500 ms, the bar starts moving 3.5 s after the show.
            if (adImpl.scene == 3) {
                layout.postDelayed(new SlideInRunnable(adImpl, layout), 3000);
            }
        } catch (Exception e) {
        }
    }

    private View buildGdtView(final NativeUnifiedADData nativeUnifiedADData) {
        // Inflates the gdt layout, fills it for the scene, and binds it to the ad with the scene's
        // click views. Video ads also get a media view with countdown handling, and an event
        // listener reports shows and clicks and keeps the action labels current. Exceptions while
        // filling and binding are caught, so the view is returned even if setup stopped part way.
        if (nativeUnifiedADData == null) {
            return null;
        }
        final Context context = AdUnionTool.getAdTool().getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        // gdtViewHolder is created before the try block, so later callbacks can reach the labels
        // even if filling fails.
        this.gdtViewHolder = new GDTDrawVideoAdViewHolder(view);
        try {
            // Scene 3 hides the info bar for slideInAdInfo. Scene 1 shows it with the reward text
            // and, for a positive duration, the time label. Every other scene hides the label and
            // uses the title as the description.
            if (this.scene == 3) {
                this.gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (this.scene == 1) {
                this.gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (this.adInfo != null && this.adInfo.videoDuration > 0.0d) {
                    this.gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    this.gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                this.gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                this.gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                this.gdtViewHolder.tv_ad_desc.setText(nativeUnifiedADData.getTitle());
            }
            List<View> clickViews = new ArrayList<>();
            List<View> customClickViews = new ArrayList<>();
            // Scene 0 hides the info bar and shows the detail card. The app name comes from the
            // ad's app info, falling back to adInfo.appName when that is empty.
            if (this.scene == 0) {
                this.gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                this.gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String appName = "";
                if (nativeUnifiedADData.getAppMiitInfo() != null) {
                    appName = nativeUnifiedADData.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(appName) && this.adInfo != null) {
                    appName = this.adInfo.appName;
                }
                this.gdtViewHolder.tv_app_name.setText(appName);
                this.gdtViewHolder.tv_app_desc.setText(nativeUnifiedADData.getTitle());
                this.gdtViewHolder.tv_video_ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // The icon becomes a custom click view and the action label a normal click view;
                // both lists go to bindAdToView below.
                customClickViews.add(this.gdtViewHolder.iv_app_icon);
                clickViews.add(this.gdtViewHolder.tv_video_ad_action);
                Glide.with(context).load(nativeUnifiedADData.getIconUrl()).into(this.gdtViewHolder.iv_app_icon);
                // Closing the gdt card only hides it, without the slide used on the tt path.
                this.gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        DrawVideoAdImpl.this.gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                this.gdtViewHolder.ad_title.setText(nativeUnifiedADData.getTitle());
                this.gdtViewHolder.ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // adInfo must be non-null on this path. Otherwise the exception is caught and the
                // rest of the setup, including bindAdToView, is skipped. The stored icon URL
                // travels with adInfo into the download dialog.
                this.adInfo.iconUrl = nativeUnifiedADData.getIconUrl();
                // Tapping the title of an app ad opens the download confirmation dialog. For other
                // ads the title becomes a custom click view.
                if (nativeUnifiedADData.isAppAd()) {
                    this.gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public final void onCancel() {
                                    if (DrawVideoAdImpl.this.customItemClickListener != null) {
                                        DrawVideoAdImpl.this.customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public final void onDownload() {
                                    // Confirming replays a tap on the action layout, which is
                                    // bound as a click view below, so the gdt SDK handles the
                                    // download click.
                                    DrawVideoAdImpl.this.gdtViewHolder.layoutAction.performClick();
                                    if (DrawVideoAdImpl.this.customItemClickListener != null) {
                                        DrawVideoAdImpl.this.customItemClickListener.onDownload();
                                    }
                                }
                            }, DrawVideoAdImpl.this.adInfo);
                            if (DrawVideoAdImpl.this.customItemClickListener != null) {
                                DrawVideoAdImpl.this.customItemClickListener.onTitleClick(nativeUnifiedADData.getAdPatternType());
                            }
                            // The dialog is built either way but shown only while the current
                            // activity exists and is neither destroyed nor finishing.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                } else {
                    customClickViews.add(this.gdtViewHolder.layoutTitle);
                }
                clickViews.add(this.gdtViewHolder.layoutAction);
            }
            // Binds the ad to the container using the two click lists filled above for this scene.
            nativeUnifiedADData.bindAdToView(context, this.gdtViewHolder.layout_container_ad, null, clickViews, customClickViews);
        } catch (Exception e) {
        }
        // Only pattern type 2 gets a media view. Its options are auto-play policy 1, sound on for
        // auto play, sound off on the detail page, and no progress bar.
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);
            nativeUnifiedADData.bindMediaView(this.gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public final void onVideoInit() {
                }

                @Override
                public final void onVideoLoading() {
                }

                @Override
                public final void onVideoReady() {
                }

                @Override
                public final void onVideoStart() {
                    // Starting playback stamps playStartTime, which onVideoPause uses to measure
                    // how long the video played.
                    DrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (DrawVideoAdImpl.this.videoListener != null) {
                        DrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                    }
                    // In scene 1 with a positive duration, the shared countdown starts over from
                    // the full duration in ms, after any held timer is cancelled.
                    if (DrawVideoAdImpl.this.scene == 1 && DrawVideoAdImpl.this.adInfo != null && DrawVideoAdImpl.this.adInfo.videoDuration > 0.0d) {
                        if (DrawVideoAdImpl.countDownTimer != null) {
                            DrawVideoAdImpl.countDownTimer.cancel();
                            DrawVideoAdImpl.countDownTimer = null;
                        }
                        DrawVideoAdImpl.this.remainingTime = (long) DrawVideoAdImpl.this.adInfo.videoDuration;
                        BLogger.d("UAD_LOG", "onVideoStart");
                        DrawVideoAdImpl.countDownTimer = new CountDownTimer(DrawVideoAdImpl.this.remainingTime, 1000) {
                            @Override
                            public final void onTick(long millisUntilFinished) {
                                try {
                                    // remainingTime drops by 1000 on every tick whatever time has
                                    // really passed, and onVideoResume restarts the countdown from
                                    // it.
                                    DrawVideoAdImpl.this.remainingTime = DrawVideoAdImpl.this.remainingTime - 1000;
                                    String text;
                                    // A negative value shows "0s". Otherwise the label shows whole
                                    // seconds, truncated, so 9,980 ms shows "9s".
                                    if (millisUntilFinished < 0) {
                                        text = "0s";
                                    } else {
                                        text = millisUntilFinished / 1000 + "s";
                                    }
                                    DrawVideoAdImpl.this.gdtViewHolder.ad_video_time.setText(text);
                                } catch (Exception e) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public final void onFinish() {
                            }
                        };
                        DrawVideoAdImpl.countDownTimer.start();
                    }
                }

                @Override
                public final void onVideoPause() {
                    // Reports time since the last start or resume, then clears it. The countdown is
                    // cancelled but not nulled, and remainingTime is kept for the resume.
                    AdReporter.reportPlayDuration(DrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - DrawVideoAdImpl.this.playStartTime);
                    DrawVideoAdImpl.this.playStartTime = 0;
                    if (DrawVideoAdImpl.this.videoListener != null) {
                        DrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");
                    if (DrawVideoAdImpl.countDownTimer != null) {
                        DrawVideoAdImpl.countDownTimer.cancel();
                    }
                }

                @Override
                public final void onVideoStop() {
                }

                @Override
                public final void onVideoError(AdError adError) {
                    if (DrawVideoAdImpl.this.videoListener != null) {
                        // The error code is passed for both arguments of the caller's
                        // onVideoError.
                        DrawVideoAdImpl.this.videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    // This report reads adInfo.adUnitId without a null check, so adInfo must be
                    // set when an error arrives.
                    AdReporter.reportError(DrawVideoAdImpl.this.adInfo.adUnitId, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public final void onVideoLoaded(int i) {
                    if (DrawVideoAdImpl.this.videoListener != null) {
                        DrawVideoAdImpl.this.videoListener.onVideoLoad();
                    }
                }

                @Override
                public final void onVideoCompleted() {
                    AdReporter.reportVideoComplete(DrawVideoAdImpl.this.adInfo);
                    if (DrawVideoAdImpl.this.videoListener != null) {
                        DrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                    }
                    if (DrawVideoAdImpl.this.gdtViewHolder != null && DrawVideoAdImpl.this.gdtViewHolder.ad_video_time != null) {
                        // Sets the label to 0s on completion, because the countdown's onFinish
                        // does nothing.
                        DrawVideoAdImpl.this.gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public final void onVideoResume() {
                    DrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (DrawVideoAdImpl.this.videoListener != null) {
                        DrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoResume");
                    if (DrawVideoAdImpl.countDownTimer != null) {
                        DrawVideoAdImpl.countDownTimer.cancel();
                        DrawVideoAdImpl.countDownTimer = null;
                    }
                    // Resumes the countdown only when time is left. remainingTime is set only by a
                    // scene 1 start, so other scenes keep 0 and skip this. Any held timer is
                    // cancelled and dropped first.
                    if (DrawVideoAdImpl.this.remainingTime > 0) {
                        DrawVideoAdImpl.countDownTimer = new CountDownTimer(DrawVideoAdImpl.this.remainingTime, 1000) {
                            @Override
                            public final void onTick(long millisUntilFinished) {
                                try {
                                    DrawVideoAdImpl.this.remainingTime = DrawVideoAdImpl.this.remainingTime - 1000;
                                    String text;
                                    if (millisUntilFinished < 0) {
                                        text = "0s";
                                    } else {
                                        text = millisUntilFinished / 1000 + "s";
                                    }
                                    DrawVideoAdImpl.this.gdtViewHolder.ad_video_time.setText(text);
                                } catch (Exception e) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public final void onFinish() {
                            }
                        };
                        DrawVideoAdImpl.countDownTimer.start();
                    }
                }

                @Override
                public final void onVideoClicked() {
                }
            });
        }
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public final void onADExposed() {
                // Exposure sends the show and impression reports, preloads another draw ad for the
                // slot, and hands the info bar to slideInAdInfo, which acts only in scene 3.
                RelativeLayout relativeLayout = null;
                if (DrawVideoAdImpl.this.interactionListener != null) {
                    DrawVideoAdImpl.this.interactionListener.onAdShow(null, 0);
                }
                AdReporter.reportShow(DrawVideoAdImpl.this.adInfo);
                AdReporter.reportImpression(DrawVideoAdImpl.this.adInfo);
                DrawAdPreloader.getInstance().preloadDrawAdWf(DrawVideoAdImpl.this.adSlot);
                if (DrawVideoAdImpl.this.gdtViewHolder != null) {
                    relativeLayout = DrawVideoAdImpl.this.gdtViewHolder.adInfoContainer;
                }
                DrawVideoAdImpl.slideInAdInfo(DrawVideoAdImpl.this, relativeLayout);
            }

            @Override
            public final void onADClicked() {
                if (DrawVideoAdImpl.this.interactionListener != null) {
                    DrawVideoAdImpl.this.interactionListener.onAdClick(null, 0);
                }
                AdReporter.reportClick(DrawVideoAdImpl.this.adInfo);
            }

            @Override
            public final void onADError(AdError adError) {
                if (DrawVideoAdImpl.this.interactionListener != null) {
                    // gdt ad errors are passed to the caller as render failures, with a null view
                    // and the SDK's message and code.
                    DrawVideoAdImpl.this.interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public final void onADStatusChanged() {
                // For app ads, sets both labels from the status. 0 gives the download string and 1
                // the open string. 4 gives fixed text with the progress percent, while 8 and 16
                // each give their own fixed text. 32 gives the download string, and any other
                // value the landing string. Non-app ads set only ad_action, to the landing string.
                // Exceptions are ignored, as when release has cleared the holder.
                try {
                    int actionTextId = R.string.feed_ad_action_landing;
                    TextView actionView;
                    if (nativeUnifiedADData.isAppAd()) {
                        int appStatus = nativeUnifiedADData.getAppStatus();
                        if (appStatus != 0) {
                            if (appStatus != 1) {
                                if (appStatus != 4) {
                                    if (appStatus != 8) {
                                        if (appStatus != 16) {
                                            if (appStatus != 32) {
                                                actionView = DrawVideoAdImpl.this.gdtViewHolder.ad_action;
                                            } else {
                                                actionView = DrawVideoAdImpl.this.gdtViewHolder.ad_action;
                                                actionTextId = R.string.feed_ad_action_download;
                                            }
                                            actionView.setText(actionTextId);
                                            DrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText(actionTextId);
                                            return;
                                        }
                                        DrawVideoAdImpl.this.gdtViewHolder.ad_action.setText("下载失败，重新下载");
                                        DrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                                        return;
                                    }
                                    DrawVideoAdImpl.this.gdtViewHolder.ad_action.setText("安装");
                                    DrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText("安装");
                                    return;
                                }
                                DrawVideoAdImpl.this.gdtViewHolder.ad_action.setText("下载" + nativeUnifiedADData.getProgress() + "%");
                                DrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText("下载" + nativeUnifiedADData.getProgress() + "%");
                                return;
                            }
                            DrawVideoAdImpl.this.gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            DrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            return;
                        }
                        DrawVideoAdImpl.this.gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                        DrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                        return;
                    }
                    DrawVideoAdImpl.this.gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                } catch (Exception e) {
                }
            }
        });
        return view;
    }
}
