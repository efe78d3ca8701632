package focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.eg.calnovan.providers.TelemetryProvider
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

/**
 * Ties an option of a field to its focus requester, the one at [index] of [focusRequesters]. When
 * there is none (the options grew after the requesters were made), the option gets no requester
 * and the miss is logged to [telemetryProvider] with the field's name ([fieldName]).
 */
fun Modifier.focusRequesterAt(
    index: Int,
    focusRequesters: List<FocusRequester>,
    fieldName: String?,
    telemetryProvider: TelemetryProvider,
): Modifier {
    val requester = focusRequesters.getOrNull(index)
    if (requester == null) {
        telemetryProvider.log(
            TelemetryEvent("FocusRequesterMissing", TelemetryLevel.ERROR),
            mapOf("field" to fieldName, "index" to index.toString(), "count" to focusRequesters.size.toString()),
        )
        return this
    }
    return focusRequester(requester)
}
