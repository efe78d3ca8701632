/*
 * Supplies PackageUDPPriceSummaryComponentComposer as a ComponentComposer through a single
 * provider method.
 */
package com.ixrezo.packages.udp.features.priceSummary.ui

import componentregistry.ComponentComposer

class PackageUDPPriceSummaryComponentProvideModule {

    fun providePackageUDPPriceSummaryComponentComposer(): ComponentComposer<*> {
        return PackageUDPPriceSummaryComponentComposer
    }
}
