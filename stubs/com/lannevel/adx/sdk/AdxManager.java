package com.lannevel.adx.sdk;

import com.lannevel.adx.sdk.entity.AdTypeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the adx SDK's slot config (an ad service, not rebuilt here): the host sets the
 * bidding slot ids and each slot's waterfall entries that the exchange's server would send.
 */
public final class AdxManager {
    private long biddingSlotId;
    private long highestSlotId;
    private long otherAdSlotId;
    private long fullBiddingSlotId;
    private long feedBiddingSlotId;
    private long splashBiddingSlotId;
    private final Map<Long, List<AdTypeInfo>> waterfalls = new HashMap<>();

    public void setSlotIds(long biddingSlotId, long highestSlotId, long otherAdSlotId,
                           long fullBiddingSlotId, long feedBiddingSlotId, long splashBiddingSlotId) {
        this.biddingSlotId = biddingSlotId;
        this.highestSlotId = highestSlotId;
        this.otherAdSlotId = otherAdSlotId;
        this.fullBiddingSlotId = fullBiddingSlotId;
        this.feedBiddingSlotId = feedBiddingSlotId;
        this.splashBiddingSlotId = splashBiddingSlotId;
    }

    public long getBiddingSlotId() {
        return biddingSlotId;
    }

    public long getHighestSlotId() {
        return highestSlotId;
    }

    public long getOtherAdSlotId() {
        return otherAdSlotId;
    }

    public long getFullBiddingSlotId() {
        return fullBiddingSlotId;
    }

    public long getFeedBiddingSlotId() {
        return feedBiddingSlotId;
    }

    public long getSplashBiddingSlotId() {
        return splashBiddingSlotId;
    }

    public void setAdTypeInfos(long slotId, List<AdTypeInfo> adTypeInfos) {
        waterfalls.put(slotId, new ArrayList<>(adTypeInfos));
    }

    /**
     * The slot's waterfall entries in order; empty for a slot with none.
     */
    public List<AdTypeInfo> getAdTypeInfos(long slotId) {
        List<AdTypeInfo> adTypeInfos = waterfalls.get(slotId);
        return adTypeInfos == null ? new ArrayList<AdTypeInfo>() : new ArrayList<>(adTypeInfos);
    }

    /**
     * The unit id of the slot's first waterfall entry from the source, or null.
     */
    public String getAdUnitId(long slotId, String source) {
        for (AdTypeInfo adTypeInfo : getAdTypeInfos(slotId)) {
            if (adTypeInfo.getSource().equalsIgnoreCase(source)) {
                return adTypeInfo.getUnitId();
            }
        }
        return null;
    }
}
