/*
 * Reuses the in-the-hotel page for room details. getHotel returns the in-the-room data through
 * getHotelInfo, and showRenovation does nothing, so the renovation section is never populated.
 */
package com.norbevia.android.presentation.trips.details.subpage.abouthotel;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.norbevia.android.logic.api.hoteldetails.model.InTheHotel;

import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.details.about.model.HotelInfo;

public class InTheRoomFragment extends InTheHotelFragment {
	
	public static HeroCardPageFragment newInstance(HotelInfo hotelInfo) {
		Bundle args = new Bundle();
		args.putSerializable(ExtraKey.VIEW_DTO.getKey(), hotelInfo);
		InTheRoomFragment fragment = new InTheRoomFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected InTheHotel getHotel() {
		return getHotelInfo().getInTheRoom();
	}

	@Override
	protected void showRenovation(LinearLayout parent) {
		//no renovation string to display. 
	}
}
