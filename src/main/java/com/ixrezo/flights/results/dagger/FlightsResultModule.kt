package com.ixrezo.flights.results.dagger

import com.ixrezo.flights.results.common.UrlTracker
import com.ixrezo.flights.results.common.UrlTrackerImpl
import com.ixrezo.flights.results.common.logger.Logger
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/** Flights results bindings: the tracking URL sender. */
@Module
class FlightsResultModule {

    @Provides
    fun provideUrlTracker(httpClient: OkHttpClient, logger: Logger): UrlTracker = UrlTrackerImpl(httpClient, logger)
}
