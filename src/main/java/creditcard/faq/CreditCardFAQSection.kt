/*
 * Builds a credit card FAQ query from the context input, fetches it through a shared view-model
 * controller and shows the result inside a section card. The query is rebuilt only when
 * contextInput changes. A LaunchedEffect keyed on the query starts the first fetch, and a
 * remembered FetchCallback lets the content force a refetch later. A newly built query starts its
 * collected state at Loading, and errorContent is called for errors only on compositions that
 * reuse the query.
 */
package creditcard.faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import callbacks.FetchCallback
import sharedui.SectionCard
import interaction.ClickEvent
import graphql.CreditCardFAQSectionQuery
import app.content.ContextInput
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import cachepolicy.QueryOptions
import flowstate.collectState
import flowstate.collectStateWithInitial
import app.graphql.Response2 as QueryState
import scopes.navigator as rememberScopeProvider
import tracking.TrackingEvent

import java.util.UUID

@Composable
fun CreditCardFAQSection(
    contextInput: ContextInput = rememberContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String? = "CreditCardFAQSection",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    onInternalLinkAction: (ClickEvent) -> Unit,
    trackEvent: (TrackingEvent) -> Unit
) {
    val scopeProvider = rememberScopeProvider()
    // Set when the query is (re)created during this composition
    var isNewQuery = false
    val query = remember(contextInput) {
        isNewQuery = true
        CreditCardFAQSectionQuery(contextInput)
    }
    // The controller is looked up by queryId, which by default is a random UUID kept by
    // rememberSaveable, so the same key is used again after saved-state restoration.
    val queryController = sharedUIViewModel<CreditCardFAQSectionQuery.Data>(queryOptions, false, enableBatching, queryId)
    // This effect restarts, and so fetches again without forcing, each time a new query object is
    // built.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(
            query,
            cacheStrategy,
            fetchStrategy,
            false,
            scopeProvider
        )
    }
    val refreshCallback =
        remember(
            cacheStrategy,
            queryController,
            query,
            fetchStrategy
        ) {
            // Both overloads force a refetch. The overload with a parameter uses the given fetch
            // strategy in place of the remembered one.
            object : FetchCallback {
                override fun invoke(fetchStrategy: FetchStrategy) {
                    queryController.fetchQueryWithMetadata(
                        query = query,
                        cacheStrategy = cacheStrategy,
                        fetchStrategy = fetchStrategy,
                        isForced = true,
                        viewMetaData = scopeProvider
                    )
                }

                override fun invoke() {
                    queryController.fetchQueryWithMetadata(
                        query = query,
                        cacheStrategy = cacheStrategy,
                        fetchStrategy = fetchStrategy,
                        isForced = true,
                        viewMetaData = scopeProvider
                    )
                }
            }
        }
    // A freshly created query starts out in the loading state
    val state =
        if (isNewQuery) {
            queryController.state.collectStateWithInitial(QueryState.Loading(null))
        } else {
            queryController.state.collectState()
        }
    val value = state.value
    SectionCard(enabled = true, title = title, state = state) { _, _ ->
        CreditCardFAQSectionContent(state, onInternalLinkAction, refreshCallback, trackEvent)
    }
    // This check runs only when the query was reused, because a new query's collected state begins
    // at Loading.
    if (!isNewQuery && value is QueryState.Error<*>) {
        errorContent(value.throwable)
    }
}
