package com.norbevia.android.presentation.pdp.subpage.etp.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.presentation.pdp.subpage.etp.data.HybridBookingData;

/**
 * The pay-now-or-later subpage's model: the booking data of its rate plan.
 */
public interface HybridBookingModel {

    LiveData<HybridBookingData> getBookingData();
}
