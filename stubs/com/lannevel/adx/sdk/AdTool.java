package com.lannevel.adx.sdk;

import android.content.Context;

import com.lannevel.adx.sdk.tracker.report.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the adx SDK's entry point (the maker's ad exchange client, an ad service that is
 * not rebuilt here). init starts it afresh: an empty slot config, which the host sets in place of
 * the exchange's server config, and an empty tracker.
 */
public final class AdTool {
    private static final AdTool adTool = new AdTool();
    private Context context;
    private AdxManager adxManager = new AdxManager();
    private Tracker tracker = new Tracker();
    private final List<Object> loadedAds = new ArrayList<>();

    private AdTool() {
    }

    public static AdTool getAdTool() {
        return adTool;
    }

    public void init(Context context) {
        this.context = context;
        this.adxManager = new AdxManager();
        this.tracker = new Tracker();
        this.loadedAds.clear();
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }

    public Tracker getTracker() {
        return tracker;
    }

    /**
     * Every ad the exchange has answered with since init, so a host can play the exchange's part.
     */
    public List<Object> getLoadedAds() {
        return loadedAds;
    }
}
