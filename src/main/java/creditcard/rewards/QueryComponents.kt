/*
 * Builds a rewards activity query from the context input and fetches it through a shared
 * QueryController. The result is shown in a SectionCard that wraps CreditCardRewards. The query is
 * rebuilt, and fetched once, only when contextInput changes. A retained FetchCallback lets lower
 * layers force a refetch of that same query. stateKey is saved across recreation by default and is
 * passed with the options to sharedUIViewModel.
 */
package creditcard.rewards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import interaction.ClickEvent
import callbacks.FetchCallback
import flowstate.collectStateWithInitial as collectAsStateWithCleanup
import flowstate.collectState as collectStateWithCleanup
import app.providers.useContext as defaultContextInput
import app.providers.sharedUIViewModel
import queries.CreditCardRewardsActivityQuery
import app.graphql.Response2 as DataResult
import calnovan.viewmodel.QueryController
import scopes.Navigator
import scopes.navigator as currentNavigator
import sharedui.SectionCard
import java.util.UUID

@Composable
fun Content(contextInput: ContextInput2 = defaultContextInput(), cacheStrategy: CacheStrategy = CacheStrategy.NONE, fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY, queryOptions: QueryOptions = QueryOptions.BatchingDefault, enableQuery: Boolean = true, errorContent: @Composable (Throwable) -> Unit = QueryComponentsSingletons.emptyErrorContent, title: String = "CreditCardRewardsActivity", stateKey: String = rememberSaveable { UUID.randomUUID().toString() }, modifier: Modifier, onClick: (ClickEvent) -> Unit) {
    val navigator: Navigator = currentNavigator()
    // Set when the query is created for a new context input during this composition.
    var isNewQuery = false
    // remember runs this block only when contextInput differs from the previous composition, so
    // isNewQuery is true just on the composition that builds a new query.
    val query = remember(key1 = contextInput) {
        isNewQuery = true
        CreditCardRewardsActivityQuery(contextInput = contextInput)
    }
    val batchingStateViewModel: QueryController<CreditCardRewardsActivityQuery.Data> = sharedUIViewModel(queryOptions, false, enableQuery, stateKey)
    // Keyed on the query object, so this non-forced fetch runs once per new query rather than on
    // every recomposition.
    LaunchedEffect(key1 = query) {
        batchingStateViewModel.fetchQueryWithMetadata(query = query, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isForced = false, viewMetaData = navigator)
    }
    // Both overloads force a fetch. The one-argument form uses the strategy it is given, which
    // shadows the parameter. The no-argument form uses this composable's fetchStrategy.
    val fetchCallback = remember(batchingStateViewModel, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                batchingStateViewModel.fetchQueryWithMetadata(query = query, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isForced = true, viewMetaData = navigator)
            }

            override fun invoke() {
                batchingStateViewModel.fetchQueryWithMetadata(query = query, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isForced = true, viewMetaData = navigator)
            }
        }
    }
    // On the composition that creates a query, the collected state starts from Loading(null);
    // otherwise the controller's state is collected without an explicit initial value.
    val state = if (isNewQuery) {
        collectAsStateWithCleanup(batchingStateViewModel.state, DataResult.Loading(null))
    } else {
        collectStateWithCleanup(batchingStateViewModel.state)
    }
    val value = state.value
    SectionCard(modifier, true, title, state = state) { modifier, _ ->
        CreditCardRewards(modifier = modifier, state = state, ancillaryRequest = fetchCallback, onClick = onClick)
    }
    // errorContent is shown only for Error results on compositions that did not create the query,
    // in addition to the SectionCard.
    if (!isNewQuery && value is DataResult.Error<*>) {
        errorContent(value.throwable)
    }
}
