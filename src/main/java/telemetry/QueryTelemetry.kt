/*
 * Turns query response states into telemetry events tagged with a feature id. A loading state
 * records the start time and sets a flag. The next success sends one Completed event with elapsed
 * seconds, and the next state that is neither loading nor success sends one Failed event without a
 * duration. Either event clears the flag, so further results after the same loading state are not
 * reported.
 */
package telemetry

import com.eg.calnovan.providers.TelemetryProvider
import java.util.Locale
import querymodels.QueryModel
import app.graphql.Response2
import tracking.FullScreenDialogConstants
import tracking.trackEvent

internal class QueryTelemetry(
    private val featureId: String,
    private val telemetry: TelemetryProvider,
) {
    private val featureIdKey = "featureId"
    private val eventName = "RandomAccessOneQuery"
    private val loadingDurationKey = "loadingDurationInSeconds"
    /**
     * Reset at each loading state, so every reported duration counts from the latest loading
     * state.
     */
    private var loadingStartTime: Long = System.currentTimeMillis()
    /**
     * Starts false, so results that arrive before any loading state are ignored.
     */
    private var loadingTracked: Boolean = false

    private fun toTelemetryParams(addLoadingTime: Boolean = true) : MutableMap<String, String> {
        // A new map per event, so params from one report never carry into another.
        val params = HashMap<String, String>()
        params[featureIdKey] = featureId
        if (addLoadingTime) params[loadingDurationKey] = formatElapsedSeconds(loadingStartTime)
        return params
    }

    /**
     * Example: 1234 ms since start gives 1.234f, formatted as "1.23"; Locale.US keeps a dot as the
     * decimal separator whatever the device locale.
     */
    private fun formatElapsedSeconds(startTime: Long): String {
        val elapsedTime =
            String.format(
                Locale.US,
                "%.2f",
                (System.currentTimeMillis() - startTime) / 1000f,
            )
        return elapsedTime
    }

    // Reports a single completion or failure event after each loading state.
    fun onStateChanged(
        state: Response2<QueryModel.Payload>
    ) {
        when (state) {
            is Response2.LoadingResponse -> {
                loadingStartTime = System.currentTimeMillis()
                loadingTracked = true
            }
            is Response2.SuccessResponse -> {
                if (loadingTracked) {
                    telemetry.trackEvent(
                        FullScreenDialogConstants.Completed(
                            eventName = eventName,
                            params = toTelemetryParams()
                        )
                    )
                    loadingTracked = false
                }
            }

            else -> {
                if (loadingTracked) {
                    telemetry.trackEvent(
                        FullScreenDialogConstants.Failed(
                            eventName, failReason = (state as Response2.ErrorResponse).error.toString(), params = toTelemetryParams(false)
                        )
                    )
                    loadingTracked = false
                }
            }
        }
    }
}
