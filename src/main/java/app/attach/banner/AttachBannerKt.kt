/*
 * Builds a banner query from the baggage and context inputs, runs it through a shared batching
 * view model, and renders the resulting state in a section card. A new query object is created
 * only when either input changes, and that new object restarts the fetch effect. The collected
 * state drives both the card body and the error callback. On the composition that recreates the
 * query, the error callback is skipped.
 */
package app.attach.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.providers.SharedUIUtils
import app.app.content.ContextInput
import app.app.content.AttachBannerContextInput
import app.app.recommendations.AncillaryCardContent
import app.app.graphql.DataResult
import app.app.tracking.Tracking
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * Renders the Attach banner host and surfaces backend errors through @param onError.
 */
@Composable
fun renderAttachBanner(
    baggageQuery: ContextInput = SharedUIUtils.defaultBaggageQuery(),
    attachBannerContextInput: AttachBannerContextInput,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    moduleLevel: QueryOptions = QueryOptions.Defaults,
    batchingEnabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    testTag: String? = "AttachBannerView",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    bannerTitle: String?,
    tracking: Tracking
) {
    val coroutineScope = CoroutineScopeProvider.rememberNavigator()
    // True when the query object was recreated in this composition.
    var isNewQuery = false
    val attachBannerContent = remember(baggageQuery, attachBannerContextInput) {
        // This local is reset to false on every composition and set here only when remember
        // recomputes, which happens on first composition or when either key changes.
        isNewQuery = true
        AncillaryCardContent(baggageQuery = baggageQuery, attachBannerCardContextInput = attachBannerContextInput)
    }
    val baggageStateViewModel = SharedUIUtils.sharedUIBatchingStateViewModel<AncillaryCardContent.Data>(
        queryOptions = moduleLevel,
        false,
        batchingEnabled = batchingEnabled,
        queryId = queryId
    )
    // Ensure the query executes whenever inputs change.
    LaunchedEffect(attachBannerContent) {
        // The effect is keyed on the query object's identity, so a refetch happens only after the
        // remember block above produces a new instance.
        baggageStateViewModel.fetchQueryWithMetadata(
            input = attachBannerContent,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            false,
            coroutineScope = coroutineScope
        )
    }
    // Collect latest query state for banner + error handling.
    val latestState = if (isNewQuery) {
        // A fresh query starts from a loading result with no data. It keeps showing that until the
        // flow emits.
        baggageStateViewModel.state.collectAsStateWithLifecycle(DataResult.LoadingResult(null))
    } else {
        baggageStateViewModel.state.collectAsStateWithLifecycle()
    }
    // Reading the value once gives the card body and the error check below the same snapshot.
    val latestValue = latestState.value
    SectionCard(
        modifier = modifier,
        true,
        testTag = testTag,
        state = latestState,
        component = { contentModifier, _ -> bannerContent(contentModifier, bannerTitle, tracking, latestValue) }
    )
    // Bubble query failures back to the host app.
    if (!isNewQuery && latestValue is DataResult.ErrorResult) {
        // onError is composable, so whatever it draws stays only while the state remains an error.
        // For example, if the keys change while an error is held, isNewQuery is true and onError
        // is skipped for that pass.
        onError(latestValue.throwable)
    }
}
