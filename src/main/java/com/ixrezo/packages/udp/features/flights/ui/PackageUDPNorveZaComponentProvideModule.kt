/*
 * Returns the same PackageUDPNorveZaComponentComposer reference on every call, typed as a
 * ComponentComposer with a star-projected state type.
 */
package com.ixrezo.packages.udp.features.flights.ui

import composers.ComponentComposer

/**
 * Provides the component composer for PackageUDPNorveZaComponent.
 */
class PackageUDPNorveZaComponentProvideModule {

    fun providePackageUDPNorveZaComponentComposer(): ComponentComposer<*> {
        return PackageUDPNorveZaComponentComposer
    }
}
