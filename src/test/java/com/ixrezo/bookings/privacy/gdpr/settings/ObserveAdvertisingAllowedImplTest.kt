package com.ixrezo.bookings.privacy.gdpr.settings

import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider
import com.ixrezo.bookings.privacy.gdpr.consent.GdprConsentRepo
import com.ixrezo.bookings.privacy.gdpr.consent.GdprConsentStatus
import com.ixrezo.bookings.privacy.gdpr.consent.GetGdprConsentStatus
import com.ixrezo.bookings.privacy.gdpr.consent.ObserveGdprConsentStatusImpl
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
    private var status = GdprConsentStatus.CONSENTED
    private val consented = BehaviorSubject.createDefault(true)
    private val consentRepo = object : GdprConsentRepo {
        override fun observeConsented(): Observable<Boolean> = consented
    }
    private val getStatus = object : GetGdprConsentStatus {
        override fun invoke() = status
    }

    @Test
    fun followsTheStoredChoiceOnlyWhileConsentedAndWaitsForTheAbacusConfig() {
        val abacusDownloaded = PublishSubject.create<Int>()
        val repo = AdvertisingAllowedRepoImpl(persistence)
        val observe = ObserveAdvertisingAllowedImpl(
            repo,
            ObserveGdprConsentStatusImpl(getStatus, consentRepo, abacusDownloaded)
        )
        val seen = observe().test()
        seen.assertNoValues()

        abacusDownloaded.onNext(1)
        repo.setAllowed(false)
        status = GdprConsentStatus.NO_CONSENT
        consented.onNext(false)
        status = GdprConsentStatus.NOT_AVAILABLE
        abacusDownloaded.onNext(2)

        seen.assertValues(
            AdvertisingAllowedStatus.ALLOWED,
            AdvertisingAllowedStatus.NOT_ALLOWED,
            AdvertisingAllowedStatus.NOT_APPLICABLE
        )
        assertEquals(false, stored["ADVERTISING_ALLOWED"])
    }
}
