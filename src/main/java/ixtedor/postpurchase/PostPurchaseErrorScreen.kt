/*
 * Shows the post-purchase error section: it builds an ancillary query from the context, error
 * type, placement and transaction criteria, and fetches it through a shared batching view model.
 * The request is kept in remember, so the effect refetches only when one of those four inputs
 * changes. The view model's state is collected and handed to SectionCard, which draws
 * PostPurchaseErrorContent with the reload and trips callbacks.
 */
package ixtedor.postpurchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.ErrorType
import app.content.Placement
import app.content.TransactionCriteria
import app.graphql.Response2
import app.providers.currentContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import java.util.UUID
import queries.AncillaryRequest
import scopes.currentCoScope
import sharedui.SectionCard

@Composable
fun PostPurchaseErrorScreen(
    contextInput: ContextInput2 = currentContextInput(),
    errorType: ErrorType,
    placement: Placement,
    transactionCriteria: TransactionCriteria,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.DEFAULT,
    batchingEnabled: Boolean = true,
    errorLambda: (@Composable (Throwable) -> Unit) = ErrorScreenComposableSingletons.errorLambdaSecondary,
    title: String? = "PostPurchaseErrorScreen",
    // A random request key that survives recreation when none is given
    requestKey: String? = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onPageReload: () -> Unit,
    navigateToTrips: (String) -> Unit
) {
    // Obtain the current coroutine scope
    val coScope = currentCoScope()

    // Set when the request is created in this composition instead of being reused
    var requestCreated = false
    // The block runs only on the first composition or when a key changes. requestCreated is reset
    // to false on every recomposition, so it is true only in a pass that built a new request.
    val request = remember(contextInput, errorType, placement, transactionCriteria) {
        requestCreated = true
        AncillaryRequest(
            contextInput = contextInput,
            errorType = errorType,
            placement = placement,
            transactionCriteria = transactionCriteria
        )
    }
    
    // The lookup gets the requestKey argument as given. By default that key is a random UUID kept
    // across recreation by rememberSaveable.
    val vm = sharedUIBatchingStateViewModel<AncillaryRequest.Data>(
        queryOptions,
        false,
        batchingEnabled,
        requestKey
    )

    // Keyed on the request instance, this effect restarts only for a newly built request, not on
    // every recomposition.
    LaunchedEffect(request) {
        vm.fetchQueryWithMetadataDeferred(
            aggregateRequest = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            skipBatching = false,
            coScope = coScope
        )
    }

    // A newly created request starts from a loading state
    val state = if (requestCreated) {
        // In a pass that built a new request, collection starts from
        // Response2.LoadingResponse(null) rather than from whatever the view model last held.
        vm.state.collectStateWithInitial(Response2.LoadingResponse(null))
    } else {
        vm.state.collectState()
    }
    val value = state.value

// Use SectionCard with the collected state
SectionCard(
modifier = modifier,
enabled = true,
    title = title,
    state = state,
    onView = { contentModifier, _ ->
        PostPurchaseErrorContent(
            state = state,
            modifier = contentModifier,
            onPageReload = onPageReload,
            navigateToTrips = navigateToTrips
        )
    }
)

    // Error responses of a reused request go to the custom lambda
    if (!requestCreated && value is Response2.ErrorResponse) {
        // With the default errorLambdaSecondary, this call renders nothing.
        errorLambda(value.throwable)
    }
}
