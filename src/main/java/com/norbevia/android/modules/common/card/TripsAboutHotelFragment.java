/*
 * Provides the trips about-hotel layout to the pager fragment that inflates it.
 */
package com.norbevia.android.modules.common.card;

import com.norbevia.android.R;

/**
 * Mobile Trips Details
 */
public class TripsAboutHotelFragment extends AboutHotelFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.trp_p_abouthotel_layout;
    }

}
