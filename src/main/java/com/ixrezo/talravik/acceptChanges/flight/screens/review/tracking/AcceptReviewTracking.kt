package com.ixrezo.talravik.acceptChanges.flight.screens.review.tracking

import tracking.Tracking
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.talravik.common.tracking.TalraVikTracking

/**
 * Adds no behaviour to TalraVikTracking; only gives the review screen its own type.
 */
class AcceptReviewTracking(
    bexTracking: Tracking,
    pageIdentity: UISPrimeData.PageIdentity
) : TalraVikTracking(bexTracking, pageIdentity)
