package com.norbevia.android.presentation.pdp.subpage.etp.mapper;

import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.logic.api.pdedge.model.RoomsAndRates;
import com.norbevia.android.presentation.pdp.main.room.mapper.RatePlanMapper;
import com.norbevia.android.presentation.pdp.subpage.etp.data.HybridBookingData;

import java.util.ArrayList;

/**
 * The booking data of the property's rate plan of that code (as the room card codes its plans);
 * null where no rate plan has it.
 */
public class HybridBookingMapper {

    private final RatePlanMapper ratePlanMapper = new RatePlanMapper();

    public HybridBookingData map(PropertyDetailsResponse response, String ratePlanCode) {
        RoomsAndRates roomsAndRates = response.getData().getBody().getRoomsAndRates();
        for (Room room : roomsAndRates == null ? new ArrayList<Room>() : roomsAndRates.getRooms()) {
            for (RatePlan ratePlan : room.getRatePlans()) {
                if (ratePlanMapper.map(ratePlan).getCode().equals(ratePlanCode)) {
                    return new HybridBookingData(ratePlan);
                }
            }
        }
        return null;
    }
}
