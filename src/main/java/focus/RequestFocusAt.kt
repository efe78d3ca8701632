package focus

import androidx.compose.ui.focus.FocusRequester
import com.eg.calnovan.providers.TelemetryProvider
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

/**
 * Moves the focus to the option at [index] of a field (its requester in [focusRequesters]). When
 * there is no such requester, or it is tied to nothing on screen, the focus stays where it is and
 * the failure is logged to [telemetryProvider] with the field's name ([fieldName]).
 */
fun requestFocusAt(
    focusRequesters: List<FocusRequester>,
    index: Int,
    fieldName: String?,
    telemetryProvider: TelemetryProvider,
) {
    val data = mapOf("field" to fieldName, "index" to index.toString(), "count" to focusRequesters.size.toString())
    val requester = focusRequesters.getOrNull(index)
    if (requester == null) {
        telemetryProvider.log(TelemetryEvent("FocusRequesterMissing", TelemetryLevel.ERROR), data)
        return
    }
    try {
        requester.requestFocus()
    } catch (e: IllegalStateException) {
        telemetryProvider.log(TelemetryEvent("FocusRequestFailed", TelemetryLevel.ERROR), data, e.message, e)
    }
}
