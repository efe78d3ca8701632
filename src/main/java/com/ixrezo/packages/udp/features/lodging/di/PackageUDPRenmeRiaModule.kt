/*
 * Builds the lodging component's data source factory from an Apollo client, the shared input
 * store, a coroutine scope and a mapper, and exposes it only as the general DataSourceFactory
 * type.
 */
package com.ixrezo.packages.udp.features.lodging.di

import com.ixrezo.packages.udp.features.container.orchestration.PackageUDPInputStore
import com.ixrezo.packages.udp.features.lodging.data.PackageUDPRenmeRiaComponentDataSourceFactory
import com.ixrezo.packages.udp.features.lodging.data.PackageUDPRenmeRiaMapper
import scope.CoroutineScope
import datasource.DataSourceFactory
import network.ApolloClient

object PackageUDPRenmeRiaModule {

    fun providePackageUDPRenmeRiaComponentDataSourceFactory(
        apolloClient: ApolloClient,
        inputStore: PackageUDPInputStore,
        scope: CoroutineScope,
        mapper: PackageUDPRenmeRiaMapper,
    ): DataSourceFactory {

        // Each call constructs a new factory; the scope argument is handed over as its
        // coroutineScope.
        return PackageUDPRenmeRiaComponentDataSourceFactory(
            apolloClient = apolloClient,
            inputStore = inputStore,
            coroutineScope = scope,
            mapper = mapper,
        )
    }
}
