/*
 * Renders a trip booking summary card backed by a shared query controller. The context, origin,
 * destination and trip id are bundled into an ActionHandler, a fetch is launched for that handler,
 * and the controller's response state is collected and passed to SectionCard and
 * BookingSummaryLayout. A local flag records whether the handler was rebuilt in this composition,
 * and it decides both the initial collected state and whether the error slot runs.
 */
package trips.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import e5.collectAsState
import app.providers.sharedUIBatchingStateViewModel
import app.providers.useContextInput
import li0.ActionHandler
import app.graphql.Response
import n14.QueryOptions
import pc.AttachRecInputMapper
import app.content.ContextInput
import sharedui.SectionCard
import yt0.currentNavigator
import java.util.UUID

@Composable
fun ScheduleTripItem(
    contextInput: ContextInput? = useContextInput(),
    origin: AttachRecInputMapper<String> = AttachRecInputMapper.Absent,
    destination: AttachRecInputMapper<String> = AttachRecInputMapper.Absent,
    tripId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.Default,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    sectionTitle: String = "ScheduleTripItem",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    onSubmit: () -> Unit,
) {
    val navigator = currentNavigator()
    // Plain local, not state: it is false on every recomposition and becomes true only when the
    // remember block below recomputes, which happens on first composition or after any of its four
    // keys changes.
    var isNewHandler = false
    val handler =
        remember(contextInput, origin, destination, tripId) {
            isNewHandler = true
            ActionHandler(
                contextId = contextInput,
                origin = origin,
                destination = destination,
                id = tripId,
            )
        }

    val queryController = sharedUIBatchingStateViewModel(queryOptions, false, enabled = enabled, key = queryKey)

    // Keyed on the handler, so a fetch starts only when the remembered handler is replaced, not on
    // every recomposition, and a running fetch is cancelled when the key changes.
    LaunchedEffect(handler) {
        queryController.fetchQueryWithMetadata(
            variables = handler,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            false,
            navigator = navigator,
        )
    }

    // A freshly created handler starts from a loading state; errors are only shown for an existing one.
    val state =
        if (isNewHandler) {
            queryController.state.collectAsState(Response.LoadingResponse(null))
        } else {
            queryController.state.collectAsState()
        }
    val value = state.value

    SectionCard(showLoading = true, state = state, title = sectionTitle) { _, _ ->
        BookingSummaryLayout(state = state, onSubmit = onSubmit)
    }

    if (!isNewHandler && value is Response.ErrorResponse) {
        errorContent(value.throwable)
    }
}
