/*
 * Looks up the device's advertising id info on the injected dispatcher, returning null instead of
 * throwing when the lookup raises any Exception.
 */
package com.ixrezo.bookings.analyticsServiceUtils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AdvertisingIdClientHelper(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun getAdId() = withContext(dispatcher) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            null
        }
    }
}
