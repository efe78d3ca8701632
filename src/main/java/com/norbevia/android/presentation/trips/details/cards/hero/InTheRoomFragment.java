/*
 * Reuses the hotel page flow but renders the in-the-room group of the same HotelInfo and leaves
 * the renovation notice alone.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.norbevia.android.logic.api.hoteldetails.model.InTheHotel;
import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.details.about.model.HotelInfo;

public class InTheRoomFragment extends InTheHotelFragment {

    public static HeroCardPageFragment newInstance(HotelInfo hotelDetails) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ExtraKey.VIEW_DTO.getValue(), hotelDetails);

        final HeroCardPageFragment fragment = new InTheRoomFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected InTheHotel getHotelInfo() {
        // Goes through getHotelDetails because the field is private to the parent.
        return getHotelDetails().getInTheRoom();
    }

    @Override
    protected void addRenovationNotice(LinearLayout paragraphHolder) {
        // skip adding renovation notice.
    }
}
