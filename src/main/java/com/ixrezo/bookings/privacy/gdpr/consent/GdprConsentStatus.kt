package com.ixrezo.bookings.privacy.gdpr.consent

/**
 * The user's GDPR consent: given, refused, or not asked where GDPR does not apply.
 */
enum class GdprConsentStatus {
    CONSENTED,
    NO_CONSENT,
    NOT_AVAILABLE
}
