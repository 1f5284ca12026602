/*
 * Marks the detail layout's action button as selected. DetailAnimatorListener posts it 5 s after
 * the detail animation starts, and the next render clears the state again.
 */
package com.lannevel.union.sdk.banner;

final class SelectButtonRunnable implements Runnable {
    final DetailAnimatorListener listener;

    SelectButtonRunnable(DetailAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.adImpl.drawViewHolder.btn_video_ad_action.setSelected(true);
    }
}
