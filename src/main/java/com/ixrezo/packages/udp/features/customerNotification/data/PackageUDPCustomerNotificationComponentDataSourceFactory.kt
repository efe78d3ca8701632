/*
 * Builds one data source for each call to create. Each one is an observed query fed by the input
 * store's context and primers, wrapped in a primer-aware reactive data source that uses the
 * customer-notification fetch policy. All data sources from one factory share its client, store,
 * scope and mapper.
 */
package com.ixrezo.packages.udp.features.customerNotification.data

import com.ixrezo.packages.udp.core.data.PackageUDPFetchPolicies
import com.ixrezo.packages.udp.core.datasource.PrimerAwareReactiveQueryDataSource
import com.ixrezo.packages.udp.features.container.orchestration.PackageUDPInputStore
import components.DataSource
import factories.DataSourceFactory
import graphql.ApolloClient
import scopes.CoroutineScope

class PackageUDPCustomerNotificationComponentDataSourceFactory(
    val apolloClient: ApolloClient,
    override val store: PackageUDPInputStore,
    val scope: CoroutineScope,
    private val mapper: CustomerNotificationMapper
) : DataSourceFactory {

    override fun <T> create(componentId: String?): DataSource<T> {
        val observedQuery = PackageUDPCustomerNotificationObservedQuery(
            contextInput = store.context,
            mapper = mapper,
            componentScope = scope,
            primersFlow = store.primers
        )

        val dataSource = PrimerAwareReactiveQueryDataSource(
            apolloClient = apolloClient,
            query = observedQuery,
            componentScope = scope,
            fetchPolicy = PackageUDPFetchPolicies.CUSTOMER_NOTIFICATION
        )

        // Generics are erased, so this cast is not checked here; a caller that asks for the wrong
        // T fails only where it later uses the data.
        @Suppress("UNCHECKED_CAST")
        return dataSource as DataSource<T>
    }
}
