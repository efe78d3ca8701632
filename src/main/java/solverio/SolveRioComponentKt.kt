/*
 * Renders the insurance details query state: a loading skeleton while loading, nothing on error,
 * and the component content on success. On success it also sends a page analytics event through
 * the tracking service taken from LocalProvider. Content is drawn only when both the component and
 * its content are non-null, and the click callback is passed straight to SolveRioContent.
 */
package solverio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import clickstream.fromTrackingEvent
import events.ComponentClickEvent
import graphql.Response
import providers.LocalProvider
import queries.InsuranceDetailsQuery

@Composable
internal fun SolveRioComponent(
    modifier: Modifier = Modifier,
    state: State<Response<InsuranceDetailsQuery.Data>>,
    onClick: (event: ComponentClickEvent) -> Unit = {},
) {
    // Read here in composition, because the LaunchedEffect block below is a suspend lambda and
    // cannot read composition locals.
    val clickStreamService = LocalProvider.current.tracking
    when (val response = state.value) {
        is Response.LoadingResponse -> {
            SolveRioLoadingComponent(modifier = modifier)
        }
        is Response.ErrorResponse -> {
           // Nothing is shown for an error response.
        }
        is Response.SuccessResponse -> {
            val solveRio = response.data.component
            if (solveRio != null) {
                val analytics = solveRio.analytics
                if (analytics != null) {
                    // Keyed on analytics, so the event is sent again only when a different
                    // analytics value arrives, not on every recomposition.
                    LaunchedEffect(analytics) {
                        val request = analytics.page.ancillaryRequest
                        clickStreamService.track(
                            event = request.getClickStreamTrackingEvent().fromTrackingEvent(),
                            payloadText = request.payloadText
                        )
                    }
                }
                val content = solveRio.content
                if (content != null) {
                    SolveRioContent(
                        modifier = modifier.testTag("SolveRioComponent"),
                        component = solveRio,
                        onClick = onClick)
                }
            }
        }
    }
}
