/*
 * Holds one process-wide dependency graph for the shared UI layer and exposes its services in two
 * ways: as plain getters for non-Compose callers, and as composition locals for Compose content.
 * initialize fills in defaults for any omitted or null providers and builds the graph through the
 * generated factory; every getter and the composable provider then read from that graph. Because
 * the graph is held in a lateinit field, initialize must run before any other member is touched,
 * and calling it again swaps in a new graph for all later reads.
 */
package sharedui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.eg.calnovan.providers.TelemetryProvider
import e14.AnalyticsClientAdapter
import g14.DaggerSharedUIComponent
import g14.SharedUIComponent
import api.ApiService.CommonComponent
import h14.DefaultEgExperimentProvider
import h14.DefaultExperimentProvider
import app.providers.LocalAnalyticsProvider
import app.providers.LocalClientInfoProvider
import app.providers.LocalCommonComponent
import app.providers.LocalContextInputProvider
import app.providers.LocalEgSignalProvider
import app.providers.LocalExperimentProvider
import app.providers.LocalGraphQLClient
import app.providers.LocalHttpClientProvider
import app.providers.LocalPerformanceTrackable
import app.providers.LocalPerformanceTracker
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import analytics.AnalyticsProvider
import providers.ApolloInterceptorsProvider
import providers.ClientInfoProvider
import provider.ContextInputProvider
import providers.DefaultClientInfoProvider
import providers.DefaultHttpClientProvider
import providers.ExperienceApiProvider
import experiments.ExperimentProvider
import providers.HttpClientProvider
import providers.LocalIxveLorTracker
import providers.NoOpAnalyticsProvider
import providers.NoOpApolloInterceptorsProvider
import providers.NoOpPerformanceTrackable
import providers.NoOpPerformanceTracker
import providers.NoOpIxveLorTracker
import providers.NoOpTelemetryProvider
import providers.NoOpTrackingProvider
import providers.IxveLorTracker
import tracking.TrackingProvider
import com.apollographql.apollo3.ApolloClient
import signals.DefaultSignalProvider
import signals.SignalProvider
import qs0.AnalyticsClient
import signals.DefaultEgSignalProvider
import signals.EgSignalProvider
import ss0.LocalEgExperimentProvider
import ts0.EgExperimentProvider
import lifecycle.LifecycleEventProvider
import lifecycle.LocalLifecycleEventProvider
import lifecycle.NoOpLifecycleEventProvider
import tracking.PerformanceTrackable
import performance.PerformanceTracker

object SharedUI {
    /**
     * Reading this before initialize has run throws UninitializedPropertyAccessException. The
     * private setter leaves initialize as the only writer.
     */
    lateinit var sharedUIComponent: SharedUIComponent
        private set

    /**
     * Each getter below asks the component again on every read and keeps no copy, so after a
     * repeat initialize it reflects the new graph.
     */
    val sharedUIConfig: CommonComponent
        get() = sharedUIComponent.commonComponent()

    /**
     * Returns the component's analytics provider, which initialize always builds as an
     * AnalyticsClientAdapter.
     */
    val appInfoProvider: AnalyticsProvider
        get() = sharedUIComponent.analyticsProvider()

    val httpClientProvider: HttpClientProvider
        get() = sharedUIComponent.httpClientProvider()

    val telemetryProvider: TelemetryProvider
        get() = sharedUIComponent.telemetryProvider()

    /**
     * Returns the component's GraphQL client, the same one supplied through LocalGraphQLClient.
     */
    val analyticsLogger: ApolloClient
        get() = sharedUIComponent.graphQLClient()

    val egSignalProvider: EgSignalProvider
        get() = sharedUIComponent.egSignalProvider()

    /**
     * Kept apart from telemetryProvider; this remote-logger instance is the one handed to Compose
     * content as LocalTelemetryProvider.
     */
    val remoteLoggerTelemetryProvider: TelemetryProvider
        get() = sharedUIComponent.remoteLoggerTelemetryProvider()

    val experimentProvider: ExperimentProvider
        get() = sharedUIComponent.experimentProvider()

    val trackingProvider: TrackingProvider
        get() = sharedUIComponent.trackingProvider()

    val performanceTrackerProvider: PerformanceTracker
        get() = sharedUIComponent.performanceTrackerProvider()

    val performanceTrackableProvider: PerformanceTrackable
        get() = sharedUIComponent.performanceTrackableProvider()

    val lifecycleEventProvider: LifecycleEventProvider
        get() = sharedUIComponent.lifecycleEventProvider()

