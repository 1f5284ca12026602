/*
 * Drives DrawVideoAdImpl under Robolectric with tt, ks, gdt and adx ad objects built directly,
 * firing their SDK callbacks by hand and checking what reaches the host. A shared Recorder writes
 * each host listener call into heard, while events and lastEvent read what AdTool's tracker
 * received, so each test compares both in order. setUp initialises the union tool before building
 * the activity. It also pauses the choreographer, so idleFor advances animations and delayed work
 * in 100 ms steps.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.Tracker;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdImplTest {
    /**
     * Holds every Recorder call as text, such as "render 0.0x0.0" or "title 4". Each test gets a
     * fresh list, because JUnit makes a new instance for each test method.
     */
    private final List<String> heard = new ArrayList<>();
    private final Recorder recorder = new Recorder();
    private Context context;
    private ActivityController<Activity> activity;
    /**
     * The ad of the latest ttFeed call; a test that builds several feeds fires the listeners of
     * the last one.
     */
    private TTDrawFeedAd ttAd;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Init comes first because it registers the activity lifecycle callbacks. The activity
        // built next is then heard resuming and becomes the current activity that the download
        // dialog uses.
        AdUnionTool.getAdTool().init(context, Collections.<String, String>emptyMap());
        activity = Robolectric.buildActivity(Activity.class).setup();
        // Animation frames come as the clock is idled forward, not all at once.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Slot id 50 is the slot that the preload test configures ad types for; the scene picks the
     * layout and behaviour being checked.
     */
    private static UnionAdSlot slot(int scene) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(50);
        slot.setScene(scene);
        return slot;
    }

    /**
     * packageName is the package the install broadcast names. videoDuration is in milliseconds, so
     * 15000 gives a 15 s countdown.
     */
    private static AdUnionPreloadRequest adInfo(double videoDuration) {
        AdUnionPreloadRequest adInfo = new AdUnionPreloadRequest();
        adInfo.title = "标题";
        adInfo.cpm = "12";
        adInfo.adUnitId = "unit";
        adInfo.packageName = "com.example.game";
        adInfo.videoDuration = videoDuration;
        return adInfo;
    }

    /**
     * Builds a tt feed ad with a title, description, action label and a 15.5 s video. The tests
     * treat interaction type 4 as a download and 3 as not. All three host listeners go to the
     * recorder.
     */
    private DrawVideoAdImpl ttFeed(int scene, int interactionType, double videoDuration) {
        ttAd = new TTDrawFeedAd(context, "标题", "描述", context.getString(R.string.view_detail),
                interactionType, 15.5, null);
        DrawVideoAdImpl impl = new DrawVideoAdImpl(ttAd, adInfo(videoDuration), slot(scene));
        impl.setInteractionListener(recorder);
        impl.setVideoListener(recorder);
        impl.setCustomItemClickListener(recorder);
        return impl;
    }

    private static View find(DrawVideoAdImpl impl, int id) {
        return impl.getDrawView().findViewById(id);
    }

    private static String text(DrawVideoAdImpl impl, int id) {
        return ((TextView) find(impl, id)).getText().toString();
    }

    /**
     * Idles in steps, so that each animation frame comes in its time.
     */
    private static void idleFor(long millis) {
        // Runs ceil(millis / 100) steps, so idleFor(150) idles 200 ms and idleFor(3400) runs 34
        // steps.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<String> events() {
        List<String> names = new ArrayList<>();
        for (Tracker.Event event : AdTool.getAdTool().getTracker().getEvents()) {
            names.add(event.name);
        }
        return names;
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was tracked.
     */
    private static Tracker.Event lastEvent() {
        List<Tracker.Event> events = AdTool.getAdTool().getTracker().getEvents();
        return events.get(events.size() - 1);
    }

    /**
     * The play time of the last pause, in ms of the wall clock.
     */
    private static long playTime() {
        // Fails with NumberFormatException when the last event has no duration field.
        return Long.parseLong(lastEvent().fields.get("duration"));
    }

    @Test
    public void ttFeedSceneZeroBuildsTheFullLayoutAndPlaysTheDetail() {
        DrawVideoAdImpl impl = ttFeed(0, 3, 0);

        // By the time ttFeed returns, one render success at 0x0 has been heard. The progress bar
        // maximum comes from the 15.5 s video: 15.5 × 1000 = 15500.
        assertEquals(Arrays.asList("render 0.0x0.0"), heard);
        assertEquals("标题", text(impl, R.id.user_nick_name));
        assertEquals("描述 ad", text(impl, R.id.tv_desc));
        assertEquals("查看详情 >", text(impl, R.id.btn_video_ad_action));
        assertEquals("查看详情 >", text(impl, R.id.tv_video_ad_action));
        assertEquals(15500, ((ProgressBar) find(impl, R.id.pb_ad)).getMax());

        // After render, the button and the card start hidden, with the card parked at -1000. Then
        // the button is visible at 3 s and selected at 5 s. At 6.5 s the card has slid in to 0 and
        // the detail block has moved out to -1000.
        impl.render();
        View button = find(impl, R.id.btn_video_ad_action);
        View card = find(impl, R.id.rl_ad_detail_card);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(-1000f, card.getTranslationX(), 0);
        idleFor(3000);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(button.isSelected());
        idleFor(2000);
        assertTrue(button.isSelected());
        idleFor(1500);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(0f, card.getTranslationX(), 0);
        assertEquals(-1000f, find(impl, R.id.ll_ad_detail).getTranslationX(), 0);

        // The close icon reverses the slide within a second: the card goes back to -1000 and the
        // detail block back to 0.
        find(impl, R.id.iv_close).performClick();
        idleFor(1000);
        assertEquals(-1000f, card.getTranslationX(), 0);
        assertEquals(0f, find(impl, R.id.ll_ad_detail).getTranslationX(), 0);
    }

    @Test
    public void ttFeedScenesOneToThreeUseTheTtLayout() {
        // Scene 1 with a 15 s video shows the countdown and the reward description; the same scene
        // with no duration hides the countdown.
        DrawVideoAdImpl rewarded = ttFeed(1, 3, 15000);
        assertEquals(View.VISIBLE, find(rewarded, R.id.ad_video_time).getVisibility());
        assertEquals("看完视频领取奖励", text(rewarded, R.id.tv_ad_desc));
        assertEquals("去看看", text(rewarded, R.id.ad_action));
        rewarded.render();
        assertEquals(View.GONE, ttFeed(1, 3, 0).getDrawView().findViewById(R.id.ad_video_time).getVisibility());
        // Scene 2 with a download type shows no countdown and uses the title as the description.
        DrawVideoAdImpl plain = ttFeed(2, 4, 15000);
        assertEquals(View.GONE, find(plain, R.id.ad_video_time).getVisibility());
        assertEquals("标题", text(plain, R.id.tv_ad_desc));
        assertEquals("立即下载", text(plain, R.id.ad_action));

        // Built last, so ttAd below is this ad. Its info container is hidden and appears only
        // between 3.4 s and 3.6 s after the show.
        DrawVideoAdImpl hidden = ttFeed(3, 3, 0);
        View info = find(hidden, R.id.adInfoContainer);
        activity.get().setContentView(hidden.getDrawView());
        assertEquals(View.GONE, info.getVisibility());
        ttAd.getInteractionListener().onAdShow(ttAd);
        idleFor(3400);
        assertEquals(View.GONE, info.getVisibility());
        idleFor(200);
        assertEquals(View.VISIBLE, info.getVisibility());
    }

    @Test
    public void sceneOneCountsDownFromThePlayStartUntilAPause() {
        // With a 15 s video, the label reads 13s 2.5 s after the start and holds while paused. The
        // pause is also tracked as play_duration.
        DrawVideoAdImpl impl = ttFeed(1, 3, 15000);
        ttAd.getVideoAdListener().onVideoAdStartPlay(ttAd);
        idleFor(2500);
        assertEquals("13s", text(impl, R.id.ad_video_time));
        ttAd.getVideoAdListener().onVideoAdPaused(ttAd);
        idleFor(2000);
        assertEquals("13s", text(impl, R.id.ad_video_time));
        assertEquals(Arrays.asList("render 0.0x0.0", "start", "pause"), heard);
        assertEquals("play_duration", lastEvent().name);

        // A pause right after a resume must report a short play time, well under a minute.
        ttAd.getVideoAdListener().onVideoAdContinuePlay(ttAd);
        ttAd.getVideoAdListener().onVideoAdPaused(ttAd);
        assertTrue(playTime() < 60000);
    }

    @Test
    public void ttPlayTimeAfterAResumeCountsFromTheResume() {
        // Checks the same resume rule for a tt feed ad and then for a tt express ad, whose
        // callbacks take no ad argument.
        ttFeed(0, 3, 0);
        ttAd.getVideoAdListener().onVideoAdStartPlay(ttAd);
        ttAd.getVideoAdListener().onVideoAdPaused(ttAd);
        ttAd.getVideoAdListener().onVideoAdContinuePlay(ttAd);
        ttAd.getVideoAdListener().onVideoAdPaused(ttAd);
        assertTrue(playTime() < 60000);

        TTNativeExpressAd express = new TTNativeExpressAd(context, 340f, 4);
        new DrawVideoAdImpl(express, adInfo(0), slot(0)).setInteractionListener(recorder);
        express.getVideoAdListener().onVideoAdStartPlay();
        express.getVideoAdListener().onVideoAdPaused();
        express.getVideoAdListener().onVideoAdContinuePlay();
        express.getVideoAdListener().onVideoAdPaused();
        assertTrue(playTime() < 60000);
    }

    @Test
    public void aTitleTapOfADownloadAdAsksBeforeDownloading() {
        // In scene 2 with type 4, a title tap opens the download dialog and reports title 4.
        // Cancel goes only to the custom listener. Download brings a host click and a tracked
        // click before the download callback.
        DrawVideoAdImpl impl = ttFeed(2, 4, 0);
        find(impl, R.id.layoutTitle).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        find(impl, R.id.layoutTitle).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals(Arrays.asList("render 0.0x0.0", "title 4", "cancel", "title 4", "click", "download"), heard);
        assertEquals(Arrays.asList("click"), events());

        // Once the activity is destroyed, a title tap builds no new dialog, so the latest dialog
        // stays the one shown before.
        activity.pause().stop().destroy();
        Dialog shown = ShadowDialog.getLatestDialog();
        find(impl, R.id.layoutTitle).performClick();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ttFeedShowAndClickAreReportedAndPreloadTheNextAd() {
        // Configures one ks ad type for slot 50, so the preload that follows the show and click
        // leaves a ks ad in DrawAdPreloader for that slot.
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(50, Arrays.asList(
                new AdTypeInfo("ks", "ks-unit", "3", 1, 0, null, null)));
        DrawVideoAdImpl impl = ttFeed(0, 3, 0);
        ttAd.getInteractionListener().onAdShow(ttAd);
        find(impl, R.id.tv_video_ad_action).performClick();
        idleFor(100);

        assertEquals(Arrays.asList("render 0.0x0.0", "show", "click"), heard);
        // A show is tracked twice, as show and as impression, before the click.
        assertEquals(Arrays.asList("show", "impression", "click"), events());
        assertEquals("ks", DrawAdPreloader.getInstance().getDrawAd(50).getSource());
    }

    @Test
    public void expressAdsRenderThroughTheSdk() {
        // An express ad renders itself: its own view is the draw view, and render success carries
        // its 340 width. A render failure reaches the host as fail 3 with no tracked error.
        TTNativeExpressAd ad = new TTNativeExpressAd(context, 340f, 4);
        DrawVideoAdImpl impl = new DrawVideoAdImpl(ad, adInfo(0), slot(0));
        impl.setInteractionListener(recorder);
        assertSame(ad.getExpressAdView(), impl.getDrawView());
        ad.getExpressInteractionListener().onRenderFail(ad.getExpressAdView(), "bad", 3);
        ad.getExpressInteractionListener().onAdShow(ad.getExpressAdView(), 1);
        ad.getExpressInteractionListener().onAdClicked(ad.getExpressAdView(), 1);

        assertEquals(Arrays.asList("render 340.0x0.0", "fail 3", "show", "click"), heard);
        assertEquals(Arrays.asList("show", "impression", "click"), events());
    }

    @Test
    public void ksRendersAtScreenSizeAndCountsDownAcrossPauses() {
        // A ks ad in scene 1 renders at the screen width in dp by the height in px, the same
        // values UIUtils computes.
        KsDrawAd ad = new KsDrawAd("标题", 10000);
        DrawVideoAdImpl impl = new DrawVideoAdImpl(ad, adInfo(10000), 1, slot(1));
        impl.setInteractionListener(recorder);
        DisplayMetrics metrics = activity.get().getResources().getDisplayMetrics();
        assertEquals(Arrays.asList("render " + (metrics.widthPixels / metrics.density) + "x" + (float) metrics.heightPixels), heard);
        assertSame(ad.getDrawView(activity.get()), impl.getDrawView());

        // The 10000 ms counter moves in steps of 1000: 8000 after 1.5 s of play, unchanged through
        // a 3 s pause, and 7000 half a second after the resume.
        ad.getAdInteractionListener().onVideoPlayStart();
        idleFor(1500);
        assertEquals(8000, impl.remainingTime);
        ad.getAdInteractionListener().onVideoPlayPause();
        idleFor(3000);
        assertEquals(8000, impl.remainingTime);
        ad.getAdInteractionListener().onVideoPlayResume();
        idleFor(500);
        assertEquals(7000, impl.remainingTime);
        ad.getAdInteractionListener().onVideoPlayPause();
        assertTrue(playTime() < 60000);

        // release clears the static countDownTimer, which every instance shares. A later show is
        // still tracked but no longer reaches the host, so heard keeps its single render entry.
        impl.release();
        assertNull(DrawVideoAdImpl.countDownTimer);
        ad.getAdInteractionListener().onAdShow();
        assertEquals("impression", lastEvent().name);
        assertEquals(1, heard.size());
    }

    @Test
    public void gdtSceneZeroShowsTheDetailCard() {
        // Scene 0 of a gdt ad shows the detail card in place of the info bar, naming the app that
        // the SDK gives.
        NativeUnifiedADData app = new NativeUnifiedADData("标题", null, 2, "应用", 15000);
        DrawVideoAdImpl impl = new DrawVideoAdImpl(app, adInfo(0), 0, slot(0));
        impl.setInteractionListener(recorder);
        assertEquals(View.VISIBLE, find(impl, R.id.rl_ad_detail_card).getVisibility());
        assertEquals(View.GONE, find(impl, R.id.adInfoContainer).getVisibility());
        assertEquals("应用", text(impl, R.id.tv_app_name));
        assertEquals("立即下载", text(impl, R.id.tv_video_ad_action));
        find(impl, R.id.iv_close).performClick();
        assertEquals(View.GONE, find(impl, R.id.rl_ad_detail_card).getVisibility());

        // With no app name from the SDK, the card falls back to the ad data's appName.
        AdUnionPreloadRequest adInfo = adInfo(0);
        adInfo.appName = "备用";
        DrawVideoAdImpl page = new DrawVideoAdImpl(new NativeUnifiedADData("标题", null, 2, null, 0), adInfo, 0, slot(0));
        page.setInteractionListener(recorder);
        assertEquals("备用", text(page, R.id.tv_app_name));
        assertEquals("去看看", text(page, R.id.tv_video_ad_action));
    }

    @Test
    public void gdtActionLabelsFollowTheDownloadStatus() {
        NativeUnifiedADData app = new NativeUnifiedADData("标题", null, 2, "应用", 15000);
        DrawVideoAdImpl impl = new DrawVideoAdImpl(app, adInfo(0), 2, slot(2));
        impl.setInteractionListener(recorder);
        impl.setCustomItemClickListener(recorder);
        assertEquals("标题", text(impl, R.id.ad_title));
        // Each status is set with progress 50 and announced through onADStatusChanged, and both
        // labels must match its entry. Only the label for status 4 shows the progress, and status
        // 32 gives the same label as 0.
        int[] statuses = {0, 1, 4, 8, 16, 32, 2};
        String[] labels = {"立即下载", "立即打开", "下载50%", "安装", "下载失败，重新下载", "立即下载", "去看看"};
        for (int i = 0; i < statuses.length; i++) {
            app.setAppStatus(statuses[i], 50);
            app.getNativeAdEventListener().onADStatusChanged();
            assertEquals(labels[i], text(impl, R.id.ad_action));
            assertEquals(labels[i], text(impl, R.id.tv_video_ad_action));
        }

        // The title tap reports the ad's type 2. After the positive button, a click comes before
        // the download callback.
        find(impl, R.id.layoutTitle).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals(Arrays.asList("render 0.0x0.0", "title 2", "click", "download"), heard);
    }

    @Test
    public void gdtCountsDownFromTheVideoStartAndReportsItsEvents() {
        NativeUnifiedADData ad = new NativeUnifiedADData("标题", null, 2, null, 15000);
        DrawVideoAdImpl impl = new DrawVideoAdImpl(ad, adInfo(15000), 1, slot(1));
        impl.setInteractionListener(recorder);
        impl.setVideoListener(recorder);
        // With a 15 s video, the label reads 13s 2.5 s after onVideoStart; completion sets it to
        // 0s.
        ad.getMediaListener().onVideoStart();
        idleFor(2500);
        assertEquals("13s", text(impl, R.id.ad_video_time));
        ad.getMediaListener().onVideoError(new AdError(5, "decode"));
        ad.getMediaListener().onVideoCompleted();
        assertEquals("0s", text(impl, R.id.ad_video_time));
        ad.getNativeAdEventListener().onADExposed();
        ad.getNativeAdEventListener().onADError(new AdError(7, "gone"));

        // A video error reaches the host with the SDK code as both numbers, 5:5. It is tracked as
        // error code 60009 with detail "5:decode". Exposure is heard as show and tracked as show
        // plus impression. An ad error reaches the host as a render failure, with no tracked
        // event.
        assertEquals(Arrays.asList("render 0.0x0.0", "start", "video error 5:5", "show", "fail 7"), heard);
        assertEquals(Arrays.asList("error", "video_complete", "show", "impression"), events());
        assertEquals("60009", AdTool.getAdTool().getTracker().getEvents().get(0).fields.get("code"));
        assertEquals("5:decode", AdTool.getAdTool().getTracker().getEvents().get(0).fields.get("detail"));

        ad.getMediaListener().onVideoPause();
        ad.getMediaListener().onVideoResume();
        ad.getMediaListener().onVideoPause();
        assertTrue(playTime() < 60000);
        // After release, a completion is still tracked as video_complete.
        impl.release();
        ad.getMediaListener().onVideoCompleted();
        assertEquals("video_complete", lastEvent().name);
    }

    @Test
    public void adxForwardsOnlyRenderSuccessAndStartsTheVideoOnTheMainLooper() {
        // Uses an adx ad with id adx-1 and a 12.5 duration. Its show, click and render-failure
        // callbacks never reach the host, which hears only the first render success.
        LiquidDrawVideoAd ad = new LiquidDrawVideoAd(context, "adx-1", "标题", 12.5);
        DrawVideoAdImpl impl = new DrawVideoAdImpl(ad, adInfo(0), slot(0));
        impl.setInteractionListener(recorder);
        ad.getInteractionListener().onAdShow(ad.getView(), 1);
        ad.getInteractionListener().onAdClicked(ad.getView(), 1);
        ad.getInteractionListener().onRenderFail(ad.getView(), "bad", 1);
        assertEquals(Arrays.asList("render 0.0x0.0"), heard);
        assertEquals("adx-1", impl.getId());
        assertEquals(12.5, impl.getVideoDuration(), 0);

        // render leaves the video unstarted until the main looper runs, so the start is posted to
        // it.
        impl.render();
        assertFalse(ad.isVideoStarted());
        idleFor(100);
        assertTrue(ad.isVideoStarted());
    }

    @Test
    public void videoErrorsAndDownloadsAreReportedOnceAndTheInstallAfterThem() {
        // A type 4 feed: the video error is tracked with detail errorCode:extraCode. Repeated
        // download and install signals are each tracked once, and the install is matched by the ad
        // data's package name.
        ttFeed(0, 4, 0);
        ttAd.getVideoAdListener().onVideoError(5, 7);
        for (int i = 0; i < 2; i++) {
            ttAd.getDownloadListener().onDownloadActive(100, 10, "game.apk", "游戏");
            ttAd.getDownloadListener().onDownloadFinished(100, "game.apk", "游戏");
        }
        // Two broadcasts for the package that adInfo sets; idleFor(100) lets them be delivered.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        context.sendBroadcast(added);
        context.sendBroadcast(added);
        idleFor(100);

        assertEquals(Arrays.asList("error", "download_start", "download_finish", "install"), events());
        assertEquals("5:7", AdTool.getAdTool().getTracker().getEvents().get(0).fields.get("detail"));
        assertEquals(Arrays.asList("render 0.0x0.0", "video error 5:7"), heard);
    }

    @Test
    public void adDataGivesDefaultsDurationInSecondsAndAStrictLifetime() throws InterruptedException {
        // With no ad data, the getters fall back to cpm "0", an empty title, a null source and
        // cache time "0", and the ad stays valid.
        DrawVideoAdImpl bare = new DrawVideoAdImpl(new KsDrawAd("标题", 0), null, 0, slot(0));
        assertEquals("0", bare.getCpm());
        assertEquals("", bare.getTitle());
        assertNull(bare.source());
        assertTrue(bare.isValid());
        assertEquals("0", bare.getCacheTime());

        // The 15000 ms duration reads back as 15.0 seconds, and a real 5 ms sleep outlasts the 1
        // ms lifetime.
        AdUnionPreloadRequest adInfo = adInfo(15000);
        adInfo.validDuration = 1;
        DrawVideoAdImpl brief = new DrawVideoAdImpl(new KsDrawAd("标题", 0), adInfo, 0, slot(0));
        assertEquals(15.0, brief.getVideoDuration(), 0);
        Thread.sleep(5);
        assertFalse(brief.isValid());
    }

    /**
     * Hears every host listener of a draw ad, in order.
     */
    private final class Recorder implements UnionDrawVideoAd.InteractionListener, UnionDrawVideoAd.VideoListener,
            UnionDrawVideoAd.CustomItemClickListener {

        @Override
        public void onAdClick(View view, int type) {
            heard.add("click");
        }

        @Override
        public void onAdShow(View view, int type) {
            heard.add("show");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            heard.add("render " + width + "x" + height);
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            heard.add("fail " + code);
        }

        /**
         * Ignored, so video loads never appear in heard.
         */
        @Override
        public void onVideoLoad() {
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            heard.add("video error " + errorCode + ":" + extraCode);
        }

        @Override
        public void onVideoAdStartPlay() {
            heard.add("start");
        }

        @Override
        public void onVideoAdPaused() {
            heard.add("pause");
        }

        @Override
        public void onVideoAdContinuePlay() {
            heard.add("resume");
        }

        @Override
        public void onVideoAdComplete() {
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }

        @Override
        public void onDownload() {
            heard.add("download");
        }

        /**
         * Records the interaction type passed with the title tap, for example title 4 for a
         * download feed.
         */
        @Override
        public void onTitleClick(int type) {
            heard.add("title " + type);
        }
    }
}
