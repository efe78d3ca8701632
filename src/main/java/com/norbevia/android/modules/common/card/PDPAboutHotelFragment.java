/*
 * Supplies the pdp_p_abouthotel_layout resource as the layout for the inherited about-hotel
 * fragment used on the Mobile PDP.
 */
package com.norbevia.android.modules.common.card;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.card.AboutHotelFragment;

/**
 * Mobile PDP
 */
public class PDPAboutHotelFragment extends AboutHotelFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.pdp_p_abouthotel_layout;
    }
}
