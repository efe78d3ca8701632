/*
 * Shows the price details section of checkout. It builds a PriceDetailsQuery from its inputs,
 * fetches it through a remembered query controller, and shows the controller's response in a
 * SectionCard that hands it to PriceDetailsContent. The query is rebuilt only when one of its five
 * inputs changes, and the launched effect fetches each new query once. A remembered retry handler
 * lets the content refetch the same query. The error handler runs only on recompositions that did
 * not just create the query.
 */
package app.checkout4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.content.LineOfBusiness2
import app.graphql.Response2
import checkoutsignals.CheckoutSignal
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import eventstream.EventStream
import inputvalues.DefaultValueHolder
import queries.PriceDetailsQuery
import queryconfig.QueryOptions
import querystate.rememberContextInput
import querystate.rememberQueryController
import requestcontext.rememberRequestContext
import retry.RetryHandler
import sharedui.SectionCard
import calnovan.viewmodel.QueryController
import java.util.UUID

@Composable
fun PriceDetailsContainer(
    contextInput: ContextInput2? = rememberContextInput(),
    sharedField: DefaultValueHolder<String> = DefaultValueHolder.Absent,
    paymentField: DefaultValueHolder<String> = DefaultValueHolder.Absent,
    followUpField: DefaultValueHolder<String> = DefaultValueHolder.Absent,
    featureLabel: DefaultValueHolder<String> = DefaultValueHolder.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.NetworkOnly,
    useDeferred: Boolean = true,
    errorHandler: @Composable (Throwable) -> Unit = {},
    name: String = "PriceDetailsContainer",
    traceId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    lineOfBusiness: LineOfBusiness2,
    isError: Boolean,
    sessionToken: String,
    onSignInLinkClick: (String) -> Unit,
    isSubmitting: Boolean,
    onShowToast: (String) -> Unit,
    inboundFlow: EventStream<CheckoutSignal>,
    checkoutUrl: DefaultValueHolder<String>,
    toggleLoadingSpinnerState: (Boolean) -> Unit,
) {
    val requestContext = rememberRequestContext()

    // Set only when the query is created during this composition
    var queryCreated = false
    // queryCreated is a plain local that starts as false on every composition. This block runs
    // only on the first composition or when a key changes, so the flag reports whether this
    // composition built a new query.
    val query = remember(contextInput, sharedField, paymentField, followUpField, featureLabel) {
        queryCreated = true
        PriceDetailsQuery(contextInput, sharedField, paymentField, followUpField, featureLabel)
    }

    val controller: QueryController<PriceDetailsQuery.Data> =
        rememberQueryController(queryOptions, false, useDeferred, traceId)

    // Keyed on the query, so the fetch is cancelled and restarted only when a new query is built.
    // The initial fetch passes false where the retries pass true.
    LaunchedEffect(query) {
        controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, requestContext)
    }

    // Retry handler that the content can use to refetch the query
    val retryHandler = remember(controller, query, cacheStrategy, fetchStrategy) {
        object : RetryHandler {
            /**
             * This parameter shadows the composable's fetchStrategy, so the caller's strategy is
             * used here. The no-argument overload below uses the remembered one.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, requestContext)
            }

            override fun invoke() {
                controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, requestContext)
            }
        }
    }

    // On a composition that built a new query, the collected state starts from a loading response.
    // Otherwise the state flow's current value is used.
    val stateHolder: State<Response2<PriceDetailsQuery.Data>> = if (queryCreated) {
        controller.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }

    // The value is read once here, so the content and the error check below see the same response.
    val state = stateHolder.value
    SectionCard(
        modifier = modifier,
        fadeIn = true,
        accessibilityTag = name,
        fetchState = stateHolder,
    ) { contentModifier, _ ->
        PriceDetailsContent(
            state,
            contentModifier,
            featureLabel,
            lineOfBusiness,
            retryHandler,
            isError,
            sessionToken,
            onSignInLinkClick,
            isSubmitting,
            onShowToast,
            inboundFlow,
            checkoutUrl,
            toggleLoadingSpinnerState,
        )
    }
    // On the first composition queryCreated is true, so no error is reported. A later
    // recomposition that holds an ErrorResponse passes its throwable to errorHandler.
    if (!queryCreated && state is Response2.ErrorResponse) {
        errorHandler(state.throwable)
    }
}
