package com.ixrezo.talravik.cancelBooking.flight.screens.review.tracking

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.talravik.common.tracking.TalraVikTracking

import tracking.Tracking

/**
 * Adds no members; it gives the review screen its own TalraVikTracking type.
 */
class CancelReviewTracking(
    bexTracking: Tracking,
    pageIdentity: UISPrimeData.PageIdentity,
): TalraVikTracking(bexTracking, pageIdentity) {
}
