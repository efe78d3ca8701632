package com.norbevia.android.ui.homepage.modules.needahotel;

import com.norbevia.android.logic.latenight.CheckInMethod;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * The search for tonight: one night from today, or from yesterday when checking in late at night.
 */
public class SearchParamDTOCreator {

    public SearchModel create(CheckInMethod method) {
        Calendar checkIn = Calendar.getInstance();
        if (method == CheckInMethod.LATE_NIGHT) {
            checkIn.add(Calendar.DAY_OF_MONTH, -1);
        }
        Date checkInDate = checkIn.getTime();
        checkIn.add(Calendar.DAY_OF_MONTH, 1);
        return new SearchModelBuilder().setCheckInDate(checkInDate).setCheckOutDate(checkIn.getTime()).build();
    }
}
