/*
 * Declares what the shared UI component exposes and how one is made: the nested Factory takes the
 * providers, and the getters return either those providers or services built from them.
 * DaggerSharedUIComponent.factory() returns an implementation of Factory, and that class's
 * constructor is private, so its create() is how that class is obtained.
 */
package g14

import analytics.AnalyticsProvider
import android.content.Context
import api.ApiService
import com.apollographql.apollo3.ApolloClient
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

/**
 * The shared UI's component: the providers the program hands it, and the services (the common
 * component, the GraphQL client) it builds from them.
 */
interface SharedUIComponent {
    /**
     * In DaggerSharedUIComponent this returns one CommonComponent whose ApiService objects all
     * share a single GraphQL store.
     */
    fun commonComponent(): ApiService.CommonComponent
    fun analyticsProvider(): AnalyticsProvider
    fun httpClientProvider(): HttpClientProvider
    fun telemetryProvider(): TelemetryProvider
    /**
     * In DaggerSharedUIComponent the client is built on the first call, pointed at the experience
     * API's server URL, and the same instance is returned afterwards.
     */
    fun graphQLClient(): ApolloClient
    fun egSignalProvider(): EgSignalProvider
    /**
     * A second TelemetryProvider, separate from telemetryProvider(); create() takes the two as
     * separate arguments, so they can be different objects.
     */
    fun remoteLoggerTelemetryProvider(): TelemetryProvider
    fun experimentProvider(): ExperimentProvider
    fun trackingProvider(): TrackingProvider
    fun performanceTrackerProvider(): PerformanceTracker
    fun performanceTrackableProvider(): PerformanceTrackable
    fun lifecycleEventProvider(): LifecycleEventProvider
    fun clientInfoProvider(): ClientInfoProvider
    fun signalProvider(): SignalProvider
    fun egExperimentProvider(): EgExperimentProvider
    fun contextInputProvider(): ContextInputProvider
    fun ixveLorTracker(): IxveLorTracker

    /**
     * create() also takes experienceApiProvider, apolloInterceptorsProvider and
     * applicationContext, which have no getter here; in DaggerSharedUIComponent,
     * experienceApiProvider is used only to build the client and the store.
     */
    interface Factory {
        @Suppress("LongParameterList")
        fun create(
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
        ): SharedUIComponent
    }
}
