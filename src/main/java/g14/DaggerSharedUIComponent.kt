/*
 * Wires the shared UI's providers into one object: the factory takes eighteen arguments and the
 * private constructor keeps them, and most getters hand an argument back as given. Two values are
 * built here instead: an Apollo client pointed at the experience API's server URL, and a store
 * chain built on that client (ApolloGraphQlStore over ApolloQueryStore over GraphQlRepository).
 * Both are lazy, so nothing is built until graphQLClient() or a service needing the store is first
 * called; from then on every caller gets the same instance. The common component can make any
 * number of ApiService objects, and every one of them works against that single store.
 */
package g14

import analytics.AnalyticsProvider
import android.content.Context
import api.ApiService
import app.graphql.ApolloGraphQlStore
import app.graphql.ApolloQueryStore
import app.graphql.GraphQlRepository
import app.graphql.GraphQlStore
import calnovan.viewmodel.DefaultFactory
import calnovan.viewmodel.DefaultMutationHandlerFactory
import calnovan.viewmodel.Factory
import calnovan.viewmodel.MutationHandlerFactory
import calnovan.viewmodel.MutationViewModelFactory
import calnovan.viewmodel.MutationViewModelFactoryImpl
import calnovan.viewmodel.QueryControllerFactory
import calnovan.viewmodel.QueryControllerFactoryImpl
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.ConcurrencyInfo
import com.apollographql.apollo3.api.Mutation
import com.eg.calnovan.providers.TelemetryProvider
import experiments.ExperimentProvider
import lifecycle.LifecycleEventProvider
import performance.PerformanceTracker
import provider.ContextInputProvider
import providers.ApolloInterceptorsProvider
import providers.ClientInfoProvider
import providers.ExperienceApiProvider
import providers.HttpClientProvider
import providers.IxveLorTracker
import signals.EgSignalProvider
import signals.SignalProvider
import tracking.PerformanceTrackable
import tracking.TrackingProvider
import ts0.EgExperimentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The shared UI's component, in the form Dagger generates for [SharedUIComponent]: it holds the
 * providers it is created with; its one GraphQL client (to the experience API's server) and the
 * store over it are made on first use, and each common component's services share them.
 */
@Suppress("LongParameterList")
class DaggerSharedUIComponent private constructor(
    private val clientInfoProvider: ClientInfoProvider,
    private val signalProvider: SignalProvider,
    private val egSignalProvider: EgSignalProvider,
    private val experimentProvider: ExperimentProvider,
    private val egExperimentProvider: EgExperimentProvider,
    private val contextInputProvider: ContextInputProvider,
    private val httpClientProvider: HttpClientProvider,
    private val experienceApiProvider: ExperienceApiProvider,
    private val trackingProvider: TrackingProvider,
    private val analyticsProvider: AnalyticsProvider,
    private val telemetryProvider: TelemetryProvider,
    private val remoteLoggerTelemetryProvider: TelemetryProvider,
    private val apolloInterceptorsProvider: ApolloInterceptorsProvider,
    private val performanceTrackerProvider: PerformanceTracker,
    private val performanceTrackableProvider: PerformanceTrackable,
    private val ixveLorTracker: IxveLorTracker,
    private val lifecycleEventProvider: LifecycleEventProvider,
    @Suppress("unused") private val applicationContext: Context,
) : SharedUIComponent {

    /**
     * Kotlin's default lazy is synchronized, so two threads reading this first still build one
     * client; serverUrl() is read only at that moment, and a later change of URL doesn't reach
     * this client.
     */
    private val graphQLClient by lazy {
        // The client's scope stands in its execution context, where GraphQlRepository launches a
        // mutation's refetches.
        ApolloClient.Builder().serverUrl(experienceApiProvider.serverUrl())
            .addExecutionContext(ConcurrencyInfo(Dispatchers.IO, CoroutineScope(Dispatchers.IO))).build()
    }

    /**
     * Reading store forces graphQLClient as well, since the repository is built on it;
     * experienceApiProvider is handed to the repository too.
     */
    private val store by lazy { ApolloGraphQlStore(ApolloQueryStore(GraphQlRepository(graphQLClient, experienceApiProvider))) }

    /**
     * One CommonComponent lives as long as this component; the ApiService objects its create()
     * returns hold no state of their own and read the shared store and contextInputProvider from
     * the enclosing component.
     */
    private val commonComponent = object : ApiService.CommonComponent {
        override fun create(): ApiService = object : ApiService {
            // Each call makes a new factory over the shared store; the type parameter D isn't used
            // in the body, so every mutation type gets the same kind of factory.
            override fun <D : Mutation.Data> mutationHandlerFactory(): MutationHandlerFactory = DefaultMutationHandlerFactory(store)

            override fun mutationViewModelFactory(): MutationViewModelFactory = MutationViewModelFactoryImpl(store)

            // Unlike the factories around it, DefaultFactory is made without the store.
            override fun resultViewModelFactory(): Factory = DefaultFactory()

            override fun viewModelFactory(): QueryControllerFactory = QueryControllerFactoryImpl(store)

            override fun contextInputProvider(): ContextInputProvider = contextInputProvider

            // Returns the shared store instance itself, so callers of this work on the same object
            // as the factories above.
            override fun sharedUIRepo(): GraphQlStore = store
        }
    }

    override fun commonComponent(): ApiService.CommonComponent = commonComponent
    override fun analyticsProvider(): AnalyticsProvider = analyticsProvider
    override fun httpClientProvider(): HttpClientProvider = httpClientProvider
    override fun telemetryProvider(): TelemetryProvider = telemetryProvider
    /**
     * The client the store is built on; calling this first builds the client but not the store.
     */
    override fun graphQLClient(): ApolloClient = graphQLClient
    override fun egSignalProvider(): EgSignalProvider = egSignalProvider
    override fun remoteLoggerTelemetryProvider(): TelemetryProvider = remoteLoggerTelemetryProvider
    override fun experimentProvider(): ExperimentProvider = experimentProvider
    override fun trackingProvider(): TrackingProvider = trackingProvider
    override fun performanceTrackerProvider(): PerformanceTracker = performanceTrackerProvider
    override fun performanceTrackableProvider(): PerformanceTrackable = performanceTrackableProvider
    override fun lifecycleEventProvider(): LifecycleEventProvider = lifecycleEventProvider
    override fun clientInfoProvider(): ClientInfoProvider = clientInfoProvider
    override fun signalProvider(): SignalProvider = signalProvider
    override fun egExperimentProvider(): EgExperimentProvider = egExperimentProvider
    override fun contextInputProvider(): ContextInputProvider = contextInputProvider
    override fun ixveLorTracker(): IxveLorTracker = ixveLorTracker

    /**
     * Holds no state, so a single object serves as the factory; each create() returns a new
     * component with its own lazy client and store, so two components never share a client.
     */
    private object FactoryImpl : SharedUIComponent.Factory {
        /**
         * Arguments reach the constructor in declared order; telemetryProvider and
         * remoteLoggerTelemetryProvider share the type TelemetryProvider, so swapping them still
         * compiles.
         */
        override fun create(
            clientInfoProvider: ClientInfoProvider,
            signalProvider: SignalProvider,
            egSignalProvider: EgSignalProvider,
            experimentProvider: ExperimentProvider,
            egExperimentProvider: EgExperimentProvider,
            contextInputProvider: ContextInputProvider,
            httpClientProvider: HttpClientProvider,
            experienceApiProvider: ExperienceApiProvider,
            trackingProvider: TrackingProvider,
            analyticsProvider: AnalyticsProvider,
            telemetryProvider: TelemetryProvider,
            remoteLoggerTelemetryProvider: TelemetryProvider,
            apolloInterceptorsProvider: ApolloInterceptorsProvider,
            performanceTrackerProvider: PerformanceTracker,
            performanceTrackableProvider: PerformanceTrackable,
            ixveLorTracker: IxveLorTracker,
            lifecycleEventProvider: LifecycleEventProvider,
            applicationContext: Context,
        ): SharedUIComponent = DaggerSharedUIComponent(
            clientInfoProvider, signalProvider, egSignalProvider, experimentProvider, egExperimentProvider,
            contextInputProvider, httpClientProvider, experienceApiProvider, trackingProvider, analyticsProvider,
            telemetryProvider, remoteLoggerTelemetryProvider, apolloInterceptorsProvider, performanceTrackerProvider,
            performanceTrackableProvider, ixveLorTracker, lifecycleEventProvider, applicationContext,
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers write DaggerSharedUIComponent.factory() instead of going
         * through Companion.
         */
        @JvmStatic
        fun factory(): SharedUIComponent.Factory = FactoryImpl
    }
}
