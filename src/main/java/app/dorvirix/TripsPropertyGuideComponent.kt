/*
 * Shows the property guide module. The public entry point switches on a query result: it shows a
 * loading skeleton while loading, draws nothing on error, and passes the data to the private
 * overload on success. That overload sends an impression tracking event and opens the guide as a
 * full-screen dialog when the guide has content. A container view does the same switch for
 * ModuleState, casting the module content to the query's data type.
 */
package app.dorvirix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.cards.CardModel
import app.flows.InboundFlow
import app.graphql.QueryResult
import app.modules.ContentState
import app.modules.ModuleState
import app.modules.UiEvent
import app.providers.QueryDefaults
import app.queries.AncillaryRequest
import app.tracking.EventBuilder
import app.viewdata.PropertyGuideData

@Composable
fun TripsPropertyGuideComponent(
    modifier: Modifier = Modifier,
    state: State<QueryResult<AncillaryRequest.Data>>,
    onEvent : (CardModel) -> Unit = {}
) {

    // An error response draws nothing here, so no skeleton or message takes the module's place.
    when (val response = state.value) {
        is QueryResult.LoadingResponse -> {
            TripsPropertyGuideLoadingComponent(modifier)
        }

        is QueryResult.ErrorResponse -> { /* Do Nothing */ }

        is QueryResult.SuccessResponse -> {
            TripsPropertyGuideComponent(
                data = response.data,
                modifier = modifier,
                onEvent = onEvent
            )
        }
    }
}

@Composable
private fun TripsPropertyGuideComponent(
    data: AncillaryRequest.Data,
    modifier: Modifier = Modifier,
    onEvent : (CardModel) -> Unit = {}
) {

    val tracking = QueryDefaults.SharedProviders.trackingProvider.current.tracking

    data.propertyGuide?.let { propertyGuide ->

        propertyGuide.impressionAnalytics?.let { action ->
            LaunchedEffect(action) {
                val analytics = action.analytics.clickstreamAnalytics

                val event = EventBuilder.build(analytics.clickStreamEvent())
                tracking.track(event, analytics.payload)
            }
        }

        // The content check only gates the dialog; the whole propertyGuide, not its content, is
        // passed as the card.
        propertyGuide.content?.let {
            FullScreenDialogHelper.show(
                modifier = modifier.testTag("TripsPropertyGuideComponent"),
                card = propertyGuide,
                onEvent = onEvent
            )
        }
    }
}

@Composable
internal fun TripsPropertyGuideContainerView(
    state: ModuleState<ContentState>,
    inboundFlow: InboundFlow<UiEvent>,
    viewModel: PropertyGuideData?
) {
    val uiState = state.uiState

    if (uiState is ModuleState.UiStateSuccess) {
        // The cast gives null when content is null, and a non-null value of another type would
        // throw ClassCastException.
        val trailingTemplateCallouts =
            state.content?.data as AncillaryRequest.Data?
        trailingTemplateCallouts?.let {
            // Only data is passed, so the default modifier and no-op onEvent apply on this path.
            TripsPropertyGuideComponent(data = it)
        }

    } else if (uiState is ModuleState.UiStateLoading) {
        TripsPropertyGuideLoadingComponent()
    }
}
