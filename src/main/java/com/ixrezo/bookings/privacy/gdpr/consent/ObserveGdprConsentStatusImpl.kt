package com.ixrezo.bookings.privacy.gdpr.consent

import com.ixrezo.bookings.extensions.ObservableOld
import uy0.e_2
import vx0.q_2

class ObserveGdprConsentStatusImpl(
    private val getGdprConsentStatus: GetGdprConsentStatus,
    private val gdprConsentRepo: GdprConsentRepo,
    private val abacusConfigDownloadedSubject: e_2<Int>
) : ObserveGdprConsentStatus {

    /**
     * Nothing is emitted until both sources have emitted once. Their values are ignored, each
     * change re-reads the status, and repeated statuses are dropped.
     */
    override fun invoke(): q_2<GdprConsentStatus> {
        return ObservableOld.combineLatest(
            abacusConfigDownloadedSubject,
            gdprConsentRepo.observeConsented()
        ) { _, _ -> Unit }
            .map { getGdprConsentStatus() }
            .distinctUntilChanged()

    }
}
