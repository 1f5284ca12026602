package com.lannevel.union.sdk.request;

import java.util.Map;

/**
 * What the caller adds to an ad request; the adx exchange receives it with the load.
 */
public class AdUnionRequest {
    public String requestId;
    public String placementGroup;
    /**
     * The loaders hand this map on as it is.
     */
    public Map<String, String> extraParams;
}
