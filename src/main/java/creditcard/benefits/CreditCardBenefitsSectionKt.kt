/*
 * Builds a benefits query from the context input and value holder and runs it through a shared
 * batching query view model chosen by stateKey. The collected response is shown inside a
 * SectionCard as a benefits list. The query is launched once per new fetcher. A remembered retry
 * callback runs it again with the refetch flag set to true. Errors go to errorRenderer only when
 * the fetcher was not just recreated.
 */
package creditcard.benefits

import interaction.ClickEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.CardEvent
import app.content.ContextInput
import app.content.CreditCardBenefit
import flowstate.collectCurrentState
import flowstate.collectState
import app.graphql.Response2
import optionals.AttachRecInputMapper
import app.providers.useContext as defaultContextInput
import app.providers.sharedUIViewModel as sharedUIBatchingStateViewModel
import app.recommendations.BenefitsFetcher
import scopes.navigator
import sharedui.SectionCard
import tracking.TrackingEvent
import java.util.UUID

/**
 * Random id used as the default stateKey; rememberSaveable keeps it across recomposition and
 * saved-state restore, so the section stays on the same shared state slot.
 */
private fun newRandomId(): String = UUID.randomUUID().toString()

@Composable
fun CreditCardBenefitsSection(
    contextInput: ContextInput = defaultContextInput(),
    valueHolder: AttachRecInputMapper<CreditCardBenefit?> = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = { },
    title: String? = "CreditCardBenefitsSection",
    stateKey: String = rememberSaveable { newRandomId() },
    onApplyClick: (ClickEvent, CardEvent) -> Unit,
    onInternalLinkAction: (ClickEvent) -> Unit,
    trackEvent: (TrackingEvent) -> Unit
) {
    val CoroutineScope = navigator()

    // Set when the query is (re)created for new inputs during this composition
    var newFetchers = false
    // Recreated only when contextInput or valueHolder changes. The new instance changes the
    // LaunchedEffect key below, which starts a fresh fetch.
    var fetchers =
        remember(contextInput, valueHolder) {
            newFetchers = true
            BenefitsFetcher(contextInput, valueHolder)
        }
    // A null queryOptions falls back to BatchingDefault, and stateKey picks which shared state
    // this section reads.
    var queryViewModel = sharedUIBatchingStateViewModel<BenefitsFetcher.Data>(
        queryOptions ?: QueryOptions.BatchingDefault,
        false,
        batching,
        stateKey
    )
    // Keyed on fetchers, so the fetch restarts only for a new fetcher, not on every recomposition;
    // this first fetch passes false where retries pass true.
    LaunchedEffect(fetchers) {
        queryViewModel.fetchQueryWithMetadata(
            fetchers,
            cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            false,
            CoroutineScope
        )
    }
    // Rebuilt when the view model, fetcher or either strategy changes, so the callback never keeps
    // stale values.
    val retry = remember(
        queryViewModel,
        fetchers,
        cacheStrategy,
        fetchStrategy
    ) {
        object : FetchCallback {
            /**
             * Uses the strategy the caller passes instead of the section's fetchStrategy; the
             * no-argument form below falls back to the configured strategy or NETWORK_ONLY.
             */
            override operator fun invoke(fetchStrategy: FetchStrategy) {
                queryViewModel.fetchQueryWithMetadata(
                    fetchers,
                    cacheStrategy ?: CacheStrategy.NONE,
                    fetchStrategy,
                    true,
                    CoroutineScope
                )
            }

            override operator fun invoke() {
                queryViewModel.fetchQueryWithMetadata(
                    fetchers,
                    cacheStrategy ?: CacheStrategy.NONE,
                    fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
                    true,
                    CoroutineScope
                )
            }
        }
    }
    // A newly created query starts out as loading instead of showing the previous state
    val a11yState = if (newFetchers) {
        queryViewModel.state.collectState(Response2.LoadingResponse(null))
    } else {
        queryViewModel.state.collectCurrentState()
    }
    // Read once here so the error check after the card uses the same snapshot the card was given.
    val value = a11yState.value
    SectionCard(
        enabled = true,
        title = title,
        state = a11yState,
        content = { _, _ ->
            BenefitsList(
                state = a11yState,
                onApplyClick = onApplyClick,
                onInternalLinkAction = onInternalLinkAction,
                fetchCallback = retry,
                trackEvent = trackEvent
            )
        }
    )
    // Errors are rendered only on compositions that reuse existing fetchers.
    if (!newFetchers && value is Response2.ErrorResponse<*>) {
        errorRenderer.invoke((value).throwable)
    }
}
