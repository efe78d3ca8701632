package com.ixrezo.bookings.privacy.gdpr

import com.ixrezo.bookings.privacy.gdpr.settings.ObserveAdvertisingAllowed
import com.ixrezo.bookings.server.OipCookieManager
import com.ixrezo.bookings.utils.WaitForTrackingInitialized

/**
 * Holds what ad tracking follows: the advertising status, the wait for tracking to be set up, and
 * the OIP cookie. GdprModule builds it; nothing in the tree calls it.
 */
class AdTrackingController(
    val observeAdvertisingAllowed: ObserveAdvertisingAllowed,
    val waitForTrackingInitialized: WaitForTrackingInitialized,
    val oipCookieManager: OipCookieManager
)
