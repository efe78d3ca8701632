package com.ixrezo.bookings.privacy.gdpr.consent

import io.reactivex.rxjava3.core.Observable

/**
 * Gives an observable that emits the GDPR consent status.
 *
 * No emits until abacus configuration is downloaded.
 */
interface ObserveGdprConsentStatus : () -> Observable<GdprConsentStatus>
