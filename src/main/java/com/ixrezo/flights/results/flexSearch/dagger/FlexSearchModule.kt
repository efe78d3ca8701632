/*
 * Dagger module that binds the flex-search query provider interface to
 * FlightsFlexSearchQueryProviderImpl.
 */
package com.ixrezo.flights.results.flexSearch.dagger

import com.ixrezo.flights.results.dagger.FlightsResultScope
import com.ixrezo.flights.results.flexSearch.domain.FlexSearchQueryProvider
import com.ixrezo.flights.results.flexSearch.domain.FlightsFlexSearchQueryProviderImpl
import dagger.Module
import dagger.Provides
import hp.FlexibleDiscoverySearchQuery

@Module
class FlexSearchModule {

    /**
     * The scope annotation makes Dagger reuse a single provider instance for the lifetime of the
     * component carrying that scope.
     */
    @FlightsResultScope
    @Provides
    fun provideFlexSearchQueryProvider(flightsFlexSearchQueryProviderImpl: FlightsFlexSearchQueryProviderImpl): FlexSearchQueryProvider<FlexibleDiscoverySearchQuery?> {
        return flightsFlexSearchQueryProviderImpl
    }

}
