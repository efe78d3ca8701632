/*
 * Logs telemetry events only when the search-results logging experiment resolves outside its
 * control bucket, and logs each banner's appearance at most once until the shown list is cleared.
 * trackBannerAppeared and trackBannerDisabled both build an event and pass it to trackEvent, which
 * checks the experiment gate and skips logging when no provider was given. The list of shown
 * banner names is per-instance state, and clearShownBanners resets it.
 */
package lodging.listing

import com.eg.calnovan.providers.TelemetryProvider
import app.content.LineOfBusiness
import experiments.ExperimentKey
import experiments.ExperimentProvider
import experiments.ExperimentResult as ExperimentControl
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

class BannerTelemetryTracker(
    private val experimentProvider: ExperimentProvider,
    private val telemetryProvider: TelemetryProvider?,
) {
    /**
     * Names whose appearance has already been handled, so repeat calls for the same name are
     * dropped.
     */
    private val shownBannerNames: MutableList<String> = mutableListOf()

    init {
        clearShownBanners()
    }

    /**
     * The experiment is resolved on the first call only, and the result is kept for the life of
     * this tracker.
     */
    private val splunkLoggingEnabled by lazy {
        !experimentProvider.resolveExperiment(ExperimentKey.SearchResultsSplunkLogging.id).isControl
    }

    fun clearShownBanners() {
        shownBannerNames.clear()
    }

    fun isSplunkLoggingEnabled() = splunkLoggingEnabled

    fun trackEvent(event: TelemetryEvent, data: Map<String, String>) {
        if (isSplunkLoggingEnabled()) {
            telemetryProvider?.log(event, data)
        }
    }

    fun trackBannerAppeared(bannerName: String, lineOfBusiness: LineOfBusiness) {
        // The name is recorded even when the logging gate is off, so a banner seen while logging
        // is off is never logged later unless the list is cleared.
        if (shownBannerNames.contains(bannerName).not()) {
            trackEvent(
                TelemetryEvent("ClientDrivenLoyaltyBannerAppeared", TelemetryLevel.INFO),
                mapOf(
                    "bannerName" to bannerName,
                    "lineOfBusiness" to lineOfBusiness.name,
                ),
            )
            shownBannerNames.add(bannerName)
        }
    }

    fun trackBannerDisabled(lineOfBusiness: LineOfBusiness, experiment: ExperimentControl) {
        // Logs only when the given experiment is in control; bucketValue joins id and bucket, so
        // id 42 in bucket 0 gives "42:0".
        if (experiment.isControl) {
            trackEvent(
                TelemetryEvent("ServerDrivenBannerDisabled", TelemetryLevel.ERROR),
                mapOf(
                    "lineOfBusiness" to lineOfBusiness.name,
                    "bucketValue" to "${experiment.experimentId}:${experiment.bucketValue}",
                ),
            )
        }
    }
}
