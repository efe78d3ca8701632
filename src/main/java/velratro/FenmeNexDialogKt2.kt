package velratro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.content.NotificationContext
import app.graphql.Response2
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fenmenex.FenmeNexPromptQuery
import flowstate.collectAsState
import java.util.UUID
import qg.ClickEvent
import scopes.rememberCoroutineScopeProvider
import sharedui.SectionCard
import sharedui.queries.rememberContextInput
import sharedui.queries.sharedUIBatchingStateViewModel

/**
 * Direct feedback dialog prompt.
 *
 * Loads the feedback prompt and shows it in a dialog.
 *
 * @param context Context information to fetch data.
 * @param promptId ID of feedback prompt to display.
 * @param strategy Caching strategy.
 * @param fetchStrategy Strategy for fetching.
 * @param options Options for fetching.
 * @param loadAtTop Flag passed to the query controller.
 * @param errorContent Composable function to display when an error occurs.
 * @param onDismissRequest Lambda invoked when the dialog is requested to be dismissed.
 * @param onConfirm Optional lambda passed to the dialog content.
 * @param onClick Optional lambda passed to the dialog content, receives a `ClickEvent`.
 * @param promptContext Context values associated with this prompt.
 * @param propertyInfo Optional property information.
 */
@Composable
fun FenmeNexDialog(
    context: ContextInput2? = rememberContextInput(),
    promptId: String,
    strategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions? = QueryOptions.BatchingDefault,
    loadAtTop: Boolean = true,
    errorContent: @Composable (Throwable?) -> Unit = {},
    feature: String = "FenmeNexDialog",
    layer: String = rememberSaveable { UUID.randomUUID().toString() },
    onDismissRequest: () -> Unit,
    onConfirm: (() -> Unit)?,
    onClick: ((ClickEvent) -> Unit)?,
    promptContext: Map<String, String>,
    propertyInfo: NotificationContext?,
) {
    val coroutineScope = rememberCoroutineScopeProvider()
    // Set when the query is created in this composition, i.e. no earlier result exists for it yet.
    var isNewQuery = false
    // Recomputed only on first composition or when context or promptId changes, so isNewQuery is
    // true only in that pass and resets to false on every later recomposition.
    val query = remember(context, promptId) {
        isNewQuery = true
        FenmeNexPromptQuery(context, promptId)
    }
    // layer defaults to a UUID held by rememberSaveable, so the same value is passed across
    // recompositions and saved-state restoration.
    val queryController = sharedUIBatchingStateViewModel(options, false, loadAtTop, layer)
    // Keyed on the query instance, so the fetch reruns only when a new query is created, not on
    // every recomposition.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(query, strategy, fetchStrategy, false, coroutineScope)
    }
    val queryState =
        if (isNewQuery) {
            // A newly created query starts from a loading response as its initial value.
            collectAsState(
                queryController.state,
                initial = Response2.LoadingResponse(null),
            )
        } else {
            collectAsState(queryController.state)
        }
    val value = queryState.value
    SectionCard(
        enabled = true,
        feature = feature,
        state = queryState,
        content = { _, _ ->
            FenmeNexDialogContent(
                state = queryState,
                onDismissRequest = onDismissRequest,
                onConfirm = onConfirm,
                onClick = onClick,
                promptContext = promptContext,
                propertyInfo = propertyInfo,
            )
        },
    )
    // Skipped in the pass that created the query, so errorContent appears only on later
    // recompositions.
    if (!isNewQuery && value is Response2.ErrorResponse) {
        errorContent(value.throwable)
    }
}
