package com.ixrezo.packages.udp.features.freeCancellation.ui

import components.Component
import factories.AssistedFactory
import factories.AssistedParams
import factories.DataSourceFactory

/**
 * Builds a component from optional assisted parameters and a data source factory, returning only
 * the generic Component type.
 */
interface PackageUDPFreeCancellationComponentAssistedFactory : AssistedFactory {
    override fun create(assistedParams: AssistedParams?, dataSourceFactory: DataSourceFactory): Component
}
