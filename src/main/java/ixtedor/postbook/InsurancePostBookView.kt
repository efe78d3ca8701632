/*
 * Builds, fetches and renders the insurance post-booking ancillary request. createQueryInputs
 * supplies the placement, the trip id param and the product info, which getInsurancePostBookQuery
 * and fetchPostBook wrap into an AncillaryRequest. InsurancePostBookData fetches through a query
 * controller looked up by viewModelKey and reports its state through callbacks. The keyed
 * InsurancePostBookView looks up a controller by the same means and passes its state to
 * postBookContent, so the two must be given the same key.
 */
package ixtedor.postbook

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.content.LineOfBusiness2
import app.content.PageLocation
import app.content.ParamGroup
import app.content.Param
import app.content.ParamName
import app.content.Placement
import app.content.PlacementInfo
import app.content.ProductInfo
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import queries.AncillaryRequest
import optionals.AttachRecInputMapper
import calnovan.viewmodel.QueryController

/**
 * The default viewModelKey is a remembered random UUID. Pass an explicit key so
 * InsurancePostBookView can read this controller's state.
 */
@Composable
fun InsurancePostBookData(
    tripId: String,
    referredSource: String?,
    contextInput: ContextInput2 = SharedUIUtils.defaultContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    fetchKey: String = "",
    onLoading: () -> Unit = {},
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {}
) {
    // The query is remembered on contextInput, tripId and referredSource, so it stays the same
    // instance across recompositions and does not restart the LaunchedEffect below on its own.
    val query = getInsurancePostBookQuery(tripId = tripId, contextInput = contextInput, referredSource = referredSource)
    val queryController = getInsurancePostBookSharedUIModel(viewModelKey = viewModelKey, batching = batching)
    val responseState by queryController.state.collectAsStateWithLifecycle()

    // Report the current response state to the caller on every composition
    when (responseState) {
        is Response2.Error -> onError()
        is Response2.Loading -> onLoading()
        is Response2.Success -> onSuccess()
    }

    // Restarts when fetchKey or query changes, so a caller can force a refetch of the same trip by
    // changing fetchKey, for example from "" to "1".
    LaunchedEffect(fetchKey, query) {
        queryController.fetchQuery(
            query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            updateActiveState = true
        )
    }
}

/**
 * Starts no fetch of its own; it renders whatever state the controller under viewModelKey holds.
 */
@Composable
fun InsurancePostBookView(
    modifier: Modifier = Modifier,
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    referredSource:String?
) {
    val queryController = getInsurancePostBookSharedUIModel(
        viewModelKey = viewModelKey,
        batching = batching
    )
    val state = queryController.state.collectAsStateWithLifecycle()
    InsurancePostBookView(
        modifier,
        state,
        referredSource
    )
}

@Composable
fun InsurancePostBookView(
    modifier: Modifier = Modifier,
    state: State<Response2<AncillaryRequest.LoadingResponse>>,
    referredSource: String?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        postBookContent(state = state, referredSource)
    }
    }

/**
 * Builds the same request without Compose, taking context input from a new provider and a batching
 * view model created for this call; its default cache strategy is IN_MEMORY_AND_DISK, unlike NONE
 * in InsurancePostBookData.
 */
fun fetchPostBook(
    tripId: String,
    referredSource: String?,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    val (placement, params, productInfo) = createQueryInputs(tripId, referredSource)

    val query = AncillaryRequest(
        SharedUIUtils.createContextInputProvider().contextInput(),
        placement,
        params,
        AttachRecInputMapper.present(productInfo)
    )

    val model = SharedUIUtils.createBatchingViewModelDefault(batching)

    // The fourth argument is true, as with updateActiveState = true in InsurancePostBookData.
    model.fetchQuery(query, cacheStrategy, fetchStrategy, true)
}

@Composable
fun getInsurancePostBookQuery(tripId: String, referredSource: String?, contextInput: ContextInput2 = SharedUIUtils.defaultContextInput()): AncillaryRequest {
    return remember(contextInput, tripId, referredSource) {

        val (placement, params, productInfo) = createQueryInputs(tripId, referredSource)

        AncillaryRequest(
            contextInput = contextInput,
            placement = placement,
            params = params,
            productInfo = AttachRecInputMapper.present(productInfo)
        )
    }
}

/**
 * Both request builders use this, so changes here reach both fetch paths.
 */
fun createQueryInputs(
    tripId: String,
    referredSource: String?
): Triple<Placement, ParamGroup, ProductInfo> {

    // The line of business is always UNCLASSIFIED and the page location is always POST_BOOKING,
    // whatever the trip.
    val placement = Placement(
        info = PlacementInfo(
            lineOfBusiness = LineOfBusiness2.UNCLASSIFIED,
            pageLocation = AttachRecInputMapper.present(PageLocation.POST_BOOKING)
        )
    )

    val params = ParamGroup(
        Param(ParamName.TRIP_ID, tripId)
    )

    val productInfo = ProductInfo(
        referredSource = AttachRecInputMapper.presentIfNotNull(referredSource)
    )

    return Triple(placement, params, productInfo)
}

/**
 * InsurancePostBookData and the keyed InsurancePostBookView both get their controller here, so
 * they share state only when they are given the same viewModelKey.
 */
@Composable
fun getInsurancePostBookSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault
): QueryController<AncillaryRequest.LoadingResponse> {

    return SharedUIUtils.sharedUIBatchingStateViewModel(
        batching,
        viewModelKey = viewModelKey
    )
}
