/*
 * Base fragment that holds one AboutHotelData view DTO, which is set and read through plain
 * accessors with no other state or behaviour.
 */
package com.norbevia.android.presentation.trips.common.fragment;

import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;

import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;

public class TripsBaseFragment extends HcomBaseFragment {

    private AboutHotelData viewDto;

	public AboutHotelData getViewDto() {
		return viewDto;
	}

	public void setViewDto(AboutHotelData viewDto) {
		this.viewDto = viewDto;
	}
}
