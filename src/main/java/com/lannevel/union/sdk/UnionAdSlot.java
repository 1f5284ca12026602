/*
 * Holds one request's parameters as plain mutable fields with no checks. Loaders read the slot
 * again in their callbacks, so a slot should not be reused for another load.
 */
package com.lannevel.union.sdk;

/**
 * One ad request: the slot and scene the host asks for, filled from a waterfall entry before it
 * goes to a source's loader.
 */
public final class UnionAdSlot {
    /**
     * Key under which loaded draw ads are stored in DrawAdPreloader.
     */
    private long slotId;
    private int scene;
    private String cpm;
    private String wf_sort;
    /**
     * Copied into each loaded ad's validDuration.
     */
    private long valid_time;
    private String is_fs;
    private long startFetchTime;
    /**
     * Read by the gdt loader, which sends it with each request.
     */
    private String appId;
    /**
     * When empty, AdxAdLoader fills it from the adx config before loading; the other loaders use
     * it as given.
     */
    private String unitId;
    private String placementId;
    private String rpm;
    /**
     * Above zero, DefaultAdLoader loads an express draw ad of this width; the default of zero
     * loads a draw feed ad instead.
     */
    private float expressViewWidth;
    /**
     * LoadedAdInfo.count raises zero or negative values to one, so an unset count asks for one ad.
     */
    private int adCount;
    private String wf_switch;

    public long getSlotId() {
        return slotId;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public void setIs_fs(String is_fs) {
        this.is_fs = is_fs;
    }

    public void setStartFetchTime(long startFetchTime) {
        this.startFetchTime = startFetchTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public void setExpressViewWidth(float expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }
}
