package vallato

import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumMonitor

/**
 * Reports the checkout's page events, clicks, successes and errors to Datadog RUM as custom
 * actions and errors. Attribute maps are flattened: a nested map's entries are sent as they are,
 * other entries under their key's name. Attributes given through [trackAttribute] are gathered
 * under their name and sent together, as one action, by [endTracking].
 */
class DatadogTracker(private val rumMonitor: RumMonitor = GlobalRumMonitor.get()) {

    private val trackedAttributes = mutableMapOf<String, MutableList<String>>()

    fun trackPageEvent(page: String, event: String, fireMetric: Boolean) {
        rumMonitor.addAction(RumActionType.CUSTOM, event, mapOf("page" to page, "fire_metric" to fireMetric))
    }

    fun trackEvent(section: String, event: String, fireMetric: Boolean) {
        rumMonitor.addAction(RumActionType.CUSTOM, event, mapOf("section" to section, "fire_metric" to fireMetric))
    }

    fun trackEvent(event: String, attributes: Map<out Any, Any?> = emptyMap()) {
        rumMonitor.addAction(RumActionType.CUSTOM, event, flatten(attributes))
    }

    fun trackClick(name: String) {
        rumMonitor.addAction(RumActionType.TAP, name, emptyMap())
    }

    fun trackSuccess(action: String, attributes: Map<out Any, Any?> = emptyMap()) {
        rumMonitor.addAction(RumActionType.CUSTOM, action, flatten(attributes))
    }

    fun trackError(error: String, message: String, fireMetric: Boolean, attributes: Map<out Any, Any?> = emptyMap()) {
        rumMonitor.addError(message, RumErrorSource.SOURCE, null, flatten(attributes) + mapOf("error" to error, "fire_metric" to fireMetric))
    }

    fun trackAttribute(name: String, value: String) {
        trackedAttributes.getOrPut(name) { mutableListOf() } += value
    }

    /** Sends the attributes gathered under [name] as one action and forgets them. */
    fun endTracking(name: String) {
        val values = trackedAttributes.remove(name) ?: emptyList<String>()
        rumMonitor.addAction(RumActionType.CUSTOM, name, mapOf("values" to values))
    }

    private fun flatten(attributes: Map<out Any, Any?>): Map<String, Any?> =
        attributes.entries.fold(mapOf()) { all, (key, value) ->
            if (value is Map<*, *>) all + value.entries.associate { (k, v) -> k.toString() to v }
            else all + (key.toString() to value)
        }
}
