/*
 * Builds a baggage-related query from its three inputs and fetches it through a shared view-model
 * controller keyed by cardId. It then renders the controller's state inside a SectionCard. The
 * query object is rebuilt only when baggageQuery, input or type change. A LaunchedEffect keyed on
 * that object starts the fetch, so each rebuilt query triggers one new fetch.
 */
package daltania

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import recommendations.PostAncillaryViewModel
import recommendations.PostAncillaryViewModel.Data
import app.content.BaggageQuery
import content.MessagingInput
import content.MessagingType
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import app.providers.sharedUIViewModel
import app.providers.useContext
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import scopes.navigator
import sharedui.SectionCard
import cachepolicy.QueryOptions
import java.util.UUID

@Composable
fun DaltaNiaCard(
    baggageQuery: BaggageQuery? = useContext(),
    input: MessagingInput,
    type: MessagingType,
    initialCacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isLazy: Boolean = true,
    errorRenderer: @Composable (Throwable?) -> Unit = {},
    title: String = "DaltaNiaCard",
    cardId: String = rememberSaveable { generateUuid() },
    modifier: Modifier,
    jumpLinkInteraction: () -> Unit,
) {
    val navigator = navigator()

    // True only when the query below was (re)created during this composition.
    var isPreview = false
    // The remember block runs only on first composition or when a key changes; on every other
    // recomposition isPreview stays false.
    val queryViewModel = remember(baggageQuery, input, type) {
        isPreview = true
        PostAncillaryViewModel(
            baggageQuery,
            input,
            type,
        )
    }

    val queryController = sharedUIViewModel<Data>(
        queryOptions, false, isLazy, cardId
    )

    // A new queryViewModel cancels the running effect and fetches again; null strategies fall back
    // to NONE and NETWORK_ONLY.
    LaunchedEffect(queryViewModel) {
        queryController.fetchQueryWithMetadata(
            query = queryViewModel,
            cacheStrategy = initialCacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            isForced = false,
            viewMetaData = navigator,
        )
    }

    // After a rebuild, LoadingResponse(null) is shown as the initial value until the flow emits.
    val state = if (isPreview) collectState(queryController.state, initialValue = LoadingResponse(null))
    else collectState(queryController.state)
    val value = state.value

    SectionCard(
        modifier = modifier,
        enabled = true,
        title = title,
        state = state,
        content = { sectionModifier, _ ->
            QueryDefaults.queryContent(state, sectionModifier, jumpLinkInteraction)
        }
    )

    // Errors are rendered only on compositions where the query was not rebuilt.
    if (!isPreview && value is ErrorResponse<*>) {
        errorRenderer((value as ErrorResponse<*>).throwable)
    }
}


/**
 * Returns a random UUID string that differs on each call.
 */
fun generateUuid(): String {
    return UUID.randomUUID().toString()

}
