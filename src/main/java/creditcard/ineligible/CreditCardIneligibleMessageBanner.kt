/*
 * Shows a credit-card ineligibility message as a section card, filled from a query that a shared
 * view model runs. A submitter built from the context input is the query. An effect keyed on that
 * submitter starts a non-forced fetch, and a remembered callback reruns it as a forced retry. The
 * view model's state is collected once and passed both to the card container and to the content,
 * along with the retry, click and tracking handlers.
 */
package creditcard.ineligible

import interaction.ClickEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphql.Response2
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import app.recommendations.CreditCardSubmitter
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput
import scopes.navigator
import sharedui.SectionCard
import tracking.TrackingEvent
import java.util.UUID

/**
 * stateKey defaults to a random UUID held by rememberSaveable, so the view model key survives
 * saved-state restoration for this instance.
 */
@Composable
fun CreditCardIneligibleMessageBanner(
    contextInput: ContextInput = rememberContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    sectionName: String = "CreditCardIneligibleMessageBanner",
    stateKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onInternalLinkAction: (ClickEvent) -> Unit,
    trackEvent: (TrackingEvent) -> Unit
) {
    val scope = navigator()
    // Set when the submitter is (re)created for a new context input in this composition.
    var isNewSubmitter = false
    // isNewSubmitter is a plain local, so it is true only on a composition where contextInput
    // changed or the call first ran, and false on later recompositions.
    val submitter = remember(contextInput) {
        isNewSubmitter = true
        CreditCardSubmitter(contextInput)
    }
    val viewModel = sharedUIViewModel<CreditCardSubmitter.Data>(
        options = queryOptions, allowPartialSuccess = false, enableAutoPersistedQueries = batching, key = stateKey)

    // Keyed on submitter, so the fetch runs again only when a new submitter is remembered, not on
    // every recomposition.
    LaunchedEffect(submitter) {
        viewModel.fetchQueryWithMetadata(
            query = submitter,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = scope
        )
    }

    // The strategies are keys so the callback does not keep old values after they change.
    val fetchErrorRetry = remember(viewModel, submitter, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * Retries with the strategy given by the caller; the no-argument overload reuses this
             * composable's fetchStrategy, and both force the fetch.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(
                    query = submitter,
                    cacheStrategy = cacheStrategy,
                    isForced = true,
                    fetchStrategy = fetchStrategy,
                    viewMetaData = scope
                )
            }

            override fun invoke() {
                viewModel.fetchQueryWithMetadata(
                    query = submitter,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = scope
                )
            }
        }
    }
    // A fresh submitter starts from a loading state instead of the previous result.
    val collector = if (isNewSubmitter) {
        viewModel.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val value = collector.value
    SectionCard.Container(modifier, true, sectionName, state = collector) { modifier, _ ->
        IneligibleMessageContent.Content(collector, modifier, onInternalLinkAction, fetchErrorRetry, trackEvent)
    }

    // Skipped when the submitter was just rebuilt, so an error from the previous query is not
    // shown while the new fetch starts.
    if (!isNewSubmitter && value is Response2.ErrorResponse<*>) {
        errorContent(value.throwable)
    }
}
