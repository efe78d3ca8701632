/*
 * Reuses InTheHotelFragment's layout and rendering for the room section. It overrides the section
 * hook to read getInTheRoom and replaces the renovation hook with a no-op.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.subpage.SubPageBaseFragment;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.InTheHotel;

public class InTheRoomFragment extends InTheHotelFragment {

	/**
	 * The inherited newInstance would build an InTheHotelFragment, so this factory is the one that
	 * produces the room variant with the same arguments bundle.
	 */
	public static SubPageBaseFragment newRoomInstance(HotelDetailsContext detailsContext) {
		Bundle showPropertyDetailsBottomItemBundle = new Bundle();
		showPropertyDetailsBottomItemBundle.putSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey(), detailsContext);
		
		SubPageBaseFragment fragment = new InTheRoomFragment();
		fragment.setArguments(showPropertyDetailsBottomItemBundle);
		
		return fragment;
	}
	
	@Override
	protected InTheHotel getInTheHotelSection(HotelDetailsContext detailsContext) {
		return detailsContext.getHotelDetails().getInTheRoom();
	}

    /**
     * Because nothing here calls setVisibility, the renovation layout keeps whatever visibility it
     * was inflated with.
     */
    @Override
    protected void renderRenovationNotice(LinearLayout paragraphHolder, HotelDetailsContext context) {
        //do nothing
    }
}
