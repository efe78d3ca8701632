/*
 * Turns two trigger streams into a consent-status stream by reading the current status again
 * whenever either trigger emits.
 */
package com.ixrezo.bookings.privacy.gdpr.consent

import com.ixrezo.bookings.extensions.ObservableOld
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Observable

class ObserveGdprConsentStatusImpl(
    private val getGdprConsentStatus: GetGdprConsentStatus,
    private val gdprConsentRepo: GdprConsentRepo,
    private val abacusConfigDownloadedSubject: Subject<Int>
) : ObserveGdprConsentStatus {

    override fun invoke(): Observable<GdprConsentStatus> {
        // The combiner throws away both values, so each emission only triggers a fresh read, and
        // distinctUntilChanged drops repeats.
        return ObservableOld.combineLatest(
            abacusConfigDownloadedSubject,
            gdprConsentRepo.observeConsented()
        ) { _, _ -> Unit }
            .map { getGdprConsentStatus() }
            .distinctUntilChanged()

    }
}
