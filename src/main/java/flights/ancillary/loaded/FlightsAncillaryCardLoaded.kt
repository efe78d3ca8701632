/*
 * Builds an ancillary request from the context, criteria and mapper, fetches it through a shared
 * batching query controller, and shows the result in a section card. The remembered request keys
 * both the fetch effect and the choice of which state stream to read. The error callback runs only
 * on compositions that did not create the request.
 */
package flights.ancillary.loaded

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ActionContent
import app.content.notificationmodel.AncillaryCriteria
import app.content.notificationmodel.ContextInput
import app.content.FlightSearchDetails
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import e5.b
import e5.c
import navigation.PageNavigator
import pc.w0_2
import queries.AncillaryRequest
import scopes.currentScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun FlightsAncillaryCardLoaded(
    contextInput: ContextInput = rememberContextInput(),
    ancillaryCriteria: AncillaryCriteria,
    mapper: w0_2<FlightSearchDetails> = w0_2.a_2,
    contentCacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    shouldConcatPrefixTags: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = { },
    cardSectionTag: String = "FlightsAncillaryCardLoaded",
    cardRequestId: String = rememberSaveable { UUID.randomUUID().toString() },
    ancillaryContentTag: String?,
    headerData: a2_2<String>,
    openAncillaryPageAction: () -> Unit,
    openFareSelectionPageAction: () -> Unit,
    pageNavigator: PageNavigator?,
    onDisplayActionContent: (ActionContent) -> Unit,
    header2iEnabled: Boolean,
    errorAction: () -> Unit
) {
    val scope = currentScopeProvider()
    // Set when the request is (re)created during this composition
    var isNewRequest = false
    // Keyed on all three inputs: changing any of them makes a new request, which sets isNewRequest
    // for this pass and restarts the fetch effect keyed on it.
    val request = remember(contextInput, ancillaryCriteria, mapper) {
        isNewRequest = true
        AncillaryRequest(contextInput, ancillaryCriteria, mapper)
    }
    // cardRequestId comes from rememberSaveable by default, so the same id reaches the controller
    // across recompositions and saved-state restoration.
    val queryController = sharedUIBatchingStateViewModel(
        queryOptions,
        autoFetch = false,
        shouldConcatPrefixTags,
        cardRequestId
    )
    // Runs on first composition and again only when a new request instance is remembered; it is
    // cancelled when this composable leaves composition.
    LaunchedEffect(request) {
        queryController.fetchQueryWithMetadata(request, contentCacheStrategy, fetchStrategy, false, scope)
    }

    // A fresh request starts from a loading state instead of the last emitted one
    val queryResult = if (isNewRequest) {
        queryController.state.b(LoadingResponse(null))
    } else {
        queryController.state.c()
    }
    // The value is read once per composition and is used only by the error check at the end.
    val currentState = queryResult.value

    // The card always gets shouldConcatPrefixTags as true, whatever was passed in, and the content
    // ignores both lambda parameters.
    SectionCard(
        shouldConcatPrefixTags = true,
        tag = cardSectionTag,
        state = queryResult
    ) { _, _ ->
        AncillaryCardContent(
            queryResult,
            ancillaryContentTag,
            headerData,
            openAncillaryPageAction,
            openFareSelectionPageAction,
            pageNavigator,
            onDisplayActionContent,
            header2iEnabled,
            errorAction
        )
    }

    // For example, when the criteria change, isNewRequest is true and errorContent is skipped on
    // that pass; a later recomposition with the same request calls it if the state is an
    // ErrorResponse.
    if (!isNewRequest) {
        if (currentState is ErrorResponse) {
            errorContent(currentState.throwable)
        }
    }
}
