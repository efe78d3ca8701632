/*
 * Builds a query key from the context input, has a shared batching view model fetch it, and shows
 * the collected response inside a section card. The key is rebuilt only when contextInput changes,
 * and each new key starts one unforced fetch. The onFetch callback lets the content force a
 * refetch. Errors reach errorContent only in compositions that did not just create the key.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.graphql.queryresult.Response
import app.providers.localContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.collectAsState
import java.util.UUID
import queries.DataResult
import scopes.rememberCoroutineScopeProvider
import sharedui.SectionCard

/**
 * The default impressionKey is kept with rememberSaveable, so it survives recreation; it is also
 * passed as the view model's componentID.
 */
@Composable
fun RewardsActivityMibeRioBenefitComponent(contextInput: ContextInput? = localContextInput(),
                                cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
                                fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
                                options: QueryOptions? = QueryOptions.BatchingDefault.DEFAULT,
                                batchingEnabled: Boolean = true,
                                errorContent: @Composable (errorMessage: Throwable) -> Unit = {},
                                testTag: String = "RewardsActivityMibeRioBenefitComponent",
                                impressionKey: String = rememberSaveable { newUniqueKey() }, modifier: Modifier,
                                onClick: (String) -> Unit,
                                showDetails: Boolean,
                                onImpressionSent: () -> Unit) {
    val coroutineScope = rememberCoroutineScopeProvider()
    // Set when the query key is created in this composition, i.e. no result has been collected yet
    var isNewResult = false
    // This block runs only when contextInput changes, so isNewResult is true only in that
    // composition.
    val key = remember(contextInput) {
        isNewResult = true
        DataResult(contextInput)
    }
    val viewModel = sharedUIBatchingStateViewModel(options, false, batchingEnabled = batchingEnabled, componentID = impressionKey)
    // The effect restarts for each new key and fetches with forceFetch false.
    LaunchedEffect(key) {
        viewModel.fetchQueryWithMetadata(key = key, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, forceFetch = false, scope = coroutineScope)
    }
    // The one-argument invoke uses the strategy it is given, and the no-argument invoke uses this
    // composable's fetchStrategy; both force the fetch.
    val onFetch = remember(viewModel, key, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) = viewModel.fetchQueryWithMetadata(key = key, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, forceFetch = true, scope = coroutineScope)
            override fun invoke() = viewModel.fetchQueryWithMetadata(key = key, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, forceFetch = true, scope = coroutineScope)
        }
    }
    // In the composition that creates the key, collection starts from a LoadingResponse with null.
    val state = (if (isNewResult) viewModel.state.collectAsState(Response.LoadingResponse(null)) else viewModel.state.collectAsState())
    val response = state.value
    SectionCard.Content(modifier = modifier, true, testTag = testTag, stateManager = state) { componentModifier, _ ->
        MibeRioBenefitContent(modifier = componentModifier, state = response, onFetch = onFetch, onClick = onClick, showDetails = showDetails, onImpressionSent = onImpressionSent)
    }
    // Because of the isNewResult check, an error is not passed to errorContent in the composition
    // that creates a key.
    if (!isNewResult && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}

/**
 * Returns a random UUID string; it is used only as the default impressionKey.
 */
private fun newUniqueKey() = UUID.randomUUID().toString()
