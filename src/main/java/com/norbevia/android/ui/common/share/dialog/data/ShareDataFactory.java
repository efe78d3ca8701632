/*
 * Turns the search state into the SharedInfo that the share actions read. create sets only the
 * hotel id, which it takes from the search model and converts to a string.
 */
package com.norbevia.android.ui.common.share.dialog.data;

import android.app.Activity;

import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.modules.common.share.option.model.SharedInfo;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.ui.pdp.card.hero.model.ShareParams;

/**
 * Makes what the share dialog shares of a hotel.
 */
public class ShareDataFactory {

    private final Activity activity;
    private final CallUsTextFormatter callUsTextFormatter;
    private final boolean fromTripPlanner;
    private final String origin;

    public ShareDataFactory(Activity activity, CallUsTextFormatter callUsTextFormatter, boolean fromTripPlanner, String origin) {
        this.activity = activity;
        this.callUsTextFormatter = callUsTextFormatter;
        this.fromTripPlanner = fromTripPlanner;
        this.origin = origin;
    }

    public SharedInfo create(ShareParams shareParams, SearchModel searchModel) {
        // A null search model or a null hotel id leaves the id null instead of failing; a hotel id
        // of 42, for example, becomes the string "42".
        return new SharedInfo.Builder()
                .setHotelId(searchModel != null && searchModel.getHotelId() != null ? String.valueOf(searchModel.getHotelId()) : null)
                .build();
    }
}
