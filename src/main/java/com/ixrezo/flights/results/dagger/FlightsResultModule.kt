/*
 * Dagger provides both bindings without a scope, so each injection calls these methods again and
 * builds a new instance from the client and logger the graph already holds.
 */
package com.ixrezo.flights.results.dagger

import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.flights.network.search.MesoEventCollectorDataSource
import com.ixrezo.flights.results.common.UrlTracker
import com.ixrezo.flights.results.common.UrlTrackerImpl
import com.ixrezo.flights.results.common.logger.Logger
import dagger.Module
import dagger.Provides
import httpclient.HttpClientProvider
import okhttp3.OkHttpClient

/** Flights results bindings: the tracking URL sender and the beacon data source. */
@Module
class FlightsResultModule {

    /**
     * UrlTrackerImpl gets the shared OkHttpClient and the flights Logger, while callers depend
     * only on the UrlTracker interface.
     */
    @Provides
    fun provideUrlTracker(httpClient: OkHttpClient, logger: Logger): UrlTracker = UrlTrackerImpl(httpClient, logger)

    /**
     * The remote logger may be null and is handed straight to the data source.
     */
    @Provides
    @JvmName("provideMesoEventCollectorProvider\$flights_release")
    internal fun provideMesoEventCollectorProvider(httpClientProvider: HttpClientProvider, remoteLogger: RemoteLogger?): MesoEventCollectorDataSource =
        MesoEventCollectorDataSource(httpClientProvider, remoteLogger)
}
