package com.ixrezo.bookings.privacy.gdpr.consent

import io.reactivex.rxjava3.core.Observable

/**
 * Holds the user's GDPR consent choice and streams each change to it.
 */
interface GdprConsentRepo {
    fun observeConsented(): Observable<Boolean>
}
