/*
 * Builds a notification card from a shared batching query controller. It keeps one DataResult per
 * pair of context and attach inputs, starts a fetch whenever a new DataResult is made, and
 * collects the controller's state flow. That state goes to SectionCard and to the FenroNixUi
 * content, along with a callback that refetches with forceRefresh set. The local isNewData flag
 * picks the initial collected value and gates the onError call.
 */
package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.card.actions.FenroNixAppContext
import app.card.actions.FenroNixEvent
import app.content.ContextInput2
import app.content.NotificationModel
import app.graphql.Response2
import app.providers.SharedUIUtils
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.StateCollector
import permissions.PermissionRequester
import query.QueryOptions
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import callbacks.FetchCallback
import querydata.DataResult
import java.util.UUID

@Composable
fun FenroNix(
    contextInput: ContextInput2 = SharedUIUtils.contextInput(),
    attachRecInput: AttachRecInputMapper<NotificationModel> = AttachRecInputMapper.DEFAULT,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    includeParentTrackingId: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    analyticsKey: String = "FenroNix",
    cardAnalyticsKey: String = rememberSaveable { UUID.randomUUID().toString() },
    notificationPermissionHelper: PermissionRequester,
    fenroNixAppContext: FenroNixAppContext,
    showReviewPromptView: Boolean,
    showMFANudgeView: Boolean,
    onAllNotificationsRead: () -> Unit,
    onAction: (FenroNixEvent) -> Unit
) {
    val scopeProvider = CoroutineScopeProvider.current()

    // Set when the query data is created in this composition
    var isNewData = false
    // The block runs only when contextInput or attachRecInput differs from the last composition,
    // so isNewData is true just on the composition that builds a new DataResult and false on every
    // later one.
    val data = remember(contextInput, attachRecInput) {
        isNewData = true
        DataResult(
            contextInput = contextInput,
            attachRecInput = attachRecInput
        )
    }

    // The default cardAnalyticsKey comes from rememberSaveable, so the same key is passed here
    // across recompositions and saved-state restores.
    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions,
        false,
        includeParentTrackingId,
        cardAnalyticsKey
    )

    // Keyed on data, so the fetch runs again only after a new DataResult is made, and it runs with
    // forceRefresh false, unlike the callback fetches below.
    LaunchedEffect(data) {
        queryController.fetchQueryWithMetadata(
            data = data,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = false,
            scopeProvider = scopeProvider
        )
    }

    // The callback is rebuilt when the controller, data or either strategy changes, so it never
    // captures stale values.
    val onFetch = remember(
        queryController,
        data,
        cacheStrategy,
        fetchStrategy
    ) {
        object : FetchCallback {
            /**
             * This parameter shadows the composable's fetchStrategy, so the caller's strategy is
             * used; the overload without arguments uses the composable's own.
             */
            override operator fun invoke(fetchStrategy: FetchStrategy): Unit {
                queryController.fetchQueryWithMetadata(
                    data,
                    cacheStrategy,
                    fetchStrategy,
                    forceRefresh = true,
                    scopeProvider
                )
            }

            override operator fun invoke(): Unit {
                queryController.fetchQueryWithMetadata(
                    data,
                    cacheStrategy,
                    fetchStrategy,
                    forceRefresh = true,
                    scopeProvider
                )
            }
        }
    }

    // Fresh data starts from a loading state; otherwise the current state is collected as is
    val stateResponse = if (isNewData) {
        StateCollector.collectWithInitial(
            flow = queryController.state,
            initial = Response2.LoadingResponse<NotificationModel>(null),
        )
    } else {
        StateCollector.collect(flow = queryController.state)
    }

    // Reading through the delegate gives the current value of the collected State for the error
    // check below.
    val state by stateResponse

    // The content lambda ignores both of its arguments and passes stateResponse to the UI
    // directly.
    SectionCard(
        stateResponse = stateResponse,
        isQuery = true,
        analyticsKey = analyticsKey
    ) { _, _ ->
        FenroNixUi.fenroNix(
            cardsResults = stateResponse,
            onFetch = onFetch,
            permissionRequester = notificationPermissionHelper,
            appContext = fenroNixAppContext,
            showReviewPromptView = showReviewPromptView,
            showMFANudgeView = showMFANudgeView,
            on3DSErrorResponse = onAllNotificationsRead,
            onActionEventResponse = onAction
        )
    }

    // onError is composable and runs during composition, so it is shown again on each
    // recomposition while the state stays an ErrorResponse.
    if (!isNewData && state is Response2.ErrorResponse) {
        // The cast is required because state is a delegated property, which Kotlin cannot smart
        // cast.
        onError((state as Response2.ErrorResponse).throwable)
    }
}
