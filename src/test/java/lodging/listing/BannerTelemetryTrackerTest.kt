/*
 * Runs BannerTelemetryTracker against a telemetry provider that records event names with their
 * data. Its experiment provider always resolves to one fixed variant. With VARIANT1 the tracker
 * logs a banner's appearance only once, however often it is reported. With CONTROL it logs no
 * appearance at all.
 */
package lodging.listing

import app.content.LineOfBusiness
import com.eg.calnovan.providers.TelemetryProvider
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import telemetry.TelemetryEvent

@RunWith(RobolectricTestRunner::class)
class BannerTelemetryTrackerTest {

    private val logged = mutableListOf<Pair<String, Map<String, String?>?>>()

    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {
            logged += event.name to data
        }
        // logEvent forwards to log, so both entry points land in the same list.
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = log(event, data)
    }

    private fun provider(variant: Variant) = object : ExperimentProvider {
        override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(variant, experimentId)
    }

    @Test
    fun eachBannerIsReportedOnceAndOnlyWhenLoggingIsOn() {
        val tracker = BannerTelemetryTracker(provider(Variant.VARIANT1), telemetry)
        tracker.trackBannerAppeared("loyalty", LineOfBusiness.LODGING)
        tracker.trackBannerAppeared("loyalty", LineOfBusiness.LODGING)
        tracker.trackBannerDisabled(LineOfBusiness.LODGING, ExperimentResult(Variant.VARIANT1, "42"))
        // Of the two disabled reports, only the CONTROL result is logged. Its bucket value joins
        // the experiment ID and the variant with a colon, giving "42:CONTROL".
        tracker.trackBannerDisabled(LineOfBusiness.LODGING, ExperimentResult(Variant.CONTROL, "42"))
        assertEquals(listOf("ClientDrivenLoyaltyBannerAppeared", "ServerDrivenBannerDisabled"), logged.map { it.first })
        assertEquals("42:CONTROL", logged[1].second?.get("bucketValue"))

        val off = BannerTelemetryTracker(provider(Variant.CONTROL), telemetry)
        off.trackBannerAppeared("other", LineOfBusiness.LODGING)
        // The tracker whose experiment resolves to CONTROL logs nothing on appearance, so the
        // count stays at the earlier two.
        assertEquals(2, logged.size)
    }
}
