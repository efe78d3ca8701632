/*
 * Builds the query from the context input, fetches it through a shared view-model controller, and
 * shows the result in a SectionCard wrapping CreditCardOneKeyCashContent. A LaunchedEffect keyed
 * on the query starts a non-forced fetch each time the context input yields a new query. Retries
 * and signal-driven refreshes go through onRetry, which always forces the fetch. In the
 * composition that recreates the query, the controller state is collected with an initial Loading
 * value, and errorContent is drawn only in later compositions.
 */
package creditcard.onekeycash

import interaction.ClickEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial as collectWithInitial
import app.graphql.Response2
import app.providers.sharedUIViewModel
import app.providers.useContext
import queries.CreditCardOneKeyCashQuery
import scopes.navigator
import sharedui.SectionCard
import app.content.ContextInput
import java.util.UUID

@Composable
fun CreditCardOneKeyCashSection(
    contextInput: ContextInput = useContext(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    refreshOnEntry: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = CreditCardOneKeyCashSingletons.errorContent,
    sectionTitle: String = "CreditCardOneKeyCashSection",
    traceId: String = rememberSaveable { randomId() },
    onInternalLinkAction: (ClickEvent) -> Unit,
) {
    val navigatorScope = navigator()

    // True only in the composition where the query was (re)created for the current context input.
    var queryChanged = false
    // The block runs only when contextInput differs from the remembered key. queryChanged
    // therefore becomes true only in that composition and is false again on every recomposition
    // after it.
    val query = remember(contextInput) {
        queryChanged = true
        CreditCardOneKeyCashQuery(contextInput)
    }

    val queryController =
        sharedUIViewModel<CreditCardOneKeyCashQuery.Data>(queryOptions, false, refreshOnEntry, traceId)

    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(
            query = query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = navigatorScope,
        )
    }

    // The two overloads differ only in where the fetch strategy comes from: the argument, or this
    // section's parameter. Both pass true as isForced.
    val onRetry =
        remember(queryController, query, cacheStrategy, fetchStrategy) {
            object : FetchCallback {
                override fun invoke(fetchStrategy: FetchStrategy) {
                    queryController.fetchQueryWithMetadata(
                        query,
                        cacheStrategy,
                        fetchStrategy,
                        true,
                        navigatorScope,
                    )
                }

                override fun invoke() {
                    queryController.fetchQueryWithMetadata(
                        query,
                        cacheStrategy,
                        fetchStrategy,
                        true,
                        navigatorScope,
                    )
                }
            }
        }

    val state =
        if (queryChanged) {
            queryController.state.collectWithInitial(Response2.Loading(null))
        } else {
            queryController.state.collectState()
        }

    val current = state.value
    SectionCard(
        enabled = true,
        title = sectionTitle,
        state = state,
    ) { _, _ ->
        CreditCardOneKeyCashContent(
            state = state,
            onInternalLinkAction = onInternalLinkAction,
            fetchCallback = onRetry,
        )
    }

    // This is skipped in the composition that recreated the query, because there the state was
    // just given an initial Loading value.
    if (!queryChanged && current is Response2.Error<*>) {
        errorContent(current.throwable)
    }
}

/**
 * Used as the default traceId. rememberSaveable keeps one id per section across saved-state
 * restoration.
 */
private fun randomId() = UUID.randomUUID().toString()
