/*
 * Builds query inputs from the context and three criteria mappers, fetches them through a shared
 * batching view model, and shows the response inside a `SectionCard`. A `LaunchedEffect` keyed on
 * the inputs starts the fetch. The composable then reads the view model's state flow, and
 * `errorContent` is called for error responses. The `uuid` is created once with `rememberSaveable`
 * and passed to the view model, so saved-state restoration reuses the same value.
 */
package bririlia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.ContextInput
import app.content.FlightSearchDetails
import app.content.FlightsDetailComponentsCriteriaInput
import app.content.FlightsDetailCriteria
import flows.collectState
import flows.collectStateWithInitial
import app.graphql.Response2
import java.util.UUID
import optionals.AttachRecInputMapper
import providers.localContextInput
import providers.sharedUIBatchingStateViewModel
import queryinputs.BririLiaInputs
import scopes.rememberQueryScope
import sharedui.SectionCard

@Composable
public fun PackageBririLiaCard(
  contextInput: ContextInput = localContextInput(),
  componentsCriteria: AttachRecInputMapper<FlightsDetailComponentsCriteriaInput> = AttachRecInputMapper.DefaultValueHolder.defaultValue,
  criteria: AttachRecInputMapper<FlightsDetailCriteria> = AttachRecInputMapper.DefaultValueHolder.defaultValue,
  searchDetails: AttachRecInputMapper<FlightSearchDetails> = AttachRecInputMapper.DefaultValueHolder.defaultValue,
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  options: QueryOptions = QueryOptions.BatchingDefault.defaultValue,
  useBatching: Boolean = true,
  errorContent: @Composable (Throwable) -> Unit = {},
  testTag: String = "PackageBririLiaCard",
  uuid: String = rememberSaveable { generateUuid() },
  modifier: Modifier,
) {
    val scope = rememberQueryScope()
    // This is a plain local, reset to false on every recomposition. It turns true only in a pass
    // where `remember` rebuilds the inputs, which happens on first composition or when any of the
    // four keys changes.
    var isNewQuery = false
    val inputs = remember(contextInput, componentsCriteria, criteria, searchDetails) {
        isNewQuery = true
        BririLiaInputs(contextInput, componentsCriteria, criteria, searchDetails)
    }
    // `cancelWhenHandled` is false. `uuid` and the batching flag come straight from the
    // parameters.
    val queryViewModel = sharedUIBatchingStateViewModel(
        options = options,
        cancelWhenHandled = false,
        useBatchingContext = useBatching,
        uuid = uuid
    )

    // Keying on `inputs` restarts the fetch only when a new inputs object is built. The fetch runs
    // with `refresh` set to false in the remembered query scope, not the effect's own coroutine.
    LaunchedEffect(inputs) {
        queryViewModel.fetchQueryWithMetadata(
            queryVariables = inputs,
            cachingStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            refresh = false,
            coroutineScope = scope
        )
    }
    // Freshly built inputs start from a loading placeholder; otherwise the current query state is read as is.
    val responseState = if (isNewQuery) {
        collectStateWithInitial(queryViewModel.state, Response2.Loading(null))
    } else {
        collectState(queryViewModel.state)
    }
    val response = responseState.value
    // `response` is the same value that was read from `responseState` in this pass.
    SectionCard(modifier, true, testTag, state = responseState) { contentModifier, _ ->
        PackageBririLiaContent(contentModifier, response)
    }
    // In a pass that rebuilt the inputs, `errorContent` is skipped, so an error from the previous
    // inputs is not reported.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        errorContent((response as Response2.ErrorResponse).throwable)
    }
}

/**
 * The result is a random UUID as text, and each call returns a new one.
 */
internal fun generateUuid(): String = UUID.randomUUID().toString()
