/*
 * Builds a GalleLinQuery from the strategy, page, line of business, share source and context,
 * fetches it through a batching state view model and renders the resulting state inside a
 * SectionCard with GalleLinContent. The query is remembered against those five keys, so changing
 * any of them creates a new query, and the LaunchedEffect keyed on it fetches that query.
 * isNewQuery records whether this composition pass created the query; it chooses the starting
 * collected value and keeps errorContent hidden for that pass.
 */
package app.socialshare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.content.LineOfBusiness2
import app.content.ShareSource
import app.content.ShareStrategy
import app.graphql.Response
import app.providers.contextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.AttachRecInputMapper
import scopes.currentCoroutineScope
import sharedui.SectionCard
import gallelin.GalleLinQuery
import typography.TextSize
import java.util.UUID

@Composable
public fun GalleLin(
    strategy: ShareStrategy,
    pageId: AttachRecInputMapper<String> = AttachRecInputMapper.Absent,
    lineOfBusiness: AttachRecInputMapper<LineOfBusiness2> = AttachRecInputMapper.Absent,
    shareType: AttachRecInputMapper<ShareSource> = AttachRecInputMapper.Absent,
    context: ContextInput2 = contextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.Default,
    useBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    tag: String = "GalleLin",
    requestId: String = rememberSaveable { generateRequestId() },
    modifier: Modifier,
    argument: SocialShareActionArgument?,
    textSize: TextSize?,
    showShareAction: Boolean,
    onShareSheetOpened: () -> Unit,
    onShareSheetDismissed: () -> Unit,
) {
    val coroutineScope = currentCoroutineScope()
    // A plain local rather than remembered state, so it is false on every recomposition and
    // becomes true only in the pass where remember recomputes the query.
    var isNewQuery = false
    val query =
        remember(
            strategy,
            pageId,
            lineOfBusiness,
            shareType,
            context
        ) {
            isNewQuery = true
            GalleLinQuery(
                strategy = strategy,
                pageId = pageId,
                lineOfBusiness = lineOfBusiness,
                shareType = shareType,
                context = context
            )
        }
    // The controller is tied to requestId, whose default comes from rememberSaveable and so stays
    // the same across recompositions.
    val queryController = sharedUIBatchingStateViewModel(options, false, useBatching, requestId)

    // Runs again only when a new query instance is remembered, and never forces a refresh.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(
            query = query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = false,
            coroutineScope = coroutineScope,
        )
    }

    // A freshly created query starts from a loading state instead of the controller's previous one
    val response =
        if (isNewQuery) {
            queryController.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
        } else {
            // Without an explicit initial value, collection starts from the state flow's current
            // value.
            queryController.state.collectAsStateWithLifecycle()
        }
    // Read once here so the error check below sees the same value the card was given.
    val finalResponse = response.value

    SectionCard(modifier, true, tag, response = response) { cardModifier, _ ->
        GalleLinContent(
            modifier = cardModifier,
            strategy = strategy,
            argument = argument,
            pageId = pageId,
            state = response,
            showShareAction = showShareAction,
            onShareSheetOpened = onShareSheetOpened,
            onShareSheetDismissed = onShareSheetDismissed,
            textSize = textSize,
        )
    }

    when {
        // A pass that has just created a query skips errorContent, so an error left over from the
        // previous query is not shown when the keys change.
        !isNewQuery && finalResponse is Response.ErrorResponse -> {
            errorContent(finalResponse.throwable)
        }
        else -> {}
    }
}

/**
 * Gives each GalleLin a random UUID string as its default requestId.
 */
internal fun generateRequestId(): String {
    return UUID.randomUUID().toString()
}
