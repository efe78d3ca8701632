/*
 * Builds an action handler from the session and context holders, has a query controller run it
 * when the handler changes, and shows the collected response in a section card around the
 * condensed payment content. A fetch callback lets that content re-run the same handler's query.
 * The collected state drives both the card and error reporting.
 */
package checkout.payment.condensed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import actions.ActionHandler2
import app.content.CheckoutContext
import app.content.ContextInput2
import app.content.LineOfBusiness2
import app.graphql.Response2
import app.providers.rememberContextInput
import app.providers.rememberQueryController
import cachepolicy.QueryOptions
import fetch.FetchCallback
import optionals.AttachRecInputMapper
import payment.viewmodel.ComponentDefaults
import services.currentServiceContext
import sharedui.SectionCard
import statecollector.collectState
import statecollector.collectStateWithInitial
import java.util.UUID

@Composable
fun PaymentCondensedCardContainer(
    sessionIdHolder: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder,
    contextInput: ContextInput2 = rememberContextInput(),
    contextHolder: AttachRecInputMapper<CheckoutContext> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    tag: String? = "PaymentCondensedCardContainer",
    controllerKey: String? = rememberSaveable { randomUuidString() },
    modifier: Modifier,
    checkoutSessionId: String,
    sessionToken: String,
    lineOfBusiness: LineOfBusiness2,
    dropDownSelectionLoadedState: (Boolean) -> Unit,
    paymentViewModel: ComponentDefaults,
    domainUrl: String,
    filterFopList: List<String?>,
    toggleBookingLoaderState: (Boolean) -> Unit,
    toggleCentreLoadingSpinner: (Boolean) -> Unit
) {
    val services = currentServiceContext()

    // Set when the handler is (re)created; a fresh handler starts from a loading state
    // and its errors are not forwarded to onError.
    var isNewHandler = false
    // remember runs this lambda only when one of its three keys changes, so isNewHandler is true
    // only in the composition that builds a replacement handler.
    val handler = remember(sessionIdHolder, contextInput, contextHolder) {
        isNewHandler = true
        ActionHandler2(sessionIdHolder, contextInput, contextHolder)
    }

    val queryController = rememberQueryController(queryOptions, false, enabled, controllerKey)

    // Keyed on handler, so the first query runs once per handler and restarts when the handler is
    // replaced; this call passes false where the fetch callback passes true.
    LaunchedEffect(handler) {
        queryController.execute(handler, cacheStrategy, fetchStrategy, false, services)
    }

    // The no-argument invoke reuses the fetchStrategy parameter remembered here, while the other
    // overload uses the strategy its caller passes in.
    val fetchCallback = remember(cacheStrategy, queryController, handler, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.execute(handler, cacheStrategy, fetchStrategy, true, services)
            }

            override fun invoke() {
                queryController.execute(handler, cacheStrategy, fetchStrategy, true, services)
            }
        }
    }

    val state = if (isNewHandler) {
        queryController.state.collectStateWithInitial(Response2.LoadingResponse(null))
    } else {
        queryController.state.collectState()
    }
    // This value is read once per composition and goes both to the content and to the error check
    // below.
    val value = state.value

    SectionCard(modifier, true, tag, state = state) { contentModifier, _ ->
        CondensedCardContainer(
            contentModifier,
            value,
            checkoutSessionId,
            sessionToken,
            lineOfBusiness,
            fetchCallback,
            dropDownSelectionLoadedState,
            paymentViewModel,
            domainUrl,
            filterFopList,
            toggleBookingLoaderState,
            toggleCentreLoadingSpinner
        )
    }

    // onError is composable, so it runs in every composition whose value is an error, but not in
    // the composition that created the handler.
    if (!isNewHandler && value is Response2.ErrorResponse<*>) {
        onError(value.error)
    }
}

/**
 * Supplies the default controller key through rememberSaveable, so the same key is kept across
 * recompositions and saved-state restoration.
 */
fun randomUuidString(): String {
    return UUID.randomUUID().toString()
}
