/*
 * Shows a full-height shared sheet of trip savings data. It builds a query from the trip inputs,
 * fetches it through a shared query view model, and hands the collected state to the sheet and its
 * content. When any query input changes, the query is rebuilt and fetched again. In that
 * composition the state starts as Loading and errors are not reported.
 */
package trips.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import sharedui.SharedSheet
import app.graphql.TripSavingsQuery
import app.providers.defaultBaggageQuery
import app.providers.sharedUIQueryViewModel
import app.content.BaggageQuery
import app.content.LineOfBusiness3
import app.content.ContextInput2
import optionals.ValueHolder
import levels.ModuleLevel
import launchers.IntentLauncher
import results.QueryResult
import telemetry.telemetryProvider
import java.util.UUID

/**
 * sheetName defaults to a random UUID kept by rememberSaveable across recreation, and it is passed
 * with moduleLevel and isOpen to sharedUIQueryViewModel.
 */
@Composable
fun TripSavingsBottomSheetComponent(
    baggageQuery: BaggageQuery = defaultBaggageQuery(),
    tripId: String,
    tripItemId: ValueHolder<String> = ValueHolder.Absent,
    itineraryTab: ValueHolder<LineOfBusiness3> = ValueHolder.Absent,
    feedId: ValueHolder<ContextInput2> = ValueHolder.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: ModuleLevel = ModuleLevel.Default,
    isOpen: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    sheetTitle: String = "TripSavingsBottomSheetComponent",
    sheetName: String = rememberSaveable { UUID.randomUUID().toString() },
    timeoutMillis: Long,
    intentLauncher: IntentLauncher,
    closeSheet: (Boolean) -> Unit,
    setSheetCloseAnalytics: (ClientSideAnalytics) -> Unit,
    flexibleContent: @Composable () -> Unit
) {

    val telemetry = telemetryProvider()

    // Set when the query is (re)created during this composition
    var isNewQuery = false
    // A change in any of these five keys yields a new query object, and that object is the key for
    // the fetch effect below.
    val query = remember(baggageQuery, tripId, tripItemId, itineraryTab, feedId) {
        isNewQuery = true
        TripSavingsQuery(baggageQuery, tripId, tripItemId, itineraryTab, feedId)
    }

    val queryController = sharedUIQueryViewModel(moduleLevel, false, isOpen, sheetName)

    // Because the effect is keyed on the query object, a new query cancels the running fetch
    // coroutine and starts another one.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, telemetry)
    }

    // isNewQuery is a plain local rather than state, so it is true only in the composition where
    // the remember block ran. Later recompositions take the else branch.
    val queryState = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(QueryResult.Loading(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val response = queryState.value

    SharedSheet(
    fullHeightContent = true,
    screenId = sheetTitle,
    content = queryState
    ) { _, _ ->

        TripSavingsSheetContent(
            queryState,
            timeoutMillis,
            intentLauncher,
            closeSheet,
            setSheetCloseAnalytics,
            flexibleContent
        )
    }

    // Errors are only reported for a query that was not just recreated
    if (!isNewQuery && response is QueryResult.ErrorResult) {
        // onError is composable, so it runs again on every recomposition while the state stays an
        // error.
        onError(response.throwable)
    }
}
