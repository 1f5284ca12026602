/*
 * Runs a serial waterfall of splash-ad requests for one slot. Each loadNextAd call takes the head
 * of the source list, copies that entry's rank, validity and price onto the shared slot, and
 * removes it. It then starts the matching network loader on the main thread, passing itself as the
 * callback. loadFromSource is a separate fill path that picks a loader by a prefixed source key
 * and passes no callback. The slot and listener are shared by every request and are changed before
 * each one.
 */
package com.lannevel.union.sdk.waterfall;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.DefaultAdLoader;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.NoahAdLoader;
import com.lannevel.union.sdk.loader.SmbAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;

import java.util.List;

public final class SplashAdLoader implements SplashAdCallback {

    /**
     * The constructor stores the caller's list reference, and entries are removed from index 0 as
     * they are used, so the caller's list shrinks too.
     */
    private List<AdSetting.Data.As.Wf.So> adList;
    private Handler mainHandler;

    UnionAdSlot slot;
    UnionSplashAd.UnionSplashAdListener listener;
    long timeoutMillis;
    /**
     * Set to true in the constructor and never changed here. It is passed to every loader call.
     */
    boolean autoShow;

    public SplashAdLoader(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> adList, UnionSplashAd.UnionSplashAdListener listener, long timeoutMillis) {
        this.slot = slot;
        this.listener = listener;
        this.adList = adList;
        this.autoShow = true;
        this.timeoutMillis = timeoutMillis;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadFromSource(String adSource, String sourceId) {
        // With no slot or listener, the request is dropped silently.
        if (slot != null && listener != null) {
            BLogger.d("UAD_LOG", "开屏广告位 " + slot.getSlotId() + " 用 " + adSource + " 补余");
            slot.setAdCount(1);
            // Keys here carry a "__sdk__" prefix, unlike the plain ids in loadNextAd. Any other
            // key, including null, falls through to the "tt" unit and DefaultAdLoader.
            if ("__sdk__gdt".equals(adSource)) {
                //重新设置 appId 和 unitId
                slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                String unitId = AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt");
                slot.setUnitId(unitId);
                // A null callback means this fill request is not tied back to the waterfall.
                GdtAdLoader.load(slot, listener, null, sourceId, timeoutMillis, autoShow);
            } else if ("__sdk__ks".equals(adSource)) {
                //重新设置 unitId
                String unitId = AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks");
                slot.setUnitId(unitId);
                KsAdLoader.load(slot, listener, null, sourceId, autoShow);
            } else {
                //重新设置 unitId
                String unitId = AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt");
                slot.setUnitId(unitId);
                DefaultAdLoader.load(slot, listener, null, sourceId, timeoutMillis, autoShow);
            }
        }
    }

    @Override
    public void loadNextAd(String sourceId) {
        // A missing or empty list ends the waterfall without any listener call.
        if (slot == null || listener == null || adList == null || adList.size() == 0) {
            return;
        }
        BLogger.d("UAD_SPLASH_LOG", "开屏瀑布流串行请求列表长度： " + adList.size());

        //取第一个广告
        final String adSource = adList.get(0).getId();
        final String unitId = adList.get(0).getSi();
        BLogger.d("UAD_SPLASH_LOG", "瀑布流开屏广告位 " + slot.getSlotId() + " 用 " + adSource + " 补余 unitId=" + unitId);

        slot.setAdCount(1);
        // The position is turned into a string; for example, pos 3 becomes "3".
        slot.setWf_sort(adList.get(0).getPos() + "");
        slot.setWf_switch("1");
        slot.setValid_time(adList.get(0).getVt());
        slot.setCpm(adList.get(0).getCpm());

        // The entry is removed before the post. Its id and unit were copied into finals first so
        // the runnable still has them. A second call made before the runnable runs already takes
        // the next entry.
        adList.remove(0);
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The slot's unit is set on the main thread, just before the loader starts.
                slot.setUnitId(unitId);

                if ("gdt".equals(adSource)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    GdtAdLoader.load(slot, listener, SplashAdLoader.this, sourceId, timeoutMillis, autoShow);
                } else if ("tt".equals(adSource)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    DefaultAdLoader.load(slot, listener, SplashAdLoader.this, sourceId, timeoutMillis, autoShow);
                } else if ("ks".equals(adSource)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KsAdLoader.load(slot, listener, SplashAdLoader.this, sourceId, autoShow);
                } else if ("noah".equals(adSource)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahAdLoader.load(slot, listener, SplashAdLoader.this, sourceId, timeoutMillis, autoShow);
                } else if ("ssp".equals(adSource)) {
                    // Under "ssp", the slot still uses the "noah" app id.
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    SspAdLoader.load(slot, listener, SplashAdLoader.this, sourceId, timeoutMillis, autoShow);
                } else if ("smb".equals(adSource)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                    SmbAdLoader.load(slot, listener, SplashAdLoader.this, sourceId, timeoutMillis, autoShow);
                }
            }
        });
    }

    @Override
    public boolean isAdListEmpty() {
        // Uses the same checks as the guard in loadNextAd, so true means loadNextAd would return
        // without doing anything.
        if (slot == null || listener == null || adList == null || adList.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFailed(int errorCode, String msg) {
        // Always returns false. This method and the callbacks below do not handle any events.
        return false;
    }

    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onRewardVerify(List<String> adSources, UnionRewardVideoAd rewardVideoAd) {

    }

    @Override
    public void onAdClick(String adSource) {

    }
}
