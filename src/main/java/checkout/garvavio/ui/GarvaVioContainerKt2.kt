/*
 * Builds an operation and a query controller for the given context and session, starts a fetch
 * whenever the operation is recreated, and passes the collected response to SectionCard, which
 * renders GoodHealth with it. A FetchCallback given to that content lets it refetch with either
 * the default fetch strategy or one it supplies. The flag isNewQuery is set only inside the
 * remember block, and it decides two things: whether collection starts from a loading response,
 * and whether an error response reaches onError.
 */
package checkout.garvavio.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import events.UiEvent
import flows.InboundFlow
import sharedui.SectionCard
import navigation.currentNavigator
import operations.ActionHandler2
import options.QueryOptions
import queryui.BasePricingChange
import queryui.rememberContextInput
import app.graphql.Response2
import app.content.ContextInput2
import schema.LineOfBusiness2
import viewmodel.SmartFormViewModel
import java.util.UUID

@Composable
fun GarvaVioContainer(
    contextInput: ContextInput2 = rememberContextInput(),
    sessionId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    disableCache: Boolean = true,
    onError: @Composable (Throwable) -> Unit = { CircularProgressIndicator() },
    uniqueTestTag: String = "GarvaVioContainer",
    changeSignal: String = rememberSaveable { UUID.randomUUID().toString() },
    lineOfBusiness: LineOfBusiness2,
    modifier: Modifier,
    garvaVioViewModel: SmartFormViewModel,
    sessionToken: String,
    legacyUrl: String,
    onShowToast: (String) -> Unit,
    isTripCheckoutVmGarvaVioEnabled: Boolean,
    inboundFlow: InboundFlow<UiEvent>
) {
    val navigator = currentNavigator()
    // Set when the query object is (re)created in this composition
    var isNewQuery = false
    // The lambda runs only when contextInput or sessionId changes, so isNewQuery is true only on
    // that composition and stays false on plain recompositions.
    val operationId = remember(contextInput, sessionId) {
        isNewQuery = true
        ActionHandler2(contextInput, sessionId)
    }
    // Built on every recomposition without remember; because it is a key of refetch below, refetch
    // is rebuilt whenever this instance is not equal to the previous one.
    val queryController = BasePricingChange(
        queryOptions,
        false,
        disableCache,
        changeSignal
    )

    val refetch = remember(queryController, operationId, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * Both overloads pass refetch = true and keep cacheStrategy; this one lets the caller
             * replace only the fetch strategy.
             */
            override fun invoke(newFetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    operationId = operationId,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = newFetchStrategy,
                    refetch = true,
                    navigator = navigator
                )
            }

            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    operationId = operationId,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    refetch = true,
                    navigator = navigator
                )
            }
        }
    }


    // Keyed on operationId, so the initial fetch with refetch = false runs once per new operation
    // and is restarted when the operation changes.
    LaunchedEffect(operationId) {
        queryController.fetchQueryWithMetadata(
            operationId = operationId,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            refetch = false,
            navigator = navigator
        )
    }
    // On a new query, collection starts from LoadingResponse(null) rather than the controller's
    // current value, so the first frame shows loading.
    val garvaVioResponse = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(initialValue = Response2.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val garvaVioData = garvaVioResponse.value

    // SectionCard receives the whole State, while GoodHealth gets the value read above and the
    // refetch callback.
    SectionCard(
        modifier = modifier,
        true,
        tag = uniqueTestTag,
        garvaVioResponse = garvaVioResponse,
        loadingContent = { loadingModifier, _ ->
            GoodHealth(
                garvaVioData = garvaVioData,
                sessionId = sessionId,
                lineOfBusiness = lineOfBusiness,
                modifier = loadingModifier,
                garvaVioViewModel = garvaVioViewModel,
                sessionToken = sessionToken,
                legacyUrl = legacyUrl,
                fetchGarvaVio = refetch,
                onShowToast = onShowToast,
                isTripCheckoutVmGarvaVioEnabled = isTripCheckoutVmGarvaVioEnabled,
                inboundFlow = inboundFlow
            )
        }
    )

    // Skipped on a new query, whose first value is the loading placeholder; onError is called
    // after SectionCard, so anything it emits comes after the card.
    if (!isNewQuery && garvaVioData is Response2.ErrorResponse) {
        onError(garvaVioData.throwable)
    }
}
