/*
 * Sends each collected metric to the Datadog RUM monitor as its own custom action, tagged with the
 * merged generic and Datadog attributes and the current network type. A report without a usable
 * view name is logged and skipped, and an empty metric map sends nothing.
 */
package com.ixrezo.performance.rum.reportable

import com.ixrezo.bookings.androidcommon.connectivity.AndroidNetworkConnectivity
import com.ixrezo.bookings.androidcommon.utils.Log
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumActionType
import tracking.BookingSummaryLayout

class DatadogRumPerformanceReporter(
    private val androidNetworkConnectivity: AndroidNetworkConnectivity
) : Reportable {
    override fun report(context: ReporterContext) {
        val viewName = context.viewName
        if (viewName.isNullOrBlank()) {
            Log.d("DatadogRumPerformanceReporter", "View name is empty, skipping report")
            return
        }
        if (context.metrics.isNotEmpty()) {
            val generic = context.attributes[BookingSummaryLayout.AttributeType.GENERIC_ATTRIBUTES] ?: emptyMap()
            val datadog = context.attributes[BookingSummaryLayout.AttributeType.DATADOG_ATTRIBUTES] ?: emptyMap()
            val allAttrs: Map<String, Any?> = generic + datadog
            context.metrics.forEach {
                // The connection type is read again for each metric rather than once per report.
                val networkConnectionType = androidNetworkConnectivity.connectionType().name
                // Later maps win on key clashes, so the metric entry and networkType replace
                // attributes with the same name. For example, view "home" with metric "ntti" sends
                // an action named "home_ntti".
                val attrs = allAttrs + mapOf(it.key to it.value, "networkType" to networkConnectionType)
                GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, "${context.viewName}_${it.key}", attrs)
            }
        }
    }
}
