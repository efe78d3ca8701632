/*
 * Forwards analytics events to a clickstream manager along with the tracking and telemetry objects
 * the ViewModel holds; a nested factory supplies those three dependencies when a ViewModel
 * provider creates it.
 */
package app.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.eg.calnovan.providers.TelemetryProvider
import g5.CreationExtras
import l14.Tracking
import qe3.ClickstreamAnalyticsManager
import qg.AnalyticsEvent

internal class AnalyticsViewModel(private val tracking: Tracking, private val telemetry: TelemetryProvider, private val clickstreamAnalyticsManager: ClickstreamAnalyticsManager) : ViewModel() {

    fun trackEvent(event: AnalyticsEvent?, clientProviderAttributes: ClickstreamAnalyticsManager.ClientProviderAttributes? = null) {
        // A null event is dropped without calling track, and the attributes default to null.
        event?.let {
            clickstreamAnalyticsManager.track(event, tracking, telemetry, clientProviderAttributes)
        }
    }

    companion object {

        class Factory(private val telemetry: TelemetryProvider, private val tracking: Tracking, private val clickstreamAnalyticsManager: ClickstreamAnalyticsManager) : ViewModelProvider.NewInstanceFactory() {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // The cast is unchecked, so asking for any class other than AnalyticsViewModel
                // fails only where the caller uses the result.
                return AnalyticsViewModel(
                    tracking,
                    telemetry,
                    clickstreamAnalyticsManager,
                ) as T
            }
        }
    }
}
