/*
 * Renders the car search form section by building a CarSearchFormQuery from its inputs, fetching
 * it through a query controller and handing the collected state to SectionCard and
 * QueryInternalContent. The query is rebuilt only when context or one of the three mapper inputs
 * changes, and each rebuild restarts the fetch. Errors reach onError only on compositions that
 * reuse an existing query.
 */
package searchform.cars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import carsquery.CarSearchFormQuery
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectAsLoadingState
import flowstate.collectWithInitialState
import java.util.UUID
import optional.AttachRecInputMapper
import options.QueryOptions
import queryhooks.rememberContextInput
import queryhooks.rememberQueryController
import results.DataResult
import schema.CarSearchCriteriaInput
import schema.ContextInput
import schema.PageLocation
import scopes.rememberAppScope
import searchforms.FormInitialValues
import sharedui.SectionCard

/**
 * This is an internal composable that renders the query associated with CarSearchForm.
 */
@Composable
internal fun CarsSearchFormQueryInternal(
    context: ContextInput = rememberContextInput(),
    searchCriteria: AttachRecInputMapper<CarSearchCriteriaInput> = AttachRecInputMapper.Absent,
    rentalServices: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Absent,
    pageLocation: AttachRecInputMapper<PageLocation> = AttachRecInputMapper.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    isScreenOpen: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    searchFormTitle: String = "CarsSearchFormQueryInternal",
    searchFormHeaderText: String = rememberSaveable { UUID.randomUUID().toString() },
    hideDatePicker: Boolean,
    hidePickUpLocationDescription: Boolean,
    modifier: Modifier,
    formAction: (QueryConfig) -> Unit,
    initForm: (FormInitialValues) -> Unit
) {
    val appScope = rememberAppScope()

    // Set when the query is (re)created during this composition.
    var isNewQuery = false
    // The block runs only when a key changes, so isNewQuery, reset to false on every composition,
    // is true just for the composition that builds a new query.
    val query = remember(context, searchCriteria, rentalServices, pageLocation) {
        isNewQuery = true
        CarSearchFormQuery(context, searchCriteria, rentalServices, pageLocation)
    }
    // isScreenOpen is passed as isQueryEnabled, so closing the screen affects the controller
    // rather than the remembered query.
    val ctrl = rememberQueryController(queryOptions, enableLogging = false, isQueryEnabled = isScreenOpen, searchFormHeaderText)

    // Keyed on the query instance: a rebuilt query cancels this effect's running coroutine and
    // starts a fresh fetch with the given cache and fetch strategies.
    LaunchedEffect(query) {
        ctrl.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, appScope)
    }

    // A new query starts its collected state at Loading(null); a kept query uses
    // collectAsLoadingState on the same controller state.
    val state = if (isNewQuery) {
        collectWithInitialState(ctrl.state, DataResult.Loading(null))
    } else {
        collectAsLoadingState(ctrl.state)
    }
    val result = state.value
    SectionCard(modifier, true, searchFormTitle, state = state) { contentModifier, _ ->
        QueryInternalContent(
            state,
            hideDatePicker,
            hidePickUpLocationDescription,
            contentModifier,
            formAction,
            initForm
        )
    }

    // onError is composable and called inline, so it is part of every later composition while the
    // result stays an Error.
    if (!isNewQuery && result is DataResult.Error) {
        onError(result.throwable)
    }
}
