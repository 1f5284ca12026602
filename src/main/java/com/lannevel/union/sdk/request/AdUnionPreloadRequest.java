package com.lannevel.union.sdk.request;

/**
 * A preload request (the primary and backup slot ids), and the data of one loaded ad: the loaders
 * fill the ad fields from the slot and the SDK's ad.
 */
public class AdUnionPreloadRequest {
    /**
     * Only a preload request uses these two ids; the other fields describe one loaded ad.
     */
    public long primarySlotId;
    public long backupSlotId;

    public String id;
    public String title;
    /**
     * cpm and wfSort are strings and reach the tracker as they are.
     */
    public String cpm;
    public String wfSort;
    public String source;
    public String appName;
    public String iconUrl;
    public String adUnitId;
    public String packageName;
    public int proType;
    /** In milliseconds. */
    public double videoDuration;
    /** In milliseconds; 0 keeps the default lifetime. */
    public long validDuration;
}
