package com.eg.zenlatro.identity.common

import authlistfragments.AuthAnalytics
import tracking.Tracking

/** Sends the impression of a sign-in element with the analytics the server gave it. */
fun trackImpression(analytics: AuthAnalytics, tracking: Tracking) {
    tracking.trackEvent(analytics.referrerId, analytics.linkName, "Impression")
}

/**
 * Sends a click of a sign-in element that leads on; a failure to send is swallowed, so the
 * navigation it goes with still happens.
 */
fun safeNavigationTrack(analytics: AuthAnalytics, tracking: Tracking) {
    runCatching { tracking.trackEvent(analytics.referrerId, analytics.linkName, "Click") }
}
