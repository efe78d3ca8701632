package com.ixrezo.packages.udp.features.freeCancellation.data

import com.ixrezo.packages.udp.core.data.PackageUDPFetchPolicies
import com.ixrezo.packages.udp.core.datasource.PrimerAwareReactiveQueryDataSource
import com.ixrezo.packages.udp.features.container.orchestration.PackageUDPInputStore
import components.DataSource
import factories.DataSourceFactory
import oc.c_2
import scoping.CoroutineScope

/**
 * DataSourceFactory for Package UDP Free Cancellation component.
 *
 * This factory is "primer-aware" - it creates data sources that:
 * 1. Observe DynamicPrimers from PackageUDPInputStore
 * 2. React when flight content primers appear
 * 3. Execute the GraphQL query built from the primer
 */
class PackageUDPFreeCancellationDataSourceFactory(
    val apolloClient: c_2,
    override val store: PackageUDPInputStore,
    val scope: CoroutineScope,
    private val mapper: FreeCancellationMapper
) : DataSourceFactory {

    /**
     * componentId is ignored. Each call builds a new query and data source, and reads the store's
     * context once, at this moment.
     */
    override fun <T : Any> create(componentId: String?): DataSource<T> {
        val query = PackageUDPFreeCancellationObservedQuery(
            contextInput = store.getContext(),
            mapper = mapper,
            componentScope = scope,
            primersFlow = store.primers
        )

        // Uses the FLIGHTS fetch policy rather than one of its own.
        return PrimerAwareReactiveQueryDataSource(
            apolloClient = apolloClient,
            query = query,
            scope = scope,
            fetchPolicy = PackageUDPFetchPolicies.FLIGHTS
        )
    }
}
