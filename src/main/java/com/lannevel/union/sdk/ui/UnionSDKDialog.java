/*
 * Builds the yes-or-no download prompt that draw ads show before a download, passing both buttons
 * straight to one listener. The ad data supplies only the name in the message, and the dialog's
 * owner is read from UnionActivityUtils when the dialog is built.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lannevel.union.sdk.request.AdUnionPreloadRequest;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

public final class UnionSDKDialog {

    private UnionSDKDialog() {
    }

    /**
     * Builds, without showing it, the dialog that asks before an app is downloaded. It belongs to
     * the current activity when there is one, else to the given context.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener,
                                                AdUnionPreloadRequest adInfo) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // With no ad data the name stays empty. When appName is empty the title is used, so a null
        // appName with title "Game" shows "Game".
        String appName = "";
        if (adInfo != null) {
            appName = TextUtils.isEmpty(adInfo.appName) ? adInfo.title : adInfo.appName;
        }
        // The listener is read only when a button is tapped, so a null listener fails at that
        // point, not here.
        return new AlertDialog.Builder(activity != null ? activity : context)
                .setMessage("是否下载 " + appName + "？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDownload();
                    }
                })
                .create();
    }

    public interface OnDownloadDialogBtnClickListener {

        void onCancel();

        void onDownload();
    }
}
