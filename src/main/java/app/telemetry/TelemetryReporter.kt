/*
 * Reports one telemetry event per response state through a `TelemetryProvider`, without Compose.
 * The caller owns and passes the loading start time. Loading sends only the package tags. Error
 * and success add loading-duration data, and success also adds a cached flag. As in the composable
 * path, keys from later maps replace earlier ones on collision.
 */
package app.telemetry

import com.eg.calnovan.providers.TelemetryProvider
import app.graphql.Response2
import pc.Operation
import app.telemetry.loading.getLoadingDurationData
import app.telemetry.loading.reportEvent
import app.telemetry.loading.reportResultError
import app.telemetry.loading.reportStatus

fun <D : Operation.Data> reportLoadingTelemetry(
    result: Response2<D>,
    loadingStartTime: Long?,
    componentName: String,
    telemetryProvider: TelemetryProvider,
) {
    when (result) {
        is Response2.LoadingResponse -> {
            telemetryProvider.reportEvent(
                component = componentName,
                contexts = packageTags,
            )
        }
        is Response2.ErrorResponse -> {
            telemetryProvider.reportResultError(
                component = componentName,
                result = result,
                contexts = getLoadingDurationData(loadingStartTime) + packageTags,
            )
        }
        is Response2.SuccessResponse -> {
            // The key is spelled `Cached` here, while the composable path uses `cached`.
            val container = mapOf(
                "Cached" to result.isCached.toString(),
            )
            val eventExtras = getLoadingDurationData(loadingStartTime) + packageTags + container
            telemetryProvider.reportStatus(
                component = componentName,
                contexts = eventExtras,
            )
        }
    }
}
