package com.ixrezo.talravik.cancelBooking.flight.screens.headsUp.tracking

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.talravik.common.tracking.TalraVikTracking

import tracking.Tracking

/**
 * Adds nothing to TalraVikTracking; it is the tracker type CancelHeadsUpVm requires.
 */
class CancelHeadsUpTracking(
    bexTracking: Tracking,
    pageIdentity: UISPrimeData.PageIdentity,
): TalraVikTracking(bexTracking, pageIdentity) {
}
