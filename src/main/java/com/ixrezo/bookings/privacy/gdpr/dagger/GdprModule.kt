/*
 * Binds the privacy interfaces to their implementations for Dagger. The bindings form a chain: the
 * consent-status getter goes into the consent-status observer, that observer goes into the
 * advertising-allowed observer, and that one goes into the ad tracking controller. None of the
 * provider methods has a scope annotation, so Dagger calls them again for each injection.
 */
package com.ixrezo.bookings.privacy.gdpr.dagger

import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.privacy.gdpr.AdTrackingController
import com.ixrezo.bookings.privacy.gdpr.consent.GdprConsentRepo
import com.ixrezo.bookings.privacy.gdpr.consent.GetGdprConsentStatus
import com.ixrezo.bookings.privacy.gdpr.consent.GetGdprConsentStatusImpl
import com.ixrezo.bookings.privacy.gdpr.consent.ObserveGdprConsentStatus
import com.ixrezo.bookings.privacy.gdpr.consent.ObserveGdprConsentStatusImpl
import com.ixrezo.bookings.privacy.gdpr.settings.AdvertisingAllowedRepo
import com.ixrezo.bookings.privacy.gdpr.settings.ObserveAdvertisingAllowed
import com.ixrezo.bookings.privacy.gdpr.settings.ObserveAdvertisingAllowedImpl
import com.ixrezo.bookings.server.OipCookieManager
import com.ixrezo.bookings.utils.WaitForTrackingInitialized
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.subjects.Subject

@Module
class GdprModule {

    @Provides
    fun provideAdTrackerController(observeAdvertisingAllowed: ObserveAdvertisingAllowed, waitForTrackingInitialized: WaitForTrackingInitialized, oipCookieManager: OipCookieManager): AdTrackingController =
        AdTrackingController(observeAdvertisingAllowed, waitForTrackingInitialized, oipCookieManager)

    @Provides
    fun provideGetGdprConsentStatus(
        gdprConsentRepo: GdprConsentRepo,
        pointOfSaleSource: PointOfSaleSource
    ): GetGdprConsentStatus {
        // The point-of-sale source is passed in with the repository, so the status can depend on
        // both.
        return GetGdprConsentStatusImpl(gdprConsentRepo, pointOfSaleSource)
    }

    @Provides
    fun provideObserveAdvertisingAllowed(
        advertisingAllowedRepo: AdvertisingAllowedRepo,
        gdprConsentStatus: ObserveGdprConsentStatus,
    ): ObserveAdvertisingAllowed {
        return ObserveAdvertisingAllowedImpl(advertisingAllowedRepo, gdprConsentStatus)
    }

    /**
     * Dagger needs a binding for Subject<Int> somewhere in the component graph, or the graph fails
     * to compile.
     */
    @Provides
    fun provideObserveGdprConsentStatus(
        gdprConsentRepo: GdprConsentRepo,
        getGdprConsentStatus: GetGdprConsentStatus,
        abacusConfigDownloadedSubject: Subject<Int>
    ): ObserveGdprConsentStatus {
        // Arguments follow the constructor's order, which differs from this method's parameter
        // order.
        return ObserveGdprConsentStatusImpl(getGdprConsentStatus, gdprConsentRepo, abacusConfigDownloadedSubject)
    }
}
