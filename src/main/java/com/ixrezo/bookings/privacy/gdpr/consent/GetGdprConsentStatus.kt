package com.ixrezo.bookings.privacy.gdpr.consent

/**
 * Gives the GDPR consent status.
 */
interface GetGdprConsentStatus : () -> GdprConsentStatus
