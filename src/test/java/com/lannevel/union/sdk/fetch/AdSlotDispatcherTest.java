/*
 * Robolectric tests that drive the dispatcher, draw ad preloader and waterfall manager end to end.
 * Each test sets a slot's waterfall on the AdxManager, starts loads, then drains the main looper,
 * because load answers arrive as posted messages rather than during the call. It then empties
 * DrawAdPreloader's per-slot cache and compares ad sources, order and tracker events. The cache is
 * shared across tests, so every test takes new slot ids from a static counter. The exact-count
 * assertions on events expect the tracker to hold only the current test's events.
 */
package com.lannevel.union.sdk.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.Tracker;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.loader.DefaultAdLoader;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;
import com.lannevel.union.sdk.request.AdUnionRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSlotDispatcherTest {
    /**
     * Counter behind freshSlotId: each call returns the current value and then increments it, so
     * the first slot is 1000 and the next is 1001.
     */
    private static long nextSlotId = 1000;

    @Before
    public void setUp() {
        // Runs before every test, and maps only gdt to an app id.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), Collections.singletonMap("gdt", "gdt-app"));
    }

    /** A slot id no other test has used, as the draw ad cache outlives each test. */
    private static long freshSlotId() {
        return nextSlotId++;
    }

    /**
     * The first test reads the fixed "8" back as the ad's cpm and the 2 as its wfSort "2".
     */
    private static AdTypeInfo entry(String source, String unitId) {
        return new AdTypeInfo(source, unitId, "8", 2, 0, "placement", "3");
    }

    private static UnionAdSlot slot(long slotId) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(slotId);
        return slot;
    }

    /**
     * Runs every message posted to the main looper, where the ad network delivers its load
     * answers. Without it the cache would still be empty when a test reads it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes every ad the slot holds, as source names. */
    private static List<String> takeSources(long slotId) {
        // Loops until getDrawAd returns null, so the slot's cache is left empty. Each entry is "ad
        // source/info source". For example, "adx/smb" is an ad the adx loader served for an smb
        // entry.
        List<String> sources = new ArrayList<>();
        for (UnionDrawVideoAd ad = DrawAdPreloader.getInstance().getDrawAd(slotId); ad != null;
             ad = DrawAdPreloader.getInstance().getDrawAd(slotId)) {
            sources.add(ad.getSource() + "/" + ad.getAdInfo().source);
        }
        return sources;
    }

    private static List<Tracker.Event> events() {
        return AdTool.getAdTool().getTracker().getEvents();
    }

    @Test
    public void aSlotsWaterfallPreloadsDrawAdsThatTheHostTakes() {
        long slotId = freshSlotId();
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(slotId, Arrays.asList(entry("tt", "tt-unit"), entry("gdt", "gdt-unit")));
        UnionAdSlot slot = slot(slotId);
        slot.setScene(2);
        DrawAdPreloader.getInstance().preloadDrawAdWf(slot);
        idle();

        UnionDrawVideoAd tt = DrawAdPreloader.getInstance().getDrawAd(slotId);
        assertEquals("tt", tt.getSource());
        assertEquals("8", tt.getCpm());
        assertEquals("2", tt.getWfSort());
        assertEquals("tt-unit #1", tt.getTitle());
        assertEquals("tt-unit", tt.getAdInfo().adUnitId);
        assertEquals("gdt-unit #1", DrawAdPreloader.getInstance().getDrawAd(slotId).getTitle());
        assertNull(DrawAdPreloader.getInstance().getDrawAd(slotId));
    }

    @Test
    public void eachDispatcherCallReachesItsSourcesLoader() {
        long slotId = freshSlotId();
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(slotId, Arrays.asList(entry("adx", "adx-unit")));
        AdUnionRequest request = new AdUnionRequest();
        // The expected list shows how each source is routed. KS is matched as ks. smb, ssp, op,
        // noah and adx go through adx, even with a null unit id. gdt goes through gdt, and an
        // unknown source falls back to tt. An empty event list means none of the eight loads
        // failed.
        AdSlotDispatcher.fetchVideoAd(slot(slotId), request, entry("KS", "u"));
        AdSlotDispatcher.fetchVideoAd(slot(slotId), request, entry("smb", "u"));
        AdSlotDispatcher.fetchFullSplashVideoAd(slot(slotId), request, entry("ssp", "u"));
        AdSlotDispatcher.fetchFullSplashVideoAd(slot(slotId), request, entry("gdt", "u"));
        AdSlotDispatcher.fetchFeedAd(slot(slotId), request, entry("op", "u"));
        AdSlotDispatcher.fetchFeedAd(slot(slotId), request, entry("noah", "u"));
        AdSlotDispatcher.fetchFeedAd(slot(slotId), request, entry("adx", null));
        AdSlotDispatcher.fetchFeedAd(slot(slotId), request, entry("other", "u"));
        idle();

        assertEquals(Arrays.asList("ks/ks", "adx/smb", "adx/ssp", "gdt/gdt", "adx/op", "adx/noah", "adx/adx", "tt/tt"),
                takeSources(slotId));
        assertEquals(Collections.emptyList(), events());
    }

    @Test
    public void expressCallsGiveTtAnExpressAdAtTheScreenWidth() {
        long slotId = freshSlotId();
        // The express call yields an ad with a draw view, and the feed call yields one without.
        // Their order in the cache follows the call order.
        AdSlotDispatcher.fetchExpressAd(slot(slotId), new AdUnionRequest(), entry("tt", "u"));
        AdSlotDispatcher.fetchFeedAd(slot(slotId), new AdUnionRequest(), entry("tt", "u"));
        idle();

        assertNotNull(DrawAdPreloader.getInstance().getDrawAd(slotId).getDrawView());
        assertNull(DrawAdPreloader.getInstance().getDrawAd(slotId).getDrawView());
    }

    @Test
    public void aFailedLoadIsReportedAndExpiredAdsAreDropped() throws InterruptedException {
        long slotId = freshSlotId();
        // An empty gdt unit id fails and is tracked as an "error" event with code "4001".
        AdSlotDispatcher.fetchFeedAd(slot(slotId), new AdUnionRequest(), entry("gdt", ""));
        // Unlike entry, the fifth argument here is 1. After the sleep below, this ks ad is no
        // longer returned.
        AdSlotDispatcher.fetchFeedAd(slot(slotId), new AdUnionRequest(), new AdTypeInfo("ks", "u", "8", 1, 1, null, null));
        idle();

        assertEquals(1, events().size());
        assertEquals("error", events().get(0).name);
        assertEquals("gdt", events().get(0).fields.get("source"));
        assertEquals("4001", events().get(0).fields.get("code"));
        // Waits past the ks ad's lifetime, so getDrawAd drops it instead of handing it out.
        Thread.sleep(5);
        assertNull(DrawAdPreloader.getInstance().getDrawAd(slotId));
    }

    @Test
    public void biddingSlotsAreSlotPreloadedAndOnlyTheRestGoThroughTheWaterfall() {
        long bidding = freshSlotId();
        long splash = freshSlotId();
        long backup = freshSlotId();
        // Sets the bidding slot first and the splash slot last.
        AdTool.getAdTool().getAdxManager().setSlotIds(bidding, 0, 0, 0, 0, splash);
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(bidding, Arrays.asList(entry("tt", "u"), entry("adx", "b")));
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(splash, Arrays.asList(entry("ks", "u"), entry("adx", "s")));
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(backup, Arrays.asList(entry("gdt", "u"), entry("adx", "k")));
        AdUnionPreloadRequest request = new AdUnionPreloadRequest();
        request.primarySlotId = bidding;
        request.backupSlotId = backup;
        AdSlotDispatcher.preloadVideoAds(request);
        idle();

        // The bidding slot yields only the ad for its adx entry. The backup slot, which goes
        // through the waterfall, yields three ads.
        assertEquals(Arrays.asList("adx/adx"), takeSources(bidding));
        // fetchVideoAd has no adx branch: the entry loads through the default loader
        assertEquals(Arrays.asList("ks/ks", "tt/tt"), takeSources(splash));
        assertEquals(Arrays.asList("adx/adx", "gdt/gdt", "tt/tt"), takeSources(backup));

        // Zero leaves no backup slot, so only the primary is preloaded.
        request.backupSlotId = 0;
        AdSlotDispatcher.preloadVideoAds(request);
        idle();
        // the kept primary is also the bidding slot, so it is slot-preloaded twice
        assertEquals(Arrays.asList("adx/adx", "adx/adx", "tt/tt", "tt/tt"), takeSources(bidding));
    }

    @Test
    public void waterfallLoadingSkipsSlotsThatHoldAValidAdOnlyWhenPreloading() {
        long held = freshSlotId();
        long skipped = freshSlotId();
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(held, Arrays.asList(entry("ks", "u")));
        AdTool.getAdTool().getAdxManager().setAdTypeInfos(skipped, Arrays.asList(entry("ks", "u")));
        WfVideoAdManager.getInstance().preLoadWfVideoAd(0, Collections.singletonList(held), true);
        idle();

        WfVideoAdManager.getInstance().preLoadWfVideoAd(1, Arrays.asList(skipped, held), true);
        idle();
        assertEquals(Arrays.asList("ks/ks"), takeSources(held));
        assertNull(DrawAdPreloader.getInstance().getDrawAd(skipped));

        WfVideoAdManager.getInstance().preLoadWfVideoAd(0, Collections.singletonList(held), true);
        idle();
        WfVideoAdManager.getInstance().preLoadWfVideoAd(0, Collections.singletonList(held), false);
        idle();
        assertEquals(Arrays.asList("ks/ks", "ks/ks"), takeSources(held));
    }

    @Test
    public void aFinishedDownloadIsReportedAsInstalledOnceItsPackageIsAdded() {
        AdUnionPreloadRequest adInfo = new AdUnionPreloadRequest();
        adInfo.source = "tt";
        DefaultAdLoader.onDownloadFinished("com.example.game", adInfo);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        idle();
        assertEquals(0, events().size());

        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        RuntimeEnvironment.getApplication().sendBroadcast(added);
        RuntimeEnvironment.getApplication().sendBroadcast(added);
        idle();
        assertEquals(1, events().size());
        assertEquals("install", events().get(0).name);
        assertEquals("tt", events().get(0).fields.get("source"));
    }
}
