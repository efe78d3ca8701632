/*
 * Shows the saved-card payment section and keeps its data fetched. An ActionHandler is built from
 * the currency, context and details, and the shared batching state fetches with it once per
 * handler. A callback lets the inner content fetch again. The state is collected into a Response,
 * passed through SectionCard to the inner PaymentSavedCardContainer overload, and error content is
 * drawn when needed.
 */
package checkout.payment.savedcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.PaymentDetails
import app.graphql.Response
import app.providers.createContextInputProvider
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import collectors.collectState
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import optionals.ValueHolder
import paymentviewmodel.PaymentSavedCardViewModel
import queries.ActionHandler
import scopes.currentNavigator
import sharedui.SectionCard

@Composable
fun PaymentSavedCardContainer(
    defaultCurrency : ValueHolder<String> = ValueHolder.Default,
    cxt : ContextInput = createContextInputProvider(),
    details : ValueHolder<PaymentDetails> = ValueHolder.Default,
    cacheStrategySource : CacheStrategy = CacheStrategy.NONE,
    fetchStrategySource : FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOption : QueryOptions = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    errorContent: @Composable (e: Throwable) -> Unit = { ErrorComposable(it) },
    title: String = "PaymentSavedCardContainer",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    checkoutSessionId: String,
    sessionToken: String,
    lineOfBusiness: LineOfBusiness,
    dropDownSelectionLoadedState: (Boolean) -> Unit,
    paymentViewModel: PaymentSavedCardViewModel,
    domainUrl:String,
    filterFopList: List<String>,
    toggleBookingLoaderState: (Boolean) -> Unit,
    toggleCentreLoadingSpinner: (Boolean) -> Unit
){
    // Read once during composition so both the launched fetch and the callback use the same
    // navigator.
    val navigator = currentNavigator()
    //pass applicable values of interest to the handler
    var usingLastRendered = false
    // A new handler is built only when defaultCurrency, cxt or details changes; other
    // recompositions reuse the old one.
    val actionHandler=
        remember(
            defaultCurrency,
            cxt,
            details) {
            // Set to true only in a composition where this lambda runs, meaning the first one or
            // one after a key change. Later recompositions leave it false.
            usingLastRendered = true
            ActionHandler(
                defaultCurrency,
                cxt,
                details)
        }

    // requestId defaults to a rememberSaveable UUID, so the same id is passed on every
    // recomposition and after saved-state restore.
    val state = sharedUIBatchingStateViewModel(
        queryOption, isGraphQLModule = false, enableBatching = enableBatching, requestId = requestId)

    // Keyed on the handler object, so each new handler starts one fetch with isCalltoAction false.
    LaunchedEffect(actionHandler) {
        state.fetchQueryWithMetadata(
            actionHandler,
            cacheStrategySource,
            fetchStrategySource,
            isCalltoAction=false,
            navigator = navigator
        )
    }


   // Rebuilt whenever the state, handler or either strategy changes, so the callback always
   // fetches with the current values.
   val callback = remember(
     state,
     actionHandler,
     cacheStrategySource,
     fetchStrategySource
   ) {
     object : FetchCallback {
       /**
        * Uses the caller's fetch strategy instead of fetchStrategySource, but keeps
        * cacheStrategySource.
        */
       override fun invoke(fetchStrategy: FetchStrategy) {
         state.fetchQueryWithMetadata(
           actionHandler,
           cacheStrategySource,
           fetchStrategy,
           isCalltoAction=true,
           navigator)
       }

       /**
        * With no argument, it fetches again with the strategies this container was given.
        */
       override fun invoke() {
         state.fetchQueryWithMetadata(
           actionHandler,
           cacheStrategySource,
           fetchStrategySource,
           isCalltoAction=true,
           navigator)
       }
     }
   }

    // a freshly created handler starts from the loading state
    val renderableList =
        if(usingLastRendered){
            // For a new handler, collection starts from a loading response instead of any earlier
            // result.
            state.state.collectState(loadingContent = Response.LoadingResponse(null))
        }else{
            state.state.collectState()
        }
    val content = renderableList.value as Response<*>

    SectionCard(
        modifier,
        true,
        title,
        content = renderableList,
    ) { modifier, _ ->
        PaymentSavedCardContainer(
            modifier = modifier,
            paymentMethodResponse = content ,
            details = details,
            checkoutSessionId = checkoutSessionId,
            sessionToken = sessionToken,
            lineOfBusiness = lineOfBusiness,
            fetchOperation = callback,
            dropDownSelectionLoadedState = dropDownSelectionLoadedState,
            paymentViewModel = paymentViewModel,
            domainUrl = domainUrl,
            filterFopList = filterFopList,
            collapseDetailsListener = toggleBookingLoaderState,
            collapseBookingLoader = toggleCentreLoadingSpinner
        )
    }

    // Errors are drawn only in compositions that reused the handler. A fresh handler's view starts
    // from loading.
    if(!usingLastRendered) {
        if(content is Response.ErrorResponse)
            errorContent(content.throwable)
    }
}