    /** Builds the shared UI component; must run before any accessor above is used. */
    fun initialize(
        clientInfoProvider: ClientInfoProvider = DefaultClientInfoProvider(),
        signalProvider: SignalProvider = DefaultSignalProvider(),
        egSignalProvider: EgSignalProvider = DefaultEgSignalProvider(),
        egExperimentProvider: EgExperimentProvider = DefaultEgExperimentProvider,
        experimentProvider: ExperimentProvider = DefaultExperimentProvider(),
        contextInputProvider: ContextInputProvider,
        httpClientProvider: HttpClientProvider? = null,
        experienceApiProvider: ExperienceApiProvider,
        trackingProvider: TrackingProvider? = null,
        analyticsProvider: AnalyticsClient? = null,
        telemetryProvider: TelemetryProvider = NoOpTelemetryProvider(),
        remoteLoggerTelemetryProvider: TelemetryProvider = NoOpTelemetryProvider(),
        apolloInterceptorsProvider: ApolloInterceptorsProvider = NoOpApolloInterceptorsProvider(),
        performanceTrackerProvider: PerformanceTracker = NoOpPerformanceTracker(),
        performanceTrackableProvider: PerformanceTrackable = NoOpPerformanceTrackable(),
        ixveLorTracker: IxveLorTracker = NoOpIxveLorTracker,
        lifecycleEventProvider: LifecycleEventProvider = NoOpLifecycleEventProvider(),
        applicationContext: Context
    ) {
        // With no HTTP provider given, a default is built from the device and identity of the
        // context input; contextInput() is called once for each of the two values.
        val finalHttpClientProvider = httpClientProvider ?: DefaultHttpClientProvider(
            contextInputProvider.contextInput().device,
            contextInputProvider.contextInput().identity
        )
        // A null tracking provider becomes a no-op, so the component never receives null here.
        val finalTrackingProvider = trackingProvider ?: NoOpTrackingProvider()
        // The adapter wraps the caller's client, or a no-op client when none is given, so the
        // graph always gets an adapter whatever is passed in.
        val finalAnalyticsProvider =
            AnalyticsClientAdapter(analyticsProvider ?: NoOpAnalyticsProvider())
        // The factory arguments are positional, so their order must match the generated create
        // signature; note experimentProvider comes before egExperimentProvider here, unlike in the
        // parameter list.
        sharedUIComponent = DaggerSharedUIComponent.factory()
            .create(
                clientInfoProvider,
                signalProvider,
                egSignalProvider,
                experimentProvider,
                egExperimentProvider,
                contextInputProvider,
                finalHttpClientProvider,
                experienceApiProvider,
                finalTrackingProvider,
                finalAnalyticsProvider,
                telemetryProvider,
                remoteLoggerTelemetryProvider,
                apolloInterceptorsProvider,
                performanceTrackerProvider,
                performanceTrackableProvider,
                ixveLorTracker,
                lifecycleEventProvider,
                applicationContext
            )
    }

    /**
     * Binds the services from the current graph to their composition-local keys, so content
     * anywhere below can read them without the SharedUI object.
     */
    @Composable
    fun SharedUICompositionLocalProvider(content: @Composable () -> Unit) {
        // Values are read from sharedUIComponent when this composes, so initialize must already
        // have run. Telemetry is bound to the remote-logger provider rather than
        // telemetryProvider.
        CompositionLocalProvider(
            LocalClientInfoProvider provides sharedUIComponent.clientInfoProvider(),
            LocalSignalProvider provides sharedUIComponent.signalProvider(),
            LocalEgSignalProvider provides sharedUIComponent.egSignalProvider(),
            LocalEgExperimentProvider provides sharedUIComponent.egExperimentProvider(),
            LocalExperimentProvider provides sharedUIComponent.experimentProvider(),
            LocalContextInputProvider provides sharedUIComponent.contextInputProvider(),
            LocalCommonComponent provides sharedUIComponent.commonComponent(),
            LocalTrackingProvider provides sharedUIComponent.trackingProvider(),
            LocalTelemetryProvider provides sharedUIComponent.remoteLoggerTelemetryProvider(),
            LocalHttpClientProvider provides sharedUIComponent.httpClientProvider(),
            LocalGraphQLClient provides sharedUIComponent.graphQLClient(),
            LocalPerformanceTracker provides sharedUIComponent.performanceTrackerProvider(),
            LocalPerformanceTrackable provides sharedUIComponent.performanceTrackableProvider(),
            LocalIxveLorTracker provides sharedUIComponent.ixveLorTracker(),
            LocalLifecycleEventProvider provides sharedUIComponent.lifecycleEventProvider(),
            LocalAnalyticsProvider provides sharedUIComponent.analyticsProvider(),
            content = content
        )
    }
}
