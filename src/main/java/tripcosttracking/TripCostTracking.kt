package tripcosttracking

import tracking.Tracking
import tripcostdata.TravelGuideRecommendationData.Analytics

/** Tracks that the trip cost estimator was shown. */
fun trackPresented(tracking: Tracking, analytics: Analytics?) {
    analytics?.let { tracking.trackEvent(it.referrerId, it.linkName, "Impression") }
}

/** Tracks a tap on a place field of the estimator. */
fun trackInputClick(tracking: Tracking, analytics: Analytics?) = trackClick(tracking, analytics)

/** Tracks a change of a stepper (days, travelers, rooms). */
fun trackStepperChange(tracking: Tracking, analytics: Analytics?) = trackClick(tracking, analytics)

/** Tracks a tap on the estimate button. */
fun trackEstimateClick(tracking: Tracking, analytics: Analytics?) = trackClick(tracking, analytics)

/** Tracks a tap on one of the estimator's links. */
fun trackLinkClick(tracking: Tracking, analytics: Analytics?) = trackClick(tracking, analytics)

// An element without analytics is not tracked.
private fun trackClick(tracking: Tracking, analytics: Analytics?) {
    analytics?.let { tracking.trackEvent(it.referrerId, it.linkName, "Click") }
}
