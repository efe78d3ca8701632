package com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.tracking

import tracking.Tracking
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.talravik.common.tracking.TalraVikTracking

/**
 * Adds no behaviour to TalraVikTracking; only gives this screen its own type.
 */
class AcceptHeadsUpTracking(
    bexTracking: Tracking,
    pageIdentity: UISPrimeData.PageIdentity
) : TalraVikTracking(bexTracking, pageIdentity)
