/*
 * Reuses the in-the-hotel rendering for the in-the-room group by overriding getSection, and adds
 * its own factory for building this class.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;

import com.norbevia.android.common.DetailsFragmentTag;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.InTheHotel;
import com.norbevia.android.modules.hotel.details.card.PDPSubPageBaseFragment;

public class PropertyDetailsAboutHotelInTheRoomFragment extends PropertyDetailsAboutHotelInTheHotelFragment {
    /**
     * The inherited static newInstance would still create the parent fragment even when called
     * through this class, so this factory is what produces a room page.
     */
    public static PDPSubPageBaseFragment newRoomInstance(HotelDetailsContext hotelDetailsContext) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DetailsFragmentTag.PDP_TAG_FRAGMENT_MODEL.getKey(), hotelDetailsContext);
        PDPSubPageBaseFragment fragment = new PropertyDetailsAboutHotelInTheRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final InTheHotel getSection(HotelDetailsContext hotelDetailsContext) {
        return hotelDetailsContext.getHotelDetails().getInTheRoom();
    }
}
