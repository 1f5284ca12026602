/*
 * Robolectric tests for SplashAdLoader, which tries a slot's waterfall entries in turn. Each
 * entry's source picks the network and app id used to load it. The shared listener appends each
 * callback to heard as a short string. Because loads answer on the main looper, every load is
 * followed by idle() before anything is checked. The tests check the listener's callbacks, the
 * slot's app and unit ids, tracker events, and where the loaded splash view ends up.
 */
package com.lannevel.union.sdk.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNetwork;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.Tracker;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;

import org.junit.Before;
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

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {
    /**
     * Log of listener callbacks, for example "loaded tt" or "error 40001", in the order they
     * arrive.
     */
    private final List<String> heard = new ArrayList<>();
    private final UnionSplashAd.UnionSplashAdListener listener = new UnionSplashAd.UnionSplashAdListener() {
        @Override
        public void onAdLoaded(UnionSplashAd ad) {
            heard.add("loaded " + ad.getSource());
        }

        @Override
        public void onAdShow() {
            heard.add("show");
        }

        @Override
        public void onAdClicked() {
            heard.add("click");
        }

        @Override
        public void onAdDismissed() {
            heard.add("dismiss");
        }

        @Override
        public void onError(int code, String message) {
            heard.add("error " + code);
        }
    };
    private Activity activity;
    private UnionAdSlot slot;

    @Before
    public void setUp() {
        Map<String, String> appIds = new HashMap<>();
        appIds.put("tt", "tt-app");
        appIds.put("gdt", "gdt-app");
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), appIds);
        // A started activity gives the loaded splash view a content view to attach to, as the
        // first test asserts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        slot = new UnionAdSlot();
        slot.setSlotId(9);
    }

    private static AdSetting.Data.As.Wf.So entry(String source, String unitId) {
        return new AdSetting.Data.As.Wf.So(source, unitId, 1, 60000, "5");
    }

    private SplashAdLoader loader(AdSetting.Data.As.Wf.So... entries) {
        // The loader consumes its entries, since isAdListEmpty turns true once they are tried, so
        // each loader gets its own mutable list.
        return new SplashAdLoader(slot, new ArrayList<>(Arrays.asList(entries)), listener, 3000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Tracker.Event lastEvent() {
        List<Tracker.Event> events = AdTool.getAdTool().getTracker().getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void aFailedSourceFallsThroughToTheNextWhichIsShownOverTheActivity() {
        SplashAdLoader loader = loader(entry("gdt", ""), entry("tt", "tt-splash"));
        loader.loadNextAd("launch");
        idle();

        assertEquals(Arrays.asList("loaded tt"), heard);
        assertEquals("error", AdTool.getAdTool().getTracker().getEvents().get(0).name);
        assertEquals("gdt", AdTool.getAdTool().getTracker().getEvents().get(0).fields.get("source"));
        assertEquals("tt-app", slot.getAppId());
        assertTrue(loader.isAdListEmpty());
        // The loaded-ads list grows with every answered load, so its last element is the splash ad
        // just loaded.
        TTSplashAd splashAd = (TTSplashAd) TTAdNetwork.getLoadedAds().get(TTAdNetwork.getLoadedAds().size() - 1);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, splashAd.getSplashView().getParent());
    }

    @Test
    public void eachSourceLoadsWithItsOwnAppIdAndUnknownOnesLoadNothing() {
        SplashAdLoader loader = loader(entry("gdt", "gdt-splash"), entry("unknown", "u"), entry("ssp", "ssp-splash"));
        loader.loadNextAd("launch");
        idle();
        assertEquals("gdt-app", slot.getAppId());

        loader.loadNextAd("launch");
        idle();
        assertEquals(Arrays.asList("loaded gdt"), heard);

        loader.loadNextAd("launch");
        idle();
        assertEquals(Arrays.asList("loaded gdt", "loaded ssp"), heard);
        assertTrue(loader.isAdListEmpty());
    }

    @Test
    public void theLastFailureReachesTheListener() {
        loader(entry("ks", ""), entry("noah", "")).loadNextAd("launch");
        idle();

        assertEquals(Arrays.asList("error 40001"), heard);
        assertEquals(2, AdTool.getAdTool().getTracker().getEvents().size());
        assertEquals("noah", lastEvent().fields.get("source"));
    }

    @Test
    public void showClickAndDismissReachTheListenerAndTheViewLeaves() {
        loader(entry("tt", "tt-splash")).loadNextAd("launch");
        idle();
        TTSplashAd splashAd = (TTSplashAd) TTAdNetwork.getLoadedAds().get(TTAdNetwork.getLoadedAds().size() - 1);

        splashAd.getSplashInteractionListener().onAdShow();
        splashAd.getSplashView().performClick();
        splashAd.getSplashInteractionListener().onAdDismissed();

        assertEquals(Arrays.asList("loaded tt", "show", "click", "dismiss"), heard);
        assertNull(splashAd.getSplashView().getParent());
    }

    @Test
    public void loadFromSourceTakesTheUnitFromTheConfigAndFailsStraightToTheListener() {
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(9, Arrays.asList(
                new AdTypeInfo("gdt", "gdt-config", "5", 1, 0, null, null),
                new AdTypeInfo("ks", "ks-config", "5", 2, 0, null, null)));
        SplashAdLoader loader = loader(entry("tt", "tt-splash"));

        loader.loadFromSource("__sdk__gdt", "launch");
        idle();
        assertEquals("gdt-config", slot.getUnitId());
        assertEquals("gdt-app", slot.getAppId());
        loader.loadFromSource("__sdk__ks", "launch");
        idle();
        assertEquals("ks-config", slot.getUnitId());
        loader.loadFromSource("__sdk__tt", "launch");
        idle();

        assertEquals(Arrays.asList("loaded gdt", "loaded ks", "error 40006"), heard);
        assertFalse(loader.isAdListEmpty());
    }

    @Test
    public void aLoaderWithoutSetupIsEmptyAndDoesNothing() {
        SplashAdLoader noListener = new SplashAdLoader(slot, new ArrayList<>(Arrays.asList(entry("tt", "t"))), null, 0);
        SplashAdLoader noSlot = new SplashAdLoader(null, new ArrayList<>(Arrays.asList(entry("tt", "t"))), listener, 0);
        assertTrue(noListener.isAdListEmpty());
        assertTrue(noSlot.isAdListEmpty());
        assertTrue(loader().isAdListEmpty());

        noListener.loadNextAd("launch");
        noSlot.loadFromSource("__sdk__gdt", "launch");
        idle();
        assertTrue(heard.isEmpty());
    }
}
