/*
 * Renders a compare table from a shared query controller and keeps its fetches in step with the
 * inputs. The five inputs are wrapped in a params holder, and each new holder triggers a
 * non-reload fetch and resets how the response state is collected. A remembered callback lets the
 * table re-fetch the same params with reload set. The collected state feeds both the section card
 * and the table.
 */
package talvatia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import content.ContextInput
import app.content.FilterOption
import content.SearchSortOption
import app.content.FlightSearchDetails
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import inputs.AttachRecInputMapper
import queries.HotelCompareParamsHolder
import app.providers.SharedUIUtils
import calnovan.viewmodel.QueryController
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import viewmodels.HV3CompareTableViewModel
import callbacks.FetchCallback
import java.util.UUID
import results.Response

/**
 * The request id is kept by rememberSaveable, so the controller lookup gets the same id across
 * recompositions and saved-state restores.
 */
@Composable
public fun TalvaTiaTableQuery(
    contextInput: ContextInput = SharedUIUtils.contextInput(),
    filterOption: AttachRecInputMapper<FilterOption?> = AttachRecInputMapper.DefaultValueHolder.empty,
    carriers: AttachRecInputMapper<List<String>?> = AttachRecInputMapper.DefaultValueHolder.empty,
    sortOption: AttachRecInputMapper<SearchSortOption> = AttachRecInputMapper.DefaultValueHolder.empty,
    searchDetails: AttachRecInputMapper<FlightSearchDetails> = AttachRecInputMapper.DefaultValueHolder.empty,
    initialFetchStrategy: CacheStrategy? = CacheStrategy.NONE,
    reloadFetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.DEFAULT,
    showQueryButton: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = QueryComposableSingletons.secondErrorContent,
    query: String = "TalvaTiaTableQuery",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    compareTableViewModel: HV3CompareTableViewModel,
) {
    val coroutineScope = CoroutineScopeProvider.navigator()
    // Set when the query parameters are built anew in this composition
    var paramsChanged = false
    // The holder is rebuilt on the first composition and whenever any of the five keys changes,
    // and only then is the flag set.
    val params = remember(contextInput, filterOption, carriers, sortOption, searchDetails) {
        paramsChanged = true
        HotelCompareParamsHolder(
            contextInput = contextInput,
            filters = filterOption,
            carrier = carriers,
            sortOption = sortOption,
            searchDetails = searchDetails,
        )
    }
    val viewModel: QueryController<HotelCompareParamsHolder.Data> =
        SharedUIUtils.rememberSharedUIViewModel(queryOptions, false, showQueryButton, requestId)
    // The effect restarts for each new holder, so every new set of params gets one fetch with
    // reload false.
    LaunchedEffect(params) {
        viewModel.fetchQueryWithMetadata(params, initialFetchStrategy, reloadFetchStrategy, reload = false, coroutineScope)
    }

    // The callback is remembered against params and both strategies, so a re-fetch always uses the
    // current holder.
    val fetchAndSetState = remember(initialFetchStrategy, viewModel, params, reloadFetchStrategy) {
        object : FetchCallback {
            /**
             * The given strategy replaces reloadFetchStrategy for this one call.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(
                    params,
                    initialFetchStrategy,
                    fetchStrategy,
                    true,
                    coroutineScope,
                )
            }

            override fun invoke() {
                viewModel.fetchQueryWithMetadata(
                    params,
                    initialFetchStrategy,
                    reloadFetchStrategy,
                    true,
                    coroutineScope,
                )
            }
        }
    }
    // Right after a rebuild, collection starts from a loading response with null data instead of
    // the controller's current value.
    val dataState = if (paramsChanged) {
        StateCollector.collectState(viewModel.state, Response.LoadingResponse<HotelCompareParamsHolder.Data>(null))
    } else {
        StateCollector.collectCurrentState(viewModel.state)
    }
    val response = dataState.value
    // The card gets the same state object as the table, and the content lambda ignores both of its
    // arguments.
    SectionCard(showButtons = true, query = query, fetchMetaState = dataState) {
        _, _ ->
        TalvaTiaTable.Content(
            dataState = dataState,
            fetchAndSetState = fetchAndSetState,
            viewModel = compareTableViewModel
        )
    }
    // The error slot is skipped in the composition that rebuilt the params and shown on later
    // ones.
    if (!paramsChanged && response is Response.ErrorResponse) {
        val throwable = response.throwable
        errorContent(throwable)
    }
}
