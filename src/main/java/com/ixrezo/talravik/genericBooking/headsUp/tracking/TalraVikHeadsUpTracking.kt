package com.ixrezo.talravik.genericBooking.headsUp.tracking

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.talravik.common.tracking.TalraVikTracking
import tracking.Tracking

/**
 * Adds nothing to TalraVikTracking; it gives this screen its own tracker type.
 */
class TalraVikHeadsUpTracking(
    bexTracking: Tracking,
    pageIdentity: UISPrimeData.PageIdentity
) : TalraVikTracking(bexTracking, pageIdentity)
