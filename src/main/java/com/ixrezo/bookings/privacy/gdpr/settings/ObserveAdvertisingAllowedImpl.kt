/*
 * Combines the GDPR consent status with the stored advertising preference into one
 * AdvertisingAllowedStatus stream. Each consent emission switches to a new inner source and drops
 * the previous one. Repeated equal statuses are then removed: moving from CONSENTED with the
 * preference false to NO_CONSENT gives NOT_ALLOWED twice, but subscribers see it only once.
 */
package com.ixrezo.bookings.privacy.gdpr.settings

import com.ixrezo.bookings.privacy.gdpr.consent.GdprConsentStatus
import com.ixrezo.bookings.privacy.gdpr.consent.ObserveGdprConsentStatus

import io.reactivex.rxjava3.core.Observable

class ObserveAdvertisingAllowedImpl(
    private val advertisingAllowedRepo: AdvertisingAllowedRepo,
    private val observeGdprConsentStatus: ObserveGdprConsentStatus
) : ObserveAdvertisingAllowed {

    // The stored advertising preference only applies once GDPR consent was given
    override fun invoke(): Observable<AdvertisingAllowedStatus> = observeGdprConsentStatus()
        .switchMap { status: GdprConsentStatus ->
            when (status) {
                // Only this branch follows the repo, so preference changes reach subscribers only
                // while consent stays CONSENTED.
                GdprConsentStatus.CONSENTED -> advertisingAllowedRepo.observeAllowed()
                    .map { allowed ->
                        if (allowed) AdvertisingAllowedStatus.ALLOWED
                        else AdvertisingAllowedStatus.NOT_ALLOWED
                    }

                GdprConsentStatus.NO_CONSENT -> Observable.just(AdvertisingAllowedStatus.NOT_ALLOWED)
                // Unavailable consent maps to NOT_APPLICABLE rather than NOT_ALLOWED, which keeps
                // it apart from a refusal.
                GdprConsentStatus.NOT_AVAILABLE -> Observable.just(AdvertisingAllowedStatus.NOT_APPLICABLE)
            }
        }.distinctUntilChanged()
}
