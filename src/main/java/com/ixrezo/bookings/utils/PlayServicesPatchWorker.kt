package com.ixrezo.bookings.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

/**
 * Brings the device's security provider (TLS) up to date through Google Play services, so that
 * the app's network calls use a patched provider.
 */
class PlayServicesPatchWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    /**
     * Fails where Play services is missing or can't patch the provider; the app then keeps the
     * platform's provider.
     */
    override fun doWork(): Result = try {
        ProviderInstaller.installIfNeeded(applicationContext)
        Result.success()
    } catch (e: GooglePlayServicesRepairableException) {
        Result.failure()
    } catch (e: GooglePlayServicesNotAvailableException) {
        Result.failure()
    }
}
