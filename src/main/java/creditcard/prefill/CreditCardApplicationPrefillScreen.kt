/*
 * Renders a credit card prefill screen by building a query from the context and input, fetching it
 * through a shared query controller, and showing the controller's state inside a section card. The
 * query object is rebuilt only when context or input change, and each rebuild starts a new fetch.
 * A per-composition flag records whether the query was just rebuilt; it sets the first state shown
 * and suppresses error reporting for that pass.
 */
package creditcard.prefill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.PrefillInput
import app.providers.useContext as getContextInstance
import app.providers.sharedUIViewModel
import app.recommendations.InboxButtonModel
import app.graphql.Response2 as Response
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import applicationdata.AncillaryRequest
import navigation.ActionHandler
import cachepolicy.QueryOptions
import calnovan.viewmodel.QueryController
import sharedui.SectionCard
import scopes.navigator as getNavigator
import java.util.UUID

@Composable
fun CreditCardApplicationPrefillScreen(
    context: ContextInput = getContextInstance(),
    input: PrefillInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    simulateGraphQLCalls: Boolean = true,
    errorHandling: @Composable (Throwable) -> Unit = {},
    instrumentationTag: String? = "CreditCardApplicationPrefillScreen",
    eventId: String = rememberSaveable { randomUuid() },
    modifier: Modifier,
    onNavigationEvent: (ActionHandler) -> Unit,
    setApplicationData: (AncillaryRequest) -> Unit,
) {
    val navigator = getNavigator()
    // Set when the query object is (re)created in this composition.
    var isNewQuery = false
    // The block runs only on the first composition or when context or input differ, so isNewQuery
    // is true only in those compositions.
    val query = remember(context, input) {
        isNewQuery = true
        InboxButtonModel(context, input)
    }

    val queryController: QueryController<InboxButtonModel.Data> =
        sharedUIViewModel(
            options = queryOptions,
            allowPartialSuccess = false,
            enableAutoPersistedQueries = simulateGraphQLCalls,
            key = eventId,
        )

    // Keyed on the query object, so a rebuilt query cancels the running fetch and starts a new
    // one.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, navigator)
    }

    // After a rebuild, the collected state starts as loading with no data rather than the
    // controller's current value.
    val state = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(initialValue = Response.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val response = state.value
    SectionCard(
        modifier,
        enabled = true,
        title = instrumentationTag,
        state = state,
        content = { modifier, _ ->
            CreditCardApplicationPrefillScreenKtContent(modifier, state, onNavigationEvent, setApplicationData)
        },
    )
    // Errors are reported only in compositions that reused the existing query.
    if (!isNewQuery && response is Response.ErrorResponse<*>) {
        errorHandling(response.throwable)
    }
}

/**
 * Called inside rememberSaveable, so the generated id survives recreation and stays fixed for this
 * screen instance.
 */
private fun randomUuid(): String {
    return UUID.randomUUID().toString()
}
