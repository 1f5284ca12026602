package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;

import java.util.UUID;

/**
 * The data of a loaded draw ad: from the slot it was loaded for and from the SDK's ad.
 */
final class LoadedAdInfo {

    private LoadedAdInfo() {
    }

    /**
     * @param id            the SDK's ad id, or null to give the ad one
     * @param videoDuration in milliseconds
     */
    static AdUnionPreloadRequest of(UnionAdSlot slot, String source, String id, String title, double videoDuration) {
        AdUnionPreloadRequest adInfo = new AdUnionPreloadRequest();
        // An ad without an SDK id gets a random UUID, so every ad still has a distinct id.
        adInfo.id = id != null ? id : UUID.randomUUID().toString();
        adInfo.title = title;
        adInfo.videoDuration = videoDuration;
        adInfo.source = source;
        adInfo.adUnitId = slot.getUnitId();
        // The cpm, sort and valid time come from the slot, so they are the same for every ad of
        // one load.
        adInfo.cpm = slot.getCpm();
        adInfo.wfSort = slot.getWf_sort();
        adInfo.validDuration = slot.getValid_time();
        return adInfo;
    }

    /**
     * How many ads a load asks for: the slot's count, at least one.
     */
    static int count(UnionAdSlot slot) {
        // For example, an unset count of 0 asks for 1, and 3 asks for 3.
        return Math.max(1, slot.getAdCount());
    }
}
