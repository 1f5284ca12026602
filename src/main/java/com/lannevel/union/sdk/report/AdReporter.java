/*
 * Turns each named ad event into a map of string fields for AdTool's tracker. Every event method
 * except reportError builds a fresh LinkedHashMap, adds any field of its own, and lets report
 * append the ad data fields. reportError fills its own unit, source, code and detail fields
 * instead.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.request.AdUnionPreloadRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands each ad event, with the ad's fields, to the adx SDK's tracker. A null ad data still sends
 * the event, without ad fields.
 */
public final class AdReporter {

    private AdReporter() {
    }

    public static void reportShow(AdUnionPreloadRequest adInfo) {
        report("show", adInfo, new LinkedHashMap<String, String>());
    }

    public static void reportImpression(AdUnionPreloadRequest adInfo) {
        report("impression", adInfo, new LinkedHashMap<String, String>());
    }

    public static void reportClick(AdUnionPreloadRequest adInfo) {
        report("click", adInfo, new LinkedHashMap<String, String>());
    }

    public static void reportVideoComplete(AdUnionPreloadRequest adInfo) {
        report("video_complete", adInfo, new LinkedHashMap<String, String>());
    }

    public static void reportDownloadStart(AdUnionPreloadRequest adInfo) {
        report("download_start", adInfo, new LinkedHashMap<String, String>());
    }

    public static void reportDownloadFinish(AdUnionPreloadRequest adInfo) {
        report("download_finish", adInfo, new LinkedHashMap<String, String>());
    }

    public static void reportInstall(AdUnionPreloadRequest adInfo) {
        report("install", adInfo, new LinkedHashMap<String, String>());
    }

    public static void reportPlayDuration(AdUnionPreloadRequest adInfo, long durationMillis) {
        // For 1500 ms the map starts with duration="1500", and the ad fields follow it, because
        // the LinkedHashMap keeps insertion order.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("duration", String.valueOf(durationMillis));
        report("play_duration", adInfo, fields);
    }

    /**
     * Needs no ad data, only the unit id and the source name. The code is sent as its decimal
     * text, so 3 becomes "3".
     */
    public static void reportError(String adUnitId, String source, int code, String detail) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("adUnitId", adUnitId);
        fields.put("source", source);
        fields.put("code", String.valueOf(code));
        fields.put("detail", detail);
        AdTool.getAdTool().getTracker().track("error", fields);
    }

    /**
     * Adds to the caller's map, so each caller passes a new one. Null ad fields, such as a missing
     * cpm, go in as null values, which LinkedHashMap accepts. A key the caller put first, like
     * duration, keeps its place ahead of the ad fields.
     */
    private static void report(String event, AdUnionPreloadRequest adInfo, Map<String, String> fields) {
        if (adInfo != null) {
            fields.put("id", adInfo.id);
            fields.put("source", adInfo.source);
            fields.put("adUnitId", adInfo.adUnitId);
            fields.put("cpm", adInfo.cpm);
            fields.put("wfSort", adInfo.wfSort);
        }
        AdTool.getAdTool().getTracker().track(event, fields);
    }
}
