/*
 * Dagger module that wires the container's object graph. It builds a singleton orchestrator from
 * the SavedStateHandle and takes the input store from that orchestrator. The same store is exposed
 * as PriceSummaryAction. It also builds a singleton ComponentRepository from a component factory
 * and the components store.
 */
package com.ixrezo.packages.udp.features.container.core

import androidx.lifecycle.SavedStateHandle
import com.ixrezo.packages.udp.features.container.orchestration.PackageUDPInputStore
import com.ixrezo.packages.udp.features.container.orchestration.PackageUDPOrchestrator
import dagger.Module
import dagger.Provides
import inputs.PriceSummaryAction
import javax.inject.Singleton
import repository.ComponentFactory
import repository.ComponentRepository
import repository.ComponentsStore
import repository.DataSourceFactory

@Module
class PackageUDPContainerProvidesModule {

    @Provides
    @Singleton
    fun providePackageUDPOrchestrator(savedStateHandle: SavedStateHandle): PackageUDPOrchestrator {
        return PackageUDPOrchestrator(savedStateHandle)
    }

    @Provides
    @Singleton
    fun providePackageUDPInputStore(orchestrator: PackageUDPOrchestrator): PackageUDPInputStore {
        // The input store is created by the orchestrator rather than built here, which ties the
        // two singletons together.
        return orchestrator.createInputStore()
    }

    @Provides
    @Singleton
    fun provideInputStore(
        packageUDPInputStore: PackageUDPInputStore
    ): PriceSummaryAction {
        return packageUDPInputStore
    }

    /**
     * Unscoped, so each injection gets a new ComponentFactory that wraps the multibound
     * assisted-factory and data-source maps, both keyed by string.
     */
    @Provides
    fun provideComponentAssistedFactoryAdapter(
        assistedFactoryMap: Map<String, @JvmSuppressWildcards Any>,
        dataSourceFactoryMap: Map<String, @JvmSuppressWildcards DataSourceFactory>,
    ): ComponentFactory {
        return ComponentFactory(assistedFactoryMap, dataSourceFactoryMap)
    }

    @Provides
    @Singleton
    fun provideComponentRepositoryImpl(
        componentFactory: ComponentFactory,
        componentsStore: ComponentsStore
    ): ComponentRepository {
        return ComponentRepository(componentFactory, componentsStore)
    }
}
