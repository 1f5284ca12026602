/*
 * Preloads each listed slot id from the adx exchange under source adx, using one fresh slot per id
 * and no request id, placement group or extra parameters.
 */
package com.lannevel.union.sdk.fetch;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.loader.AdxAdLoader;

import java.util.List;

/**
 * Preloads slots straight from the adx exchange.
 */
public final class SlotPreloader {

    private SlotPreloader() {
    }

    public static void preloadSlots(List<Long> slotIds) {
        for (long slotId : slotIds) {
            UnionAdSlot slot = new UnionAdSlot();
            slot.setSlotId(slotId);
            AdxAdLoader.fetchAd(slot, "adx", null, null, null);
        }
    }
}
