/*
 * Builds a trip share's text from SharedInfo: the hotel's name and, on the next line, its street
 * address rather than its page address.
 */
package com.norbevia.android.ui.common.share.action.content;

import android.app.Activity;

import com.norbevia.android.modules.common.share.option.model.SharedInfo;

/**
 * A shared trip: its hotel's name and address.
 */
public class TripsShareContent implements ShareContent {

    private final Activity activity;

    public TripsShareContent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getText(SharedInfo sharedInfo) {
        return sharedInfo.getHotelName() + "\n" + sharedInfo.getHotelAddress();
    }
}
