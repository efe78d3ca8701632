/*
 * Shows a share bottom sheet whose content comes from a batched query. The composable builds a
 * request from its inputs and remembers it, so the request changes only when one of those inputs
 * changes. A LaunchedEffect keyed on that request fetches it through a shared batching controller
 * identified by requestId. State collected from the controller drives both the SectionCard and the
 * sheet content, and errors go to onError only on compositions that did not create a new request.
 * generateRandomUuid supplies the default requestId.
 */
package app.share.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.content.DestinationContext
import app.content.LineOfBusiness2
import app.content.ShareSource
import app.content.ShareStrategy
import app.graphql.Response2
import app.providers.FlightsQueries
import app.socialshare.SocialShareActionBottomSheetExtraData
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import flowstate.collectState
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import gallelin.ShareUiEvents

/**
 * requestId defaults to a random UUID held by rememberSaveable, so the controller keeps the same
 * id when saved state is restored.
 */
@Composable
fun SocialShareActionBottomSheet(
    lineOfBusiness: LineOfBusiness2,
    destinationContext: DestinationContext,
    contextInput: ContextInput2? = FlightsQueries.defaultContextInput(),
    strategy: ShareStrategy,
    titleValue: AttachRecInputMapper<String>? = AttachRecInputMapper.DefaultValueHolder,
    subtitleValue: AttachRecInputMapper<String>? = AttachRecInputMapper.DefaultValueHolder,
    sourceValue: AttachRecInputMapper<ShareSource>? = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isBatchingEnabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    sheetTitle: String = "SocialShareActionBottomSheet",
    requestId: String = rememberSaveable { generateRandomUuid() },
    extraData: SocialShareActionBottomSheetExtraData?,
    onShareSheetOpened: () -> Unit,
    onModalDismissed: () -> Unit,
) {
    val navigator = CoroutineScopeProvider.navigator()
    // Set when the request is (re)created during this composition
    var isNewRequest = false
    // Create a request object
    val request = remember(
        lineOfBusiness,
        destinationContext,
        contextInput,
        strategy,
        titleValue,
        subtitleValue,
        sourceValue
    ) {
        // isNewRequest is a plain local reset to false on every composition; only this block sets
        // it to true, which happens on first composition and whenever any of the seven keys
        // changes.
        isNewRequest = true
        ShareUiEvents(
            lineOfBusiness,
            destinationContext,
            contextInput,
            strategy,
            titleValue,
            subtitleValue,
            sourceValue
        )
    }

    // Create query controller
    val queryController = FlightsQueries.sharedUIBatchingStateViewModel<ShareUiEvents>(
        queryOptions = queryOptions,
        async = false,
        batching = isBatchingEnabled,
        requestId = requestId
    )

    // Execute the query
    LaunchedEffect(request) {
        // Because the effect is keyed on request, the fetch reruns only when a new request object
        // is remembered; async is false here, matching the controller setup.
        queryController.fetchQueryWithMetadata(
            request = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            async = false,
            navigator = navigator
        )
    }

    // Collect state
    val queryState = if (isNewRequest) {
        // For a new request, collection starts from a loading response with null data, so the card
        // shows loading until the controller emits.
        queryController.state.collectState(initialValue = Response2.LoadingResponse(null))
    } else {
        queryController.state.collectState()
    }

    // The value is read once here and used for the error check after the card.
    val data = queryState.value
    SectionCard(
        showCondition = true,
        cardTestName = sheetTitle,
        responseState = queryState,
        content = { _, _ ->
            SocialShareActionBottomSheetContent(
                contentState = queryState,
                lineOfBusiness = lineOfBusiness,
                destinationContext = destinationContext,
                shareStrategy = strategy,
                titleValue = titleValue,
                subtitleValue = subtitleValue,
                sourceValue = sourceValue,
                extraData = extraData,
                onShareSheetOpened = onShareSheetOpened,
                onModalDismissed = onModalDismissed
            )
        }
    )

    // When this composition created a new request, no error is reported even if data is an
    // ErrorResponse. Otherwise onError, being composable, runs on every recomposition while the
    // state stays an error.
    if (!isNewRequest && data is Response2.ErrorResponse) {
        onError(data.throwable)
    }
}

/**
 * Returns a random version 4 UUID as a 36-character hyphenated string.
 */
fun generateRandomUuid(): String {
    return java.util.UUID.randomUUID().toString()
}
