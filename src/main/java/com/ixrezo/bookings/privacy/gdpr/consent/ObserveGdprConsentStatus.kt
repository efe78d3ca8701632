package com.ixrezo.bookings.privacy.gdpr.consent

import vx0.q_2

/**
 * Gives an observable that emits the GDPR consent status.
 *
 * No emits until abacus configuration is downloaded.
 */
interface ObserveGdprConsentStatus : () -> q_2<GdprConsentStatus>
