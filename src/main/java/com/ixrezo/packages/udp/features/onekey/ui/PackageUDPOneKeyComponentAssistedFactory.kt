/*
 * Declares the factory contract that builds the OneKey component from optional assisted params and
 * a data source factory.
 */
package com.ixrezo.packages.udp.features.onekey.ui

import a42.Component
import g42.ComponentFactory
import g42.AssistedParams
import g42.DataSourceFactory

interface PackageUDPOneKeyComponentAssistedFactory : ComponentFactory {
    override fun create(
        params: AssistedParams?,
        dataSourceFactory: DataSourceFactory,
    ): Component
}
