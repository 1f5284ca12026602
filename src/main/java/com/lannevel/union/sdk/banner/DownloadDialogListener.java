/*
 * Handles the two buttons of the download confirmation dialog that TitleClickListener opens. Each
 * button is passed on to the caller's custom click listener when one is set.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.ui.UnionSDKDialog;

final class DownloadDialogListener implements UnionSDKDialog.OnDownloadDialogBtnClickListener {
    final TitleClickListener listener;

    DownloadDialogListener(TitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel() {
        if (listener.adImpl.customItemClickListener != null) {
            listener.adImpl.customItemClickListener.onCancel();
        }
    }

    @Override
    public final void onDownload() {
        // Confirming replays a tap on the action layout, which is registered as a click view of
        // the tt ad. The ad's own click handling therefore runs before the caller hears of the
        // download.
        listener.adImpl.ttViewHolder.layoutAction.performClick();
        if (listener.adImpl.customItemClickListener != null) {
            listener.adImpl.customItemClickListener.onDownload();
        }
    }
}
