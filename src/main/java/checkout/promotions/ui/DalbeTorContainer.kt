/*
 * Builds a promotions query from the baggage data, session id and attach-rec mapper, and passes it
 * to a view-model query controller keyed by pnrLocator. The controller's state is shown in a
 * SectionCard through PostAncillaryScreen. The query object is rebuilt only when one of its three
 * inputs changes, and each rebuild starts an unforced fetch. Screens get a reload callback that
 * forces a refetch. errorContent runs for errors only when the query was not rebuilt in the same
 * composition.
 */
package checkout.promotions.ui

import queries.PromotionsQuery as AncillaryRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import uistate.UiEvent
import java.util.UUID
import optionals.AttachRecInputMapper
import app.providers.useContext as defaultBaggageQuery
import app.providers.sharedUIViewModel
import kotlinx.coroutines.flow.MutableSharedFlow as InboundFlow
import app.graphql.Response2 as Response
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import flowstate.collectCurrentState
import flowstate.collectState
import app.content.BaggageQuery
import app.content.LineOfBusiness

@Composable
fun DalbeTorContainer(
    airChecklistData: BaggageQuery = defaultBaggageQuery(),
    sessionId: String,
    airChecklistAttachRecMapper: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    promotionsAncillariesState: QueryOptions = QueryOptions.BatchingDefault,
    sharedUIOptimizationsEnabled: Boolean = true,
    errorContent: @Composable (throwable: Throwable) -> Unit = {},
    errorMessageTag: String = "DalbeTorContainer",
    pnrLocator: String = rememberSaveable { generateSessionId() },
    modifier: Modifier,
    sessionToken: String,
    lineOfBusiness: LineOfBusiness,
    onSignInLinkClick: (String) -> Unit,
    onShowToast: (message: String) -> Unit,
    inboundFlow: InboundFlow<UiEvent>,
    isCompactCheckoutEnabled: Boolean,
    toggleLoadingSpinnerState: (isLoading: Boolean) -> Unit,
) {
    val coroutineScope = CoroutineScopeProvider.currentNavigator

    // Set when the request is (re)created during this composition
    var isNewRequest = false
    // The lambda runs only on first composition or when a key changes, so isNewRequest is true
    // just in those compositions.
    val clientLoggerInput = remember(airChecklistData, sessionId, airChecklistAttachRecMapper) {
        isNewRequest = true
        AncillaryRequest(
            airChecklistData,
            sessionId,
            airChecklistAttachRecMapper,
        )
    }

    // pnrLocator is the controller key, so its default is a random UUID saved with
    // rememberSaveable and kept across recreation.
    val queryController =
        sharedUIViewModel<AncillaryRequest.Data>(
            options = promotionsAncillariesState,
            allowPartialSuccess = false,
            enableAutoPersistedQueries = sharedUIOptimizationsEnabled,
            key = pnrLocator,
        )

    // Keyed on the query object, so a new fetch starts only when the request is rebuilt; isForced
    // is false for this automatic load.
    LaunchedEffect(clientLoggerInput) {
        queryController.fetchQueryWithMetadata(
            query = clientLoggerInput,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = coroutineScope,
        )
    }

    // Rebuilt when the controller, the query or either strategy changes, so a reload always
    // targets the current query.
    val reloadCallback: FetchCallback = remember(cacheStrategy, queryController, clientLoggerInput, fetchStrategy) {
        object : FetchCallback {
            /**
             * The parameter shadows the outer fetchStrategy, so the caller's strategy is used,
             * with the outer cacheStrategy.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    query = clientLoggerInput,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = coroutineScope,
                )
            }

            /**
             * The no-argument overload falls back to the fetchStrategy given to this composable.
             */
            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    query = clientLoggerInput,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = coroutineScope,
                )
            }
        }
    }

    // For a rebuilt query, collection starts from a loading response with null data. Otherwise the
    // current state is read.
    val viewStateHolder = if (isNewRequest) {
        queryController.state.collectState(Response.LoadingResponse(null))
    } else {
        queryController.state.collectCurrentState()
    }
    val viewState = viewStateHolder.value

    SectionCard(
        modifier = modifier,
        enabled = true,
        title = errorMessageTag,
        state = viewStateHolder,
    ) { contentModifier, _ ->
        PostAncillaryScreen(
            contentModifier,
            viewState,
            sessionId,
            sessionToken,
            lineOfBusiness,
            onSignInLinkClick,
            onShowToast,
            reloadCallback,
            inboundFlow,
            isCompactCheckoutEnabled,
            toggleLoadingSpinnerState,
        )
    }

    // Skipped on rebuild compositions, which keeps an error from the earlier query from reaching
    // errorContent.
    if (!isNewRequest && viewState is Response.ErrorResponse) {
        errorContent(viewState.throwable)
    }
}

/**
 * Produces a random version-4 UUID string and serves as the default pnrLocator.
 */
fun generateSessionId(): String = UUID.randomUUID().toString()
