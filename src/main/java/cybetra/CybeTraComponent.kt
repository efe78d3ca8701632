/*
 * Shows a property's price summary inside a section card, using data that a shared view model
 * fetches with query params built from the context input. A new query rebuilds the params, and the
 * new params start a fetch. The view model's state is collected into Compose state. With
 * choreography on, each value is copied into a registered flow and drawn through BannerRenderer;
 * otherwise the collected value goes straight to the card. An error response calls errorContent,
 * except in the composition where the params were rebuilt.
 */
package cybetra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.providers.sharedUIViewModel
import app.providers.useContext
import kotlinx.coroutines.flow.MutableStateFlow
import app.graphql.Response2 as Response
import cachepolicy.QueryOptions
import app.content.ContextInput
import sharedui.SectionCard
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import locals.LocalComponentRegistry
import scopes.navigator
import z70.QueryParams
import java.util.UUID

/**
 * Orchestrates the batching and rendering of the traveler Q&A section.
 */
@Composable
fun CybeTraComponent(
    query: ContextInput = useContext(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batched: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (error: Throwable) -> Unit = {},
    name: String = "CybeTraComponent",
    stateKey: String = rememberSaveable { generateUuid() },
    modifier: Modifier,
    propertyId: String
) {
    val scopes = navigator()
    // True only in the composition in which the query params were (re)created
    var isFirstFetch = false
    // The block runs only when query changes, so isFirstFetch is set to true only in that
    // composition and stays false on later recompositions.
    var params = remember(query) {
        isFirstFetch = true
        QueryParams(query)
    }

    val sharedUIBatchingStateViewModel = sharedUIViewModel<QueryParams.Data>(
        queryOptions,
        false,
        batched,
        stateKey
    )

    // Keyed on params, so the fetch restarts only when the params object is rebuilt for a new
    // query.
    LaunchedEffect(params) {
        sharedUIBatchingStateViewModel.fetchQueryWithMetadata(
            params,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = scopes
        )
    }

    // A rebuilt query starts from an explicit LoadingResponse(null); otherwise the
    // no-initial-value overload starts from the flow's current value.
    val state = if (isFirstFetch) {
        sharedUIBatchingStateViewModel.state.collectAsStateWithLifecycle(initialValue = Response.LoadingResponse(null))
    } else {
        sharedUIBatchingStateViewModel.state.collectAsStateWithLifecycle()
    }


    // Read once per composition; the plain branch and the error check both use this value.
    var snapshot = state.value
    when {
        choreography.enableChoreography -> {
            // The flow is created once, then overwritten on every recomposition so that the
            // registry and the renderer see the latest response.
            val mutableDataSource = remember { MutableStateFlow(state.value) }
            mutableDataSource.value = state.value
            // Register the data source with the registry under a component name
            val registry = LocalComponentRegistry.current
            // Registration repeats only when refreshKey changes, and always uses the fixed tag,
            // whatever name is.
            val handle = remember(choreography.refreshKey) {
                registry.register(
                    state = mutableDataSource,
                    componentTag = "CybeTraComponent"
                )
            }        // Render with state
            BannerRenderer.render(
                state = mutableDataSource,
                clientForBatching = handle,
                choreographyConfig = choreography
            ) { result ->
                SectionCard.show(modifier, true, name, state = state) { m, _ ->
                    PriceSummaryAction.show(m, propertyId, result)
                }
            }
        }

        else -> {
            SectionCard.show(modifier, true, name, state = state) { m, _ ->
                PriceSummaryAction.show(m, propertyId, snapshot)
            }
        }
    }

    // Skipped in the composition where the params were rebuilt, because that state started as
    // loading.
    if (!isFirstFetch && snapshot is Response.ErrorResponse<*>) {
        errorContent(snapshot.throwable)
    }
}

/**
 * Supplies the default stateKey; rememberSaveable keeps it across recreation.
 */
fun generateUuid(): String {
    return UUID.randomUUID().toString()
}
