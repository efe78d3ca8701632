/*
 * Builds the data source for the price-change component. Each create call returns a new
 * PrimerAwareReactiveQueryDataSource backed by a new PackageUDPPriceChangeObservedQuery. That
 * query draws its context, current price token flow and primers from the shared input store, and
 * the data source uses the PRICE_CHANGE fetch policy.
 */
package com.ixrezo.packages.udp.features.priceChange.data

import module.ModuleLevel
import com.ixrezo.packages.udp.core.data.PackageUDPFetchPolicies
import com.ixrezo.packages.udp.core.datasource.PrimerAwareReactiveQueryDataSource
import com.ixrezo.packages.udp.features.container.orchestration.PackageUDPInputStore
import d42.a_2
import factory.DataSourceFactory
import oc.c_2

internal class PackageUDPPriceChangeComponentDataSourceFactory(
    override val apolloClient: c_2,
    override val store: PackageUDPInputStore,
    override val scope: a_2,
    private val mapper: PriceChangeMapper,
) : DataSourceFactory {

    /**
     * Every call builds a fresh observed query, so returned data sources share only the client,
     * scope, store and mapper.
     */
    override fun <T> create(componentId: String?): ModuleLevel<T> =
        PrimerAwareReactiveQueryDataSource(
            apolloClient = apolloClient,
            observedQuery = PackageUDPPriceChangeObservedQuery(
                contextInput = store.context,
                mapper = mapper,
                priceTokenFlow = store.currentPriceTokenFlow,
                componentScope = scope,
                primersFlow = store.primers,
            ),
            scope = scope,
            fetchPolicy = PackageUDPFetchPolicies.PRICE_CHANGE,
        )
}
