/*
 * Renders a typeahead section card backed by a shared query controller. It builds a
 * TypeaheadViewModel from the context input and optional criteria, and starts a fetch whenever
 * that model is rebuilt. It collects the controller's state with lifecycle awareness and passes it
 * to SectionCard and typeaheadContent, which hand results to onSuccess. Error responses go to
 * onError, and the queryChanged flag ties these steps together within one composition.
 */
package ui.typeahead

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.graphql.Response
import app.providers.SharedUIUtils
import optionals.Attachable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import queries.TypeaheadViewModel
import app.content.ActivitySearchCriteriaInput
import sharedui.SectionCard
import fetching.currentFetchEnvironment
import java.util.UUID

/**
 * secondaryLabel defaults to a random UUID held by rememberSaveable, so it stays the same across
 * recompositions and saved-state restores; it is passed to the controller lookup below.
 */
@Composable
fun TypeaheadComponentBlock(
    baggageQuery: ContextInput = SharedUIUtils.rememberContextInput(),
    valueHolder: Attachable<ActivitySearchCriteriaInput> = Attachable.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Defaults,
    isInitial: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    primaryLabel: String = "TypeaheadComponentBlock",
    secondaryLabel: String = rememberSaveable { UUID.randomUUID().toString() },
    onSuccess: @Composable (valueHolder: TypeaheadViewModel.TypeaheadEvents) -> Unit,
) {
    val fetchEnvironment = currentFetchEnvironment()
    // Set to true only in the composition where the query is rebuilt
    var queryChanged = false
    // A new model is built only when baggageQuery or valueHolder changes. For example, recomposing
    // with the same valueHolder reuses the old model and leaves queryChanged false.
    val query = remember(baggageQuery, valueHolder) {
        queryChanged = true
        TypeaheadViewModel(baggageQuery, valueHolder)
    }
    var queryController = SharedUIUtils.sharedUIQueryViewModel(queryOptions, false, isInitial, secondaryLabel)
    // Main effect to react to query changes
    LaunchedEffect(query) {
        // The effect is keyed on the model, so a rebuilt query cancels any running fetch and
        // starts a new one.
        queryController.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, fetchEnvironment)
    }

    // A freshly built query starts from a loading state instead of the previous result
    var state = if (queryChanged) {
        queryController.state.collectAsStateWithLifecycle(initialValue = Response.Loading(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }

    // The state value is read once here for the error check below.
    val stateData = state.value
    SectionCard(
        enabled = true,
        label = primaryLabel,
        state = state,
        content = { _, _ -> typeaheadContent(state = state, onSuccess = onSuccess) }
    )
    // Errors are only reported once the query is no longer new
    if (!queryChanged && stateData is Response.ErrorResponse) {
        // Because onError is composable, it is called again on every recomposition that still sees
        // the error.
        onError(stateData.throwable)
    }

}
