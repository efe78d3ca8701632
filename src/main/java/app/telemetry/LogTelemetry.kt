/*
 * Logs one telemetry event for each state a GraphQL response passes through, as a composable
 * called with the current `Response2`. The loading branch stores the time loading began in
 * saveable state. The success and error branches hand that time to `loadingData` to build duration
 * extras. On success, `mapper` turns the data into a `ContentState`, which picks between the
 * error, hidden and success loggers. Each event carries `packageTags`, and success events also
 * carry whether the result was cached.
 */
package app.telemetry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.graphql.Response2
import pc.Query
import app.telemetry.loading.LogErrorTelemetry
import app.telemetry.loading.LogHiddenTelemetry
import app.telemetry.loading.LogLoadingTelemetry
import app.telemetry.loading.LogResponseErrorTelemetry
import app.telemetry.loading.LogSuccessTelemetry
import app.telemetry.loading.getLoadingDurationData

@Composable
fun <D : Query.Data> LogTelemetry(
    name: String,
    result: Response2<D>,
    currentTime: () -> Long = System::currentTimeMillis,
    loadingData: (loadingStart: Long?) -> Map<String, String> = ::getLoadingDurationData,
    mapper: (D) -> ContentState = { ContentState.Visible },
) {
    // `rememberSaveable` keeps the start time across recomposition and saved-state restore; it
    // stays null if a result arrives without a loading state first, and `loadingData` then
    // receives null.
    var loadingStartTime by rememberSaveable { mutableStateOf<Long?>(null) }

    when (result) {
        is Response2.LoadingResponse -> {
            // Remember when loading began so later events can report its duration
            LaunchedEffect(Unit) {
                loadingStartTime = currentTime()
            }
            LogLoadingTelemetry(
                portalContentTelemetryName = name,
                contexts = packageTags,
            )
        }

        is Response2.SuccessResponse -> {
            val container = mapOf(
                "cached" to result.isCached.toString(),
            )
            // With map `+`, the right-hand map wins on duplicate keys, so `packageTags` and then
            // `cached` override any same-named key from the duration data.
            val combinedExtras = loadingData(loadingStartTime) + packageTags + container

            // The default mapper returns `Visible` for any data, so only a caller-supplied mapper
            // reaches the error or hidden branches.
            when (val content = mapper(result.data)) {
                is ContentState.Error -> {
                    LogErrorTelemetry(
                        portalContentTelemetryName = name,
                        message = content.message,
                        contexts = combinedExtras,
                    )
                }

                is ContentState.Hidden -> {
                    LogHiddenTelemetry(
                        portalContentTelemetryName = name,
                        message = "Data is null",
                        contexts = combinedExtras,
                    )
                }

                is ContentState.Visible -> {
                    LogSuccessTelemetry(
                        portalContentTelemetryName = name,
                        contexts = combinedExtras,
                    )
                }
            }
        }

        is Response2.ErrorResponse -> {
            // No `cached` extra here; only the duration data and package tags are sent with the
            // error response.
            val eventExtras = loadingData(loadingStartTime) + packageTags
            LogResponseErrorTelemetry(
                portalContentTelemetryName = name,
                errorResponse = result,
                contexts = eventExtras,
            )
        }
    }
}
