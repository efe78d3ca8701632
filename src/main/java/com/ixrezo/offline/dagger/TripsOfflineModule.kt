/*
 * Supplies the offline-trips dependencies: wraps the injected PowerManager in a device state
 * provider, builds a coroutine scope for background refresh, and exposes two implementations
 * through their interfaces by returning the injected instance itself.
 */
package com.ixrezo.offline.dagger

import android.os.PowerManager
import com.ixrezo.offline.BackgroundRefreshErrorHandler
import com.ixrezo.offline.TripsOfflineDataFetchHandler
import com.ixrezo.offline.sdui.TripsOfflineDataFetchHandlerImpl
import com.ixrezo.offline.template.OfflineTripsTemplateManager
import com.ixrezo.offline.template.OfflineTripsTemplateManagerImpl
import com.ixrezo.offline.util.DeviceStateProvider
import com.ixrezo.offline.util.DeviceStateProviderImpl
import d75.x2_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class TripsOfflineModule {

    fun provideDeviceStateProvider(powerManager: PowerManager): DeviceStateProvider {
        return DeviceStateProviderImpl(powerManager)
    }

    fun provideOfflineAppBackgroundRefreshScope(coroutineDispatcher: CoroutineDispatcher, exceptionHandler: BackgroundRefreshErrorHandler): CoroutineScope {
        // The dispatcher and the error handler are added as context elements to the value from
        // x2_2.b(null), and the scope is built from that combined context.
        val job = x2_2.b(null).plus(coroutineDispatcher).plus(exceptionHandler)
        return CoroutineScope(job)
    }

    fun provideOfflineTripsTemplateManager(
        impl: OfflineTripsTemplateManagerImpl
    ): OfflineTripsTemplateManager = impl

    fun provideSDUIDataFetchHandler(
        impl: TripsOfflineDataFetchHandlerImpl
    ): TripsOfflineDataFetchHandler = impl
}
