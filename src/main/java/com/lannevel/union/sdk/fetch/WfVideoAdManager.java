package com.lannevel.union.sdk.fetch;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.request.AdUnionRequest;

import java.util.List;

/**
 * Loads slots' video ads through their waterfalls.
 */
public final class WfVideoAdManager {
    private static final WfVideoAdManager instance = new WfVideoAdManager();

    private WfVideoAdManager() {
    }

    public static WfVideoAdManager getInstance() {
        return instance;
    }

    /**
     * Each slot id from index from loads every entry of its waterfall, each with a fresh slot. When
     * preloading, a slot that already holds a valid ad is skipped.
     */
    public void preLoadWfVideoAd(int from, List<Long> slotIds, boolean preload) {
        // When from is at or past the end, nothing loads. A negative from fails on get.
        for (int i = from; i < slotIds.size(); i++) {
            long slotId = slotIds.get(i);
            // Only when preloading; otherwise a slot loads even while it holds ads.
            if (preload && DrawAdPreloader.getInstance().hasValidAd(slotId)) {
                continue;
            }
            for (AdTypeInfo adTypeInfo : AdTool.getAdTool().getAdxManager().getAdTypeInfos(slotId)) {
                // A fresh slot per entry, as each load reads its own slot when it returns. Only
                // the id is set, so the scene stays 0.
                UnionAdSlot slot = new UnionAdSlot();
                slot.setSlotId(slotId);
                AdSlotDispatcher.fetchVideoAd(slot, new AdUnionRequest(), adTypeInfo);
            }
        }
    }
}
