/*
 * Supplies the pdp_p_guest_reviews_layout resource as the layout for the inherited guest-review
 * fragment used on the Mobile PDP.
 */
package com.norbevia.android.modules.common.card;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.card.GuestReviewFragment;

/**
 * Mobile PDP
 */
public class PDPGuestReviewFragment extends GuestReviewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.pdp_p_guest_reviews_layout;
    }
}
