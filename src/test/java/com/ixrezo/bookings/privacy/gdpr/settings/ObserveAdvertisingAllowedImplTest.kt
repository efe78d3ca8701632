/*
 * Checks the advertising-allowed stream assembled through the GDPR module from the stored choice,
 * the consent subject, the point of sale and the abacus-downloaded signal. Nothing is emitted
 * until that signal fires. The stream then reports the stored choice and ends at NOT_APPLICABLE
 * once consent is withdrawn and the site no longer uses GDPR. The stored choice is written through
 * the repo into the in-memory persistence map.
 */
package com.ixrezo.bookings.privacy.gdpr.settings

import com.ixrezo.bookings.androidcommon.pos.IPointOfSale
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider
import com.ixrezo.bookings.privacy.gdpr.consent.GdprConsentRepo
import com.ixrezo.bookings.privacy.gdpr.dagger.GdprModule
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class ObserveAdvertisingAllowedImplTest {

    private val stored = mutableMapOf<String, Boolean>()
    private val persistence = object : PersistenceProvider {
        override fun getBoolean(key: String, defaultValue: Boolean) = stored[key] ?: defaultValue
        override fun putBoolean(key: String, value: Boolean) {
            stored[key] = value
        }
    }
    /**
     * Read on every isGdprEnabled call, so flipping it changes what the next status lookup sees.
     * Here the next lookup follows the second abacusDownloaded emission.
     */
    private var gdprSite = true
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so consent starts out as
     * given.
     */
    private val consented = BehaviorSubject.createDefault(true)
    private val consentRepo = object : GdprConsentRepo {
        override fun observeConsented(): Observable<Boolean> = consented
    }
    private val pointOfSaleSource = PointOfSaleSource {
        object : IPointOfSale {
            override fun isGdprEnabled() = gdprSite
            override fun getTwoLetterCountryCode() = "GB"
            override fun getLocaleIdentifier() = "en_GB"
            override fun getUrl() = "https://www.example.co.uk"
            override fun shouldShowRewards() = true
        }
    }

    @Test
    fun followsTheStoredChoiceOnlyWhileConsentedAndWaitsForTheAbacusConfig() {
        // A PublishSubject holds no value, so no status is computed until the test emits. The
        // emitted numbers themselves are not asserted on.
        val abacusDownloaded = PublishSubject.create<Int>()
        val repo = AdvertisingAllowedRepoImpl(persistence)
        val module = GdprModule()
        val observe = module.provideObserveAdvertisingAllowed(
            repo,
            module.provideObserveGdprConsentStatus(
                consentRepo,
                module.provideGetGdprConsentStatus(consentRepo, pointOfSaleSource),
                abacusDownloaded
            )
        )
        // Subscribes before any emission, and assertNoValues shows the stream waits for the config
        // signal.
        val seen = observe().test()
        seen.assertNoValues()

        // The first emission, with nothing stored, gives ALLOWED, and setAllowed(false) then gives
        // NOT_ALLOWED. The exact three-value assertion shows the remaining steps together add only
        // NOT_APPLICABLE.
        abacusDownloaded.onNext(1)
        repo.setAllowed(false)
        consented.onNext(false)
        gdprSite = false
        abacusDownloaded.onNext(2)

        seen.assertValues(
            AdvertisingAllowedStatus.ALLOWED,
            AdvertisingAllowedStatus.NOT_ALLOWED,
            AdvertisingAllowedStatus.NOT_APPLICABLE
        )
        // The choice is persisted under the ADVERTISING_ALLOWED key.
        assertEquals(false, stored["ADVERTISING_ALLOWED"])
    }
}
