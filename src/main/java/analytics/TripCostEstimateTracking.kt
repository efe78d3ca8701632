package analytics

import tracking.Tracking

/** Tracks that the trip cost estimate [estimateId] was shown. */
fun trackEstimatePresented(tracking: Tracking, estimateId: String) {
    tracking.trackEvent("TCE Estimate Presented", "TCE Estimate", "Impression", mapOf("estimateId" to estimateId))
}

/** Tracks that the legal text [legalId] of a trip cost estimate was shown in full. */
fun trackLegalPresented(tracking: Tracking, legalId: String) {
    tracking.trackEvent("TCE Legal Presented", "TCE Legal", "Impression", mapOf("legalId" to legalId))
}
