/*
 * Gives the host one type for draw video ads from any source. The host reads the ad's data,
 * attaches getDrawView() to the screen and calls render(). It hears about render, show and click
 * through InteractionListener, and about playback through VideoListener.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.request.AdUnionPreloadRequest;

/**
 * A loaded draw video ad, as the host app sees it.
 */
public interface UnionDrawVideoAd {

    void destroy();

    AdUnionPreloadRequest getAdInfo();

    String getId();

    String getTitle();

    String getCpm();

    String getWfSort();

    int getProType();

    String getSource();

    String getCacheTime();

    double getVideoDuration();

    View getDrawView();

    void render();

    /**
     * DrawAdPreloader drops stored ads for which this returns false before it hands one out.
     */
    boolean isValid();

    void resume();

    void setInteractionListener(InteractionListener interactionListener);

    void setVideoListener(VideoListener videoListener);

    void release();

    void setAdInfo(AdUnionPreloadRequest adInfo);

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    String source();

    interface InteractionListener {

        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    interface VideoListener {

        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onProgressUpdate(long current, long duration);
    }

    interface CustomItemClickListener {

        void onCancel();

        void onDownload();

        void onTitleClick(int type);
    }
}
