/*
 * Shows the detail layout's action button that render hid. DetailAnimatorListener posts it 3 s
 * after the detail animation starts, 2 s before the button is selected.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

final class ShowButtonRunnable implements Runnable {
    final DetailAnimatorListener listener;

    ShowButtonRunnable(DetailAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.adImpl.drawViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
    }
}
