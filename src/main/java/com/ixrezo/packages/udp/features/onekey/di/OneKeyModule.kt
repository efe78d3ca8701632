/*
 * Supplies the OneKey banner's DataSourceFactory by building a
 * PackageUDPOneKeyComponentDataSourceFactory from the Apollo client, input store, component scope
 * and query mapper it is given.
 */
package com.ixrezo.packages.udp.features.onekey.di

import com.ixrezo.packages.udp.features.container.orchestration.PackageUDPInputStore
import com.ixrezo.packages.udp.features.onekey.data.OneKeyBannerQueryMapper
import com.ixrezo.packages.udp.features.onekey.data.PackageUDPOneKeyComponentDataSourceFactory
import d42.ComponentScope
import g42.DataSourceFactory
import oc.ApolloClient

internal object OneKeyModule {
    /**
     * Returns a new factory on every call; nothing is cached here.
     */
    fun providePackageUDPOneKeyComponentDataSourceFactory(
        apolloClient: ApolloClient,
        inputStore: PackageUDPInputStore,
        scope: ComponentScope,
        mapper: OneKeyBannerQueryMapper,
    ): DataSourceFactory = PackageUDPOneKeyComponentDataSourceFactory(apolloClient, inputStore, scope, mapper)
}
