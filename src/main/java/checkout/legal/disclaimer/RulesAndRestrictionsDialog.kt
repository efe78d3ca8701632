package checkout.legal.disclaimer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import callbacks.FetchCallback
import queries.RulesAndRestrictionsQuery
import app.providers.useContext
import app.providers.sharedUIViewModel
import app.graphql.Response2 as Response
import cachepolicy.QueryOptions
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import app.content.ContextInput
import app.content.LineOfBusiness
import types.PolicyFetchParams
import java.util.UUID

/**
 * A composable function that displays the Rules and Restrictions Dialog.
 *
 * @param contextInput The context input for the query.
 * @param policyFetchParams The parameters for fetching the policy.
 * @param cacheStrategy The cache strategy for the query.
 * @param fetchStrategy The fetch strategy for the query.
 * @param navigator Passed to the query's state holder.
 * @param refresh Passed to the query's state holder.
 * @param onError A composable for rendering errors.
 * @param testTag A tag for the dialog container.
 * @param analyticsTag An identifier passed to the query's state holder; a saved random UUID by default.
 * @param modifier A modifier for styling the dialog.
 * @param onLinkClick A callback for handling link clicks.
 * @param onDismissClick A callback for handling dismiss clicks.
 * @param title An optional title for the dialog.
 * @param lineOfBusiness The line of business for the dialog.
 */
@Composable
public fun RulesAndRestrictionsDialog(
    contextInput: ContextInput = useContext(),
    policyFetchParams: PolicyFetchParams,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    navigator: QueryOptions = QueryOptions.BatchingDefault,
    refresh: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    testTag: String? = "RulesAndRestrictionsDialog",
    analyticsTag: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onLinkClick: (String) -> Unit,
    onDismissClick: () -> Unit,
    title: String?,
    lineOfBusiness: LineOfBusiness,
) {
    val applicationScope = CoroutineScopeProvider.currentNavigator
    // Set when the query is created in this composition, so a new query starts from a loading state.
    var isNewQuery = false
    // The query is rebuilt only when contextInput or policyFetchParams change; that is the one
    // composition where isNewQuery becomes true.
    val queryState = remember(contextInput, policyFetchParams) {
        isNewQuery = true
        RulesAndRestrictionsQuery(contextInput, policyFetchParams)
    }
    val policyViewModel = sharedUIViewModel<RulesAndRestrictionsQuery.Data>(
        navigator,
        false,
        refresh,
        analyticsTag,
    )

    // Keyed on queryState, so the first fetch runs once per created query and not on every
    // recomposition. The retry callback below passes true where this passes false.
    LaunchedEffect(queryState) {
        policyViewModel.fetchQueryWithMetadata(
            queryState,
            cacheStrategy,
            fetchStrategy,
            false,
            applicationScope,
        )
    }
    // Rebuilt when any key changes, so a retry never uses an old query or strategy.
    val fetchCallback = remember(policyViewModel, queryState, cacheStrategy, fetchStrategy) {
            object : FetchCallback {
                /**
                 * The parameter shadows the outer fetchStrategy, so the caller's strategy is used
                 * for this fetch.
                 */
                override fun invoke(fetchStrategy: FetchStrategy) {
                    policyViewModel.fetchQueryWithMetadata(
                        queryState,
                        cacheStrategy,
                        fetchStrategy,
                        true,
                        applicationScope,
                    )
                }

                /**
                 * With no argument, the strategy captured by remember is used.
                 */
                override fun invoke() {
                    policyViewModel.fetchQueryWithMetadata(
                        queryState,
                        cacheStrategy,
                        fetchStrategy,
                        true,
                        applicationScope,
                    )
                }
            }
        }
    // On the composition that creates a query, the view model's current value would belong to the
    // previous query, so Loading is shown first.
    val state = if (isNewQuery) {
        policyViewModel.state.collectAsStateWithLifecycle(Response.Loading(null))
    } else {
        policyViewModel.state.collectAsStateWithLifecycle()
    }
    val response = state.value
    SectionCard(modifier, true, testTag, state = state) { contentModifier, _ ->
        DipCardBody(
            contentModifier,
            response,
            onLinkClick,
            onDismissClick,
            fetchCallback,
            title,
            lineOfBusiness,
        )
    }
    // Skipped for a new query, so an error left from an earlier query is not reported while the
    // new one starts.
    if (!isNewQuery && response is Response.Error) {
        onError(response.throwable)
    }
}
