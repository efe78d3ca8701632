/*
 * Contract for saving the advertising preference and streaming its values.
 */
package com.ixrezo.bookings.privacy.gdpr.settings

import io.reactivex.rxjava3.core.Observable

interface AdvertisingAllowedRepo {
    fun setAllowed(allowed: Boolean)
    fun observeAllowed(): Observable<Boolean>
}
