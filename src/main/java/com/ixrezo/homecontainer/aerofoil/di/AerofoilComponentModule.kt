/*
 * Binds the aerofoil composer to the general ComponentComposer type by returning the injected
 * instance unchanged.
 */
package com.ixrezo.homecontainer.aerofoil.di

import b42.ComponentComposer
import com.ixrezo.homecontainer.aerofoil.ui.AerofoilComponentComposer

class AerofoilComponentModule {
    fun provideAerofoilComponentComposer(
        aerofoilComponentComposer: AerofoilComponentComposer
    ): ComponentComposer<*> {
        return aerofoilComponentComposer
    }
}
