/*
 * Provider functions that each build one dependency from their parameters. The orchestrator is
 * built from the context provider, template state and registry. Its createInputStore then supplies
 * the HomeInputStore that both data source factories read. The factories go into the assisted
 * factory's map, which with the components store yields the repository. So construction must run
 * in that order: orchestrator, input store, data source factories, assisted factory, repository.
 */
package com.ixrezo.homecontainer.di

import collector.DataResult
import collector.StateCollector
import com.apollographql.apollo3.ApolloClient
import com.eg.android.core.template.models.TemplateState
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.homecontainer.aerofoil.data.factory.AerofoilDataSourceFactory
import com.ixrezo.homecontainer.container.HomeInputStore
import com.ixrezo.homecontainer.container.HomeOrchestrator
import com.ixrezo.homecontainer.mojo.networking.MojoDataSourceFactory
import components.ComponentRepository
import components.ComponentsStore
import components.DataSourceFactory
import components.DiComponentAssistedFactory
import components.DiComponentRepository
import contextinput.AncillaryRequest
import core.StateHolder
import core.StateStore
import defaultcomponents.DefaultComponentsObserver
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit
import templates.TemplateComponentRegistry

object HomeContainerDI {
    /**
     * Builds the Apollo-backed factory. It shares the input store and scope with the
     * Retrofit-backed factory below.
     */
    fun provideMojoComponentDataSourceFactory(
        apolloClient: ApolloClient,
        inputStore: HomeInputStore,
        scope: CoroutineScope,
    ): DataSourceFactory =
        MojoDataSourceFactory(apolloClient, inputStore, scope)

    fun provideAerofoilComponentDataSourceFactory(
        retrofit: Retrofit,
        inputStore: HomeInputStore,
        scope: CoroutineScope,
    ): DataSourceFactory =
        AerofoilDataSourceFactory(retrofit, inputStore, scope)

    fun providesComponentAssistedFactory(
        assistedFactoryMap: Map<String, @JvmSuppressWildcards Any>,
        dataSourceFactoryMap: Map<String, @JvmSuppressWildcards DataSourceFactory>,
    ): DiComponentAssistedFactory = DiComponentAssistedFactory(assistedFactoryMap, dataSourceFactoryMap)

    fun provideComponentRepository(
        componentFactory: DiComponentAssistedFactory,
        componentsStore: ComponentsStore,
    ): ComponentRepository =
        DiComponentRepository(componentFactory, componentsStore)

    /**
     * Wraps the DataResult store in a StateHolder before the observer receives it.
     */
    fun provideDefaultComponentsStateObserver(
        stateHolder: StateStore<DataResult>,
        componentsStore: ComponentsStore,
    ): StateCollector<*> =
        DefaultComponentsObserver(StateHolder(stateHolder), componentsStore)

    fun provideHomeOrchestrator(
        contextInputProvider: AncillaryRequest,
        scope: CoroutineScope,
        productFlavourFeatureConfig: ProductFlavourFeatureConfig,
        templateStateHolder: StateStore<TemplateState>,
        templateComponentRegistry: TemplateComponentRegistry,
    ): HomeOrchestrator {
        return HomeOrchestrator(
            contextInputProvider = contextInputProvider,
            scope = scope,
            templateStateHolder = templateStateHolder,
            templateComponentRegistry = templateComponentRegistry,
            productFlavourFeatureConfig = productFlavourFeatureConfig,
        )
    }

    /**
     * Each call returns a new HomeInputStore, but all of them read the orchestrator's same flows.
     */
    fun provideHomeInputStore(homeOrchestrator: HomeOrchestrator): HomeInputStore {
        return homeOrchestrator.createInputStore()
    }
}
