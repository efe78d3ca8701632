/*
 * Declares app-wide CompositionLocals for services such as tracking, analytics, networking and
 * experiments, each with a default factory. Compose calls a local's factory only when the local is
 * read with no enclosing provider. Service locals then throw an error naming the missing service,
 * while flag, status and optional locals fall back to false, UNKNOWN or null. Hosts must therefore
 * provide values before any descendant reads a service local. ProvideTracking installs just the
 * tracking provider.
 */
package app.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.focus.FocusManager
import com.eg.calnovan.providers.TelemetryProvider
import api.ApiService
import analytics.AnalyticsProvider
import providers.ClientInfoProvider
import provider.ContextInputProvider
import experiments.ExperimentProvider
import providers.HttpClientProvider
import providers.OptionalProvider
import tracking.TrackingProvider
import com.apollographql.apollo3.ApolloClient
import signals.SignalProvider
import signals.EgSignalProvider
import tracking.PerformanceTrackable
import performance.PerformanceTracker

object SharedProviders {

    /**
     * signalSource and signalProvider both fail with the same message, so the error text alone
     * does not tell which of the two was missing.
     */
    private fun defaultSignalSource(): EgSignalProvider {
        error("no signal provider available")
    }

    private fun defaultExperimentProvider(): ExperimentProvider {
        error("no experiment provider available")
    }

    /**
     * Null means no focus manager is in scope, so readers handle null rather than an exception.
     */
    private fun defaultFocusManager(): FocusManager? = null

    private fun defaultHttpClient(): HttpClientProvider {
        error("no HttpClient provided")
    }

    /**
     * offlineMode, debugMode and betaEnabled read false when nothing is provided, so composables
     * can read them without a provider in scope.
     */
    private fun defaultOfflineMode(): Boolean {
        return false
    }

    private fun defaultDebugMode(): Boolean {
        return false
    }

    private fun defaultConnectionStatus(): ConnectionStatus {
        return ConnectionStatus.UNKNOWN
    }

    private fun defaultOptionalProvider(): OptionalProvider? {
        return null
    }

    /**
     * error() also throws IllegalStateException, so these two fail the same way as the other
     * throwing defaults.
     */
    private fun defaultPerformanceTrackable(): PerformanceTrackable {
        throw IllegalStateException(
            "no Performance trackable provided",
        )
    }

    private fun defaultPerformanceTracker(): PerformanceTracker {
        throw IllegalStateException("no Performance tracker provided")
    }

    private fun defaultSignalProvider(): SignalProvider {
        error("no signal provider available")
    }

    private fun defaultTelemetryProvider(): TelemetryProvider {
        error("no telemetry provider available")
    }

    private fun defaultTrackingProvider(): TrackingProvider {
        error("no tracking provider available")
    }

    /**
     * This is the only default whose message names a remedy.
     */
    private fun defaultAnalyticsProvider(): AnalyticsProvider {
        error("No AnalyticsProvider found. Please wrap your parent/current composable with AnalyticsInstanceProvider.")
    }

    private fun defaultApolloClient(): ApolloClient {
        error("no ApolloClient provided")
    }

    private fun defaultClientInfo(): ClientInfoProvider {
        error("no client info provider available")
    }

    private fun defaultCommonComponent(): ApiService.CommonComponent {
        error("no Common VM component provided")
    }

    private fun defaultContextInput(): ContextInputProvider {
        error("no context input provider available")
    }

    private fun defaultBetaEnabled(): Boolean {
        return false
    }

    // Locals without a sensible default throw when read before a value is provided.
    val clientInfo = compositionLocalOf(defaultFactory = ::defaultClientInfo)
    /**
     * compositionLocalOf infers each local's type from its factory's return type, so throwing
     * factories still give non-null locals such as one holding SignalProvider.
     */
    val signalProvider = compositionLocalOf(defaultFactory = ::defaultSignalProvider)
    val signalSource = compositionLocalOf(defaultFactory = ::defaultSignalSource)
    val experimentProvider = compositionLocalOf(defaultFactory = ::defaultExperimentProvider)
    val trackingProvider = compositionLocalOf(defaultFactory = ::defaultTrackingProvider)
    val analyticsProvider = compositionLocalOf(defaultFactory = ::defaultAnalyticsProvider)
    val telemetryProvider = compositionLocalOf(defaultFactory = ::defaultTelemetryProvider)
    val contextInput = compositionLocalOf(defaultFactory = ::defaultContextInput)
    val commonComponent = compositionLocalOf(defaultFactory = ::defaultCommonComponent)
    val httpClient = compositionLocalOf(defaultFactory = ::defaultHttpClient)
    val apolloClient = compositionLocalOf(defaultFactory = ::defaultApolloClient)
    val performanceTracker = compositionLocalOf(defaultFactory = ::defaultPerformanceTracker)
    val performanceTrackable = compositionLocalOf(defaultFactory = ::defaultPerformanceTrackable)
    val offlineMode = compositionLocalOf(defaultFactory = ::defaultOfflineMode)
    val connectionStatus = compositionLocalOf(defaultFactory = ::defaultConnectionStatus)
    val debugMode = compositionLocalOf(defaultFactory = ::defaultDebugMode)
    val betaEnabled = compositionLocalOf(defaultFactory = ::defaultBetaEnabled)
    val optionalProvider = compositionLocalOf(defaultFactory = ::defaultOptionalProvider)
    val focusManager = compositionLocalOf(defaultFactory = ::defaultFocusManager)

    /**
     * Binds the given tracker for content only; reads outside this call still hit the throwing
     * default unless another provider encloses them.
     */
    @Composable
    fun ProvideTracking(
        trackingProvider: TrackingProvider,
        content: @Composable () -> Unit,
    ) {
        // The parameter shadows the property, so this. is needed for provides to apply to the
        // CompositionLocal instead of the TrackingProvider argument.
        CompositionLocalProvider(
            value = this.trackingProvider provides trackingProvider,
            content = content,
        )
    }
}
