/*
 * Assembles the free-cancellation data source factory from its four dependencies. It exposes the
 * result only through the DataSourceFactory interface, so callers cannot reach the concrete type.
 */
package com.ixrezo.packages.udp.features.freeCancellation.di

import com.ixrezo.packages.udp.features.container.orchestration.PackageUDPInputStore
import com.ixrezo.packages.udp.features.freeCancellation.data.FreeCancellationMapper
import com.ixrezo.packages.udp.features.freeCancellation.data.PackageUDPFreeCancellationDataSourceFactory
import factories.DataSourceFactory
import oc.c_2
import scoping.CoroutineScope

object FreeCancellationModule {
    /**
     * Creates a new factory on every call. The store passed here supplies the context and primer
     * flow that each created data source later reads.
     */
    fun providePackageUDPFreeCancellationDataSourceFactory(
        apolloClient: c_2,
        inputStore: PackageUDPInputStore,
        scope: CoroutineScope,
        mapper: FreeCancellationMapper
    ): DataSourceFactory {
        return PackageUDPFreeCancellationDataSourceFactory(
            apolloClient = apolloClient,
            store = inputStore,
            scope = scope,
            mapper = mapper
        )
    }
}
