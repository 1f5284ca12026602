package com.lannevel.adx.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the adx SDK's draw video ad (the maker's ad exchange, an ad service that is not
 * rebuilt here). A load answers on the main looper: ads built from the request, or an error when
 * the unit id is empty. It plays nothing; the host plays the exchange's part through the listener
 * the ad keeps.
 */
public final class LiquidDrawVideoAd {
    private final String id;
    private final String title;
    private final double duration;
    private final View view;
    private InteractionListener interactionListener;
    private boolean videoStarted;

    public LiquidDrawVideoAd(Context context, String id, String title, double duration) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.view = new FrameLayout(context);
    }

    /**
     * Loads count draw video ads of the source's unit for the slot.
     */
    public static void load(final Context context, final String source, final long slotId, final String unitId,
                            String requestId, String placementGroup, Map<String, String> extras,
                            final int count, final LoadListener<LiquidDrawVideoAd> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onError(40001, "unit id is empty");
                    return;
                }
                List<LiquidDrawVideoAd> ads = new ArrayList<>();
                for (int i = 1; i <= count; i++) {
                    ads.add(new LiquidDrawVideoAd(context, source + "-" + slotId + "-" + i, unitId + " #" + i, 0));
                }
                AdTool.getAdTool().getLoadedAds().addAll(ads);
                listener.onLoad(ads);
            }
        });
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * In seconds.
     */
    public double getDuration() {
        return duration;
    }

    public View getView() {
        return view;
    }

    public void startVideo() {
        videoStarted = true;
    }

    public boolean isVideoStarted() {
        return videoStarted;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        }
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void destroy() {
        interactionListener = null;
    }

    public interface InteractionListener {

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }
}
