/*
 * When the close view of the detail card is tapped, slides the card 1000 px to the left over 300
 * ms. CloseAnimatorListener handles the end of that slide.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final DrawVideoAdImpl adImpl;

    CloseClickListener(DrawVideoAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public final void onClick(View view) {
        adImpl.drawViewHolder.rl_ad_detail_card.animate().translationX(-1000.0f).setDuration(300).setListener(new CloseAnimatorListener(this)).start();
    }
}
