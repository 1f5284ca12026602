package com.lannevel.union.sdk.fetch;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.request.AdUnionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Preloads a slot's draw ads through its waterfall and holds the loaded ones per slot id until the
 * host app takes them.
 */
public final class DrawAdPreloader {
    private static final DrawAdPreloader instance = new DrawAdPreloader();
    /**
     * Guarded by this object's lock. Each list keeps ads in the order they were added, so index 0
     * is the oldest.
     */
    private final Map<Long, List<UnionDrawVideoAd>> drawAds = new HashMap<>();

    private DrawAdPreloader() {
    }

    public static DrawAdPreloader getInstance() {
        return instance;
    }

    /**
     * Each waterfall entry the adx config gives for the slot loads with a fresh slot of the same
     * id and scene, as each load reads its own slot when it returns.
     */
    public void preloadDrawAdWf(UnionAdSlot slot) {
        // When the config gives no entries for the slot, nothing loads.
        for (AdTypeInfo adTypeInfo : AdTool.getAdTool().getAdxManager().getAdTypeInfos(slot.getSlotId())) {
            UnionAdSlot entrySlot = new UnionAdSlot();
            entrySlot.setSlotId(slot.getSlotId());
            entrySlot.setScene(slot.getScene());
            AdSlotDispatcher.fetchFeedAd(entrySlot, new AdUnionRequest(), adTypeInfo);
        }
    }

    /**
     * Synchronized, since loads add ads from SDK callbacks while the host may be taking them.
     */
    public synchronized void addDrawAd(long slotId, UnionDrawVideoAd ad) {
        List<UnionDrawVideoAd> ads = drawAds.get(slotId);
        if (ads == null) {
            ads = new ArrayList<>();
            // A slot's list is made on its first ad and never removed, so it may later sit empty.
            drawAds.put(slotId, ads);
        }
        ads.add(ad);
    }

    /**
     * Drops the slot's expired ads and tells whether a valid one is left.
     */
    public synchronized boolean hasValidAd(long slotId) {
        List<UnionDrawVideoAd> ads = drawAds.get(slotId);
        if (ads == null) {
            return false;
        }
        for (Iterator<UnionDrawVideoAd> iterator = ads.iterator(); iterator.hasNext(); ) {
            if (!iterator.next().isValid()) {
                // Removing through the iterator avoids the ConcurrentModificationException a list
                // remove would cause mid-loop.
                iterator.remove();
            }
        }
        return !ads.isEmpty();
    }

    /**
     * Takes the slot's oldest valid ad, or null when it has none.
     */
    public synchronized UnionDrawVideoAd getDrawAd(long slotId) {
        // hasValidAd has just dropped the expired ads under the same lock, so index 0 is valid.
        return hasValidAd(slotId) ? drawAds.get(slotId).remove(0) : null;
    }
}
