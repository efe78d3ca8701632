package com.ixrezo.bookings.privacy.gdpr.consent

import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource

/**
 * Reads the GDPR consent status now: not available where the point of sale is outside the GDPR,
 * else the user's latest consent choice (no consent until the repo has given one).
 */
class GetGdprConsentStatusImpl(
    gdprConsentRepo: GdprConsentRepo,
    private val pointOfSaleSource: PointOfSaleSource
) : GetGdprConsentStatus {

    @Volatile
    private var consented = false

    init {
        // Subscribed before any status observer, so each change is held here before they re-read.
        gdprConsentRepo.observeConsented().subscribe { consented = it }
    }

    override fun invoke(): GdprConsentStatus = when {
        !pointOfSaleSource.pointOfSale.isGdprEnabled -> GdprConsentStatus.NOT_AVAILABLE
        consented -> GdprConsentStatus.CONSENTED
        else -> GdprConsentStatus.NO_CONSENT
    }
}
