/*
 * Reports a failed contextual login query. run first logs the error through the telemetry
 * provider, then sends a tracking event tagged with an identity context ID built from the view
 * model. EvleNiaScreen calls it from a LaunchedEffect.
 */
package evlenia

import com.eg.zenlatro.identity.common.createIdentityContextId
import com.eg.zenlatro.identity.common.logQueryError
import com.eg.calnovan.providers.TelemetryProvider
import query.ContextualLoginQuery
import result.QueryState
import tracking.TrackingProvider
import tracking.trackEvent

/**
 * Tracks the telemetry and analytics data for a failed contextual login query.
 */
internal class EvleNiaTelemetryCoroutine(
    val provider: TelemetryProvider,
    val response: QueryState.Error<ContextualLoginQuery.Data>,
    val viewModel: EvleNiaViewModel,
    val handler: TrackingProvider,
) {
    /**
     * Runs Telemetry Tracking on a [QueryState.Error] event.
     */
    fun run() {
        logQueryError(
            provider,
            "LoginTelemetry.ContextualLoginQuery",
            response,
        )

        // The ID is built at run time from onlineContext as the view model holds it then.
        val identityContextId =
            createIdentityContextId(
                viewModel.onlineContext,
            )
        trackEvent(
            handler.tracking,
            identityContextId,
        )
    }
}
