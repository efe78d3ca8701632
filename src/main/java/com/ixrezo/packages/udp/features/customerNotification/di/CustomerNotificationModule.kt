/*
 * Supplies the customer notification data source factory as a plain DataSourceFactory, passing the
 * caller's client, input store, scope and mapper straight into its constructor. A new factory is
 * built on every call, so callers that need one shared instance must keep it themselves.
 */
package com.ixrezo.packages.udp.features.customerNotification.di

import com.ixrezo.packages.udp.features.container.orchestration.PackageUDPInputStore
import com.ixrezo.packages.udp.features.customerNotification.data.CustomerNotificationMapper
import com.ixrezo.packages.udp.features.customerNotification.data.PackageUDPCustomerNotificationComponentDataSourceFactory
import factories.DataSourceFactory
import graphql.ApolloClient
import scopes.CoroutineScope

object CustomerNotificationModule {
    fun providePackageUDPCustomerNotificationComponentDataSourceFactory(
        apolloClient: ApolloClient,
        inputStore: PackageUDPInputStore,
        scope: CoroutineScope,
        mapper: CustomerNotificationMapper
    ): DataSourceFactory {
        return PackageUDPCustomerNotificationComponentDataSourceFactory(
            apolloClient,
            inputStore,
            scope,
            mapper,
        )
    }
}
