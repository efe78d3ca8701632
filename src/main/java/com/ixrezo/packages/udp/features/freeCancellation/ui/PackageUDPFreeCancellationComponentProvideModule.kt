/*
 * Returns the same free-cancellation composer object each time, as a star-projected
 * ComponentComposer.
 */
package com.ixrezo.packages.udp.features.freeCancellation.ui

import composers.ComponentComposer

class PackageUDPFreeCancellationComponentProvideModule {

    fun providePackageUDPFreeCancellationComponentComposer(): ComponentComposer<*> {
        return PackageUDPFreeCancellationComponentComposer
    }
}
