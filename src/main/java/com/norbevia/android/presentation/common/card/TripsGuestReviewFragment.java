/*
 * Supplies the trips guest review layout to the shared guest review pager screen.
 */
package com.norbevia.android.presentation.common.card;

import com.norbevia.android.R;

public class TripsGuestReviewFragment extends GuestReviewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.trp_p_guest_reviews_fragment;
    }
}
