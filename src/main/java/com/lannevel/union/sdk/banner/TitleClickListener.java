/*
 * Handles a tap on the title of a type 4 tt ad in the info-bar layout. It builds the download
 * confirmation dialog with DownloadDialogListener for its buttons and tells the caller's custom
 * listener the ad's interaction type. It then shows the dialog if the current activity can host
 * it.
 */
package com.lannevel.union.sdk.banner;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class TitleClickListener implements View.OnClickListener {
    final DrawVideoAdImpl adImpl;
    final Context context;
    final TTDrawFeedAd ad;

    TitleClickListener(DrawVideoAdImpl adImpl, Context context, TTDrawFeedAd ad) {
        this.adImpl = adImpl;
        this.context = context;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
        // The dialog is built before the caller is told, and the same adInfo the wrapper reports
        // with is passed to it.
        Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new DownloadDialogListener(this), adImpl.adInfo);
        if (adImpl.customItemClickListener != null) {
            adImpl.customItemClickListener.onTitleClick(ad.getInteractionType());
        }
        // The dialog is shown only while a current activity exists and is neither destroyed nor
        // finishing; otherwise it is built but never shown.
        if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
            dialog.show();
        }
    }
}
