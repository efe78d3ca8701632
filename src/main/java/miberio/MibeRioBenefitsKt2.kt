/*
 * Renders a card section that builds a request from the context and optional order, registration,
 * benefits, summary and disclaimer inputs, then fetches it through a shared query state. The
 * request is remembered on those six inputs, a LaunchedEffect fetches whenever it changes, and the
 * collected state feeds both the card content and the retry callbacks.
 */
package miberio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import recommendations.TravelGuideRecommendationData
import content.BenefitsDataInput
import content.ContextInput
import content.SummaryDataInput
import app.graphql.Response2
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import composables.rememberContextInput
import composables.sharedUIBatchingStateViewModel
import states.StateCollector
import optionals.AttachRecInputMapper
import scopes.currentCoroutineScopeProvider
import sharedui.SectionCard
import callbacks.FetchCallback
import java.util.UUID

@Composable
fun MibeRioBenefits(
    contextInput: ContextInput = rememberContextInput(),
    orderId: AttachRecInputMapper<String>? = AttachRecInputMapper.DefaultValueHolder,
    flightRegistrationId: AttachRecInputMapper<String>? = AttachRecInputMapper.DefaultValueHolder,
    benefitsData: AttachRecInputMapper<BenefitsDataInput>? = AttachRecInputMapper.DefaultValueHolder,
    summaryData: AttachRecInputMapper<SummaryDataInput>? = AttachRecInputMapper.DefaultValueHolder,
    disclaimer: AttachRecInputMapper<String>? = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "MibeRioBenefits",
    queryKey: String = rememberSaveable { generateUuid() }, // Unique key generation (using rememberSaveable)
    onBackPress: () -> Unit,
    openLink: (String) -> Unit,
    onPDFReady: (String, String) -> Unit,
    onErrorAction: (String) -> Unit
) {
    val coroutineScope = currentCoroutineScopeProvider()
    var isNewQuery = false
    // Recomputed only when one of the six keys changes; the block's side effect marks this
    // composition as a new query, so isNewQuery stays false on plain recompositions.
    val fetchData = remember(contextInput, orderId, flightRegistrationId, benefitsData, summaryData, disclaimer) {
        isNewQuery = true
        TravelGuideRecommendationData(contextInput, orderId, flightRegistrationId, benefitsData, summaryData, disclaimer)
    }

    // queryKey identifies the state holder; its default is a random UUID kept by rememberSaveable,
    // so the key survives configuration changes.
    val queryState = sharedUIBatchingStateViewModel(queryOptions, false, batching, queryKey)

    // Keyed on the request instance, so changing only cacheStrategy or fetchStrategy does not
    // refetch; the fourth argument is false here, unlike in the retries.
    LaunchedEffect(fetchData) {
        queryState.fetchQueryWithMetadata(fetchData, cacheStrategy, fetchStrategy, false, coroutineScope)
    }

    val onRetry = remember(cacheStrategy, queryState, fetchData, fetchStrategy) {
        object : FetchCallback {
            /**
             * Uses the caller's strategy, which shadows the outer fetchStrategy.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryState.fetchQueryWithMetadata(fetchData, cacheStrategy, fetchStrategy, true, coroutineScope)
            }

            /**
             * Falls back to the fetchStrategy the composable was called with.
             */
            override fun invoke() {
                queryState.fetchQueryWithMetadata(fetchData, cacheStrategy, fetchStrategy, true, coroutineScope)
            }


        }
    }

    // A freshly created query starts out in the loading state
    val states = if (isNewQuery) {
        // LoadingResponse(null) is the value until the first emission is collected.
        StateCollector.collectAsStateWithInitial(queryState.state, Response2.LoadingResponse(null))
    } else {
        StateCollector.collectAsState(queryState.state)
    }
    val value = states.value

    SectionCard(state = states,
        displayRefetchButton = true,
        title = title,
        renderFullCard = { _, _ ->
            MibeRioBenefitsContent(states, orderId, flightRegistrationId, onBackPress, openLink, onPDFReady, onRetry, onErrorAction)
        }
    )

    // Skipped on the composition that created a new request, so an error from the previous inputs
    // is not shown while the new fetch starts.
    if(!isNewQuery && value is Response2.ErrorResponse) {
        errorContent(value.throwable)
    }
}

/**
 * Returns a random version 4 UUID as its 36-character hyphenated string.
 */
fun generateUuid(): String {
    return UUID.randomUUID().toString()
}
