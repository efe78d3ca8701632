/*
 * Dagger builds a new ad beacon data source from the HTTP client provider and a possibly null
 * remote logger each time one is injected, since no scope is set.
 */
package com.ixrezo.packages.hotels.details

import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.hotels.utils.MesoEventCollectorDataSource
import dagger.Module
import dagger.Provides
import httpclient.HttpClientProvider

/** The package hotel details bindings: the ad beacon data source. */
@Module
class PackagesHotelDetailFragmentModule {

    @Provides
    @JvmName("provideMesoEventCollectorProvider\$packages_release")
    internal fun provideMesoEventCollectorProvider(httpClientProvider: HttpClientProvider, remoteLogger: RemoteLogger?): MesoEventCollectorDataSource =
        MesoEventCollectorDataSource(httpClientProvider, remoteLogger)
}
