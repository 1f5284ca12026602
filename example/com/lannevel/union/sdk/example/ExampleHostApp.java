/*
 * Drives the union SDK end to end inside a Robolectric test. It initializes the SDK with
 * per-source app ids, sets the draw slot's waterfall in the adx manager, preloads through
 * DrawAdPreloader and takes one draw ad. It then runs a two-entry splash waterfall through
 * SplashAdLoader. Each stage drains the main looper with idle() before reading its results, so
 * callbacks posted there have run. The draw stage must come first, because the final view count
 * reads the content view that the draw ad filled.
 */
package com.lannevel.union.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNetwork;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.Tracker;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.fetch.DrawAdPreloader;
import com.lannevel.union.sdk.waterfall.SplashAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A host app, run under Robolectric: it starts the SDK, shows a preloaded draw ad and runs a
 * splash waterfall, printing what its listeners and the adx tracker receive. The ad SDKs are the
 * stand-ins in stubs/, so the example plays the tt SDK's part for the show.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHostApp {
    /**
     * Slot ids key both the adx config and DrawAdPreloader's store, so the draw id must match
     * between setAdTypeInfos and getDrawAd.
     */
    private static final long DRAW_SLOT_ID = 101;
    private static final long SPLASH_SLOT_ID = 102;

    @Test
    public void run() {
        Map<String, String> appIds = new HashMap<>();
        appIds.put("tt", "5001001");
        appIds.put("gdt", "1101152570");
        // Must come before any load: loaders read the application context from AdUnionTool, and
        // init also starts AdTool and registers the activity lifecycle callbacks.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), appIds);
        // setup() takes the activity through create, start and resume, so it can hold content
        // views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The exchange's config for the draw slot: a tt and a gdt waterfall entry.
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(DRAW_SLOT_ID, Arrays.asList(
                new AdTypeInfo("tt", "945123456", "30", 1, 0, null, null),
                new AdTypeInfo("gdt", "7021234567", "20", 2, 0, null, null)));
        UnionAdSlot drawSlot = new UnionAdSlot();
        drawSlot.setSlotId(DRAW_SLOT_ID);
        // Issues one load per config entry, here two, each on a fresh slot with id 101; the loaded
        // ads are stored in DrawAdPreloader under that id.
        DrawAdPreloader.getInstance().preloadDrawAdWf(drawSlot);
        idle();

        // Takes the oldest valid ad stored for the slot; it is null if no entry loaded, and the
        // next line would then throw.
        UnionDrawVideoAd drawAd = DrawAdPreloader.getInstance().getDrawAd(DRAW_SLOT_ID);
        System.out.println("draw ad taken: " + drawAd.getSource() + " \"" + drawAd.getTitle() + "\" cpm " + drawAd.getCpm());
        drawAd.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onAdClick(View view, int type) {
                System.out.println("draw ad: click");
            }

            @Override
            public void onAdShow(View view, int type) {
                System.out.println("draw ad: show");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                System.out.println("draw ad: render success");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                System.out.println("draw ad: render fail " + code + " " + msg);
            }
        });
        // The listener is set before the view is attached and rendered, so render callbacks reach
        // it.
        activity.setContentView(drawAd.getDrawView());
        drawAd.render();
        // The tt SDK would report the show once the video is on screen; its stand-in leaves that to us.
        List<Object> ttAds = TTAdNetwork.getLoadedAds();
        // Assumes the last tt draw ad loaded is the one behind drawAd, and that at least one was
        // loaded; an empty list throws here.
        TTDrawFeedAd ttAd = (TTDrawFeedAd) ttAds.get(ttAds.size() - 1);
        ttAd.getInteractionListener().onAdShow(ttAd);
        // Clicks the action view inside the draw layout, found by its resource id, to drive the
        // click path.
        drawAd.getDrawView().findViewById(R.id.tv_video_ad_action).performClick();
        idle();

        // Two splash entries, gdt then tt, wrapped in an ArrayList, which allows adding and
        // removing where a bare Arrays.asList does not.
        List<AdSetting.Data.As.Wf.So> splashEntries = new ArrayList<>(Arrays.asList(
                new AdSetting.Data.As.Wf.So("gdt", "", 1, 0, "40"),
                new AdSetting.Data.As.Wf.So("tt", "887654321", 2, 0, "35")));
        UnionAdSlot splashSlot = new UnionAdSlot();
        splashSlot.setSlotId(SPLASH_SLOT_ID);
        // The listener only prints. loadNextAd starts the waterfall, and its outcome arrives
        // through these callbacks once idle() runs.
        new SplashAdLoader(splashSlot, splashEntries, new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onAdLoaded(UnionSplashAd ad) {
                System.out.println("splash: loaded from " + ad.getSource());
            }

            @Override
            public void onAdShow() {
                System.out.println("splash: show");
            }

            @Override
            public void onAdClicked() {
                System.out.println("splash: click");
            }

            @Override
            public void onAdDismissed() {
                System.out.println("splash: dismissed");
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("splash: error " + code + " " + message);
            }
        }, 3000).loadNextAd("launch");
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counts the content view's children: the draw view set earlier, plus any splash view
        // added since.
        System.out.println("views over the activity: " + content.getChildCount() + " (the draw ad and the splash)");

        System.out.println("tracker:");
        // Dumps every event the adx tracker recorded during the run, in its order.
        for (Tracker.Event event : AdTool.getAdTool().getTracker().getEvents()) {
            System.out.println("  " + event);
        }
    }

    /**
     * Runs every task due now on the paused main looper; this is how posted load, show and click
     * callbacks get delivered in the test.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
