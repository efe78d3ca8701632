/*
 * Supplies the trips about-hotel layout to the shared tabbed about-hotel screen.
 */
package com.norbevia.android.presentation.common.card;

import com.norbevia.android.R;

public class TripsAboutHotelFragment extends AboutHotelFragment {

	@Override
	protected int getLayoutResId() {
		return R.layout.trp_p_abouthotel_layout;
	}
}
