/*
 * Dagger module that binds ComponentsProvider to ComponentRepository as a singleton, so every
 * request for the provider gets the repository instance.
 */
package com.ixrezo.packages.udp.features.container.core

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import repository.ComponentRepository
import repository.ComponentsProvider

@Module
abstract class PackageUDPContainerBindModule {

    @Binds
    @Singleton
    abstract fun bindComponentsProvider(componentRepository: ComponentRepository): ComponentsProvider
}
