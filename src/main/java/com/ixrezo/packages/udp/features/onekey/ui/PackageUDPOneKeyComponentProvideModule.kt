/*
 * Provides the OneKey composer singleton as a wildcard-typed ComponentComposer.
 */
package com.ixrezo.packages.udp.features.onekey.ui

import b42.ComponentComposer

class PackageUDPOneKeyComponentProvideModule {
    fun providePackageUDPOneKeyComponentComposer(): ComponentComposer<*> = PackageUDPOneKeyComponentComposer
}
