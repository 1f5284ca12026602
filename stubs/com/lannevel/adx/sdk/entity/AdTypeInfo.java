/*
 * Holds one waterfall entry exactly as constructed, with getters and no checks.
 */
package com.lannevel.adx.sdk.entity;

/**
 * Stand-in for the adx SDK's waterfall entry (an ad service, not rebuilt here): one source and
 * unit of a slot's waterfall.
 */
public final class AdTypeInfo {
    private final String source;
    private final String unitId;
    private final String cpm;
    private final int wf_sort;
    private final long valid_time;
    private final String placementId;
    private final String rpm;

    public AdTypeInfo(String source, String unitId, String cpm, int wf_sort, long valid_time,
                      String placementId, String rpm) {
        this.source = source;
        this.unitId = unitId;
        this.cpm = cpm;
        this.wf_sort = wf_sort;
        this.valid_time = valid_time;
        this.placementId = placementId;
        this.rpm = rpm;
    }

    public String getSource() {
        return source;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getCpm() {
        return cpm;
    }

    public int getWf_sort() {
        return wf_sort;
    }

    public long getValid_time() {
        return valid_time;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRpm() {
        return rpm;
    }
}
