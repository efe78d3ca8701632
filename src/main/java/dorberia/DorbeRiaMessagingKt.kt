/*
 * Loads query data for one property and shows it in a section card. The query parameters are
 * remembered per input, and a fetch runs in an effect whenever they change. The controller's state
 * flow drives both the card content and the error callback. A flag marks the composition that
 * created the parameters.
 */
package dorberia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import app.content.ContextInput
import app.content.FilterOption
import app.graphql.Response2 as Response
import app.providers.useContext as createContextInput
import app.providers.sharedUIViewModel as sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial as collectWithInitial
import optionals.AttachRecInputMapper
import queries.QueryParams
import calnovan.viewmodel.QueryController
import scopes.navigator as currentScopeProvider
import sharedui.SectionCard

import java.util.UUID

@Composable
fun DorbeRiaMessaging(
    contextInput: ContextInput = createContextInput(),
    propertyId: String,
    filterOption: AttachRecInputMapper<FilterOption?>? = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    sectionTitle: String = "DorbeRiaMessaging",
    viewModelKey: String = rememberSaveable { UUID.randomUUID().toString() },
    showPrequal: Boolean
) {
    val scopeProvider = currentScopeProvider()
    // Set when the query is (re)created in this composition
    var isNewQuery = false
    // This is recomputed only when contextInput, propertyId or filterOption change, so isNewQuery
    // is true only on that composition.
    val params = remember(contextInput, propertyId, filterOption) {
        isNewQuery = true
        QueryParams(contextInput, propertyId, filterOption)
    }
    // The controller is looked up by viewModelKey, whose default random value is kept across
    // recreation by rememberSaveable. A null queryOptions falls back to BatchingDefault.
    val viewModel: QueryController<QueryParams.Data> = sharedUIBatchingStateViewModel(
        queryOptions ?: QueryOptions.BatchingDefault, false, batching, viewModelKey
    )
    // The fetch restarts with each new params instance. Null strategies fall back to NONE and
    // NETWORK_ONLY.
    LaunchedEffect(params) {
        viewModel.fetchQueryWithMetadata(
            params, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, false, scopeProvider
        )
    }
    // A freshly created query is collected with a loading response as its initial value rather
    // than the plain collected state.
    val data = if (isNewQuery) {
        viewModel.state.collectWithInitial(Response.LoadingResponse(null))
    } else {
        viewModel.state.collectState()
    }
    val response = data.value
    SectionCard(
        enabled = true,
        title = sectionTitle,
        state = data
    ) { _, _ ->
        DorbeRiaContent(showPrequal, data)
    }
    // Errors are reported only on compositions after the one that created the query, passing the
    // throwable to errorContent.
    if (!isNewQuery && response is Response.ErrorResponse<*>) {
        errorContent(response.throwable)
    }
}
