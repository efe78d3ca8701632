/*
 * Persists the advertising preference and mirrors it in a BehaviorSubject. The subject starts from
 * the stored value, and each setAllowed call writes storage and then pushes the new value.
 * Subscribers get the current value at once and every later change.
 */
package com.ixrezo.bookings.privacy.gdpr.settings

import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class AdvertisingAllowedRepoImpl(
    private val persistenceProvider: PersistenceProvider
) : AdvertisingAllowedRepo {

    /**
     * Read from storage once, at construction, and defaults to true when nothing was saved under
     * the key.
     */
    private val allowed = BehaviorSubject.createDefault(
        persistenceProvider.getBoolean("ADVERTISING_ALLOWED", true)
    )

    override fun setAllowed(advertisingAllowed: Boolean) {
        persistenceProvider.putBoolean("ADVERTISING_ALLOWED", advertisingAllowed)
        allowed.onNext(advertisingAllowed)
    }

    override fun observeAllowed(): Observable<Boolean> = allowed
}
