package app.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.focus.b0_2
import com.eg.calnovan.providers.TelemetryProvider
import g14.ApiService
import l14.AnalyticsProvider
import l14.ClientInfoProvider
import l14.ContextInputProvider
import l14.ExperimentProvider
import l14.HttpClientProvider
import l14.OptionalProvider
import l14.TrackingProvider
import oc.c_2
import p14.SignalProvider
import rt0.SignalSource
import ys0.PerformanceTrackable
import ys0.PerformanceTracker

/**
 * Shared composition locals. Each default factory runs only when a local is read with no provider
 * above it, so it decides whether a missing provider throws or falls back to a value.
 */
object SharedProviders {

    private fun defaultSignalSource(): SignalSource {
        error("no signal provider available")
    }

    private fun defaultExperimentProvider(): ExperimentProvider {
        error("no experiment provider available")
    }

    /**
     * Null rather than throwing, so readers must handle an absent focus manager.
     */
    private fun defaultFocusManager(): b0_2? = null

    private fun defaultHttpClient(): HttpClientProvider {
        error("no HttpClient provided")
    }

    /**
     * The flag defaults read as off when nothing is provided, so an unwrapped tree is treated as
     * online, non-debug and non-beta.
     */
    private fun defaultOfflineMode(): Boolean {
        return false
    }

    private fun defaultDebugMode(): Boolean {
        return false
    }

    /**
     * UNKNOWN rather than assuming connected or disconnected when no status is provided.
     */
    private fun defaultConnectionStatus(): ConnectionStatus {
        return ConnectionStatus.UNKNOWN
    }

    /**
     * Null default, so reading without a provider never throws; readers must handle null.
     */
    private fun defaultOptionalProvider(): OptionalProvider? {
        return null
    }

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

    private fun defaultAnalyticsProvider(): AnalyticsProvider {
        error("No AnalyticsProvider found. Please wrap your parent/current composable with AnalyticsInstanceProvider.")
    }

    private fun defaultApolloClient(): c_2 {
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
    val clientInfo = compositionLocalOf(::defaultClientInfo)
    /**
     * With compositionLocalOf, only readers recompose when a provided value changes, so providing
     * a new instance on every recomposition invalidates all of them.
     */
    val signalProvider = compositionLocalOf(::defaultSignalProvider)
    val signalSource = compositionLocalOf(::defaultSignalSource)
    val experimentProvider = compositionLocalOf(::defaultExperimentProvider)
    val trackingProvider = compositionLocalOf(::defaultTrackingProvider)
    val analyticsProvider = compositionLocalOf(::defaultAnalyticsProvider)
    val telemetryProvider = compositionLocalOf(::defaultTelemetryProvider)
    val contextInput = compositionLocalOf(::defaultContextInput)
    val commonComponent = compositionLocalOf(::defaultCommonComponent)
    val httpClient = compositionLocalOf(::defaultHttpClient)
    val apolloClient = compositionLocalOf(::defaultApolloClient)
    val performanceTracker = compositionLocalOf(::defaultPerformanceTracker)
    val performanceTrackable = compositionLocalOf(::defaultPerformanceTrackable)
    val offlineMode = compositionLocalOf(::defaultOfflineMode)
    val connectionStatus = compositionLocalOf(::defaultConnectionStatus)
    val debugMode = compositionLocalOf(::defaultDebugMode)
    val betaEnabled = compositionLocalOf(::defaultBetaEnabled)
    val optionalProvider = compositionLocalOf(::defaultOptionalProvider)
    val focusManager = compositionLocalOf(::defaultFocusManager)

    /**
     * Reads of trackingProvider outside this block, or another provider, get the throwing default.
     */
    @Composable
    fun ProvideTracking(
        trackingProvider: TrackingProvider,
        content: @Composable () -> Unit,
    ) {
        // `this.` selects the object's local, because the parameter shadows it.
        CompositionLocalProvider(
            value = this.trackingProvider provides trackingProvider,
            content = content,
        )
    }
}
