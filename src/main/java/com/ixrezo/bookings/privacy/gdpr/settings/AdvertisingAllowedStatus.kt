package com.ixrezo.bookings.privacy.gdpr.settings

/**
 * Whether advertising may run: by the user's choice once GDPR consent is given, or not
 * applicable where GDPR does not apply.
 */
enum class AdvertisingAllowedStatus {
    ALLOWED,
    NOT_ALLOWED,
    NOT_APPLICABLE
}
