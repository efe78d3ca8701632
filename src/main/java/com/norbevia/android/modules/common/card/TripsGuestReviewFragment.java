/*
 * Provides the trips guest-review layout to the two-tab review fragment that inflates it.
 */
package com.norbevia.android.modules.common.card;

import com.norbevia.android.R;

/**
 * Mobile Trips Details
 */
public class TripsGuestReviewFragment extends GuestReviewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.trp_p_guest_reviews_fragment;
    }
}
