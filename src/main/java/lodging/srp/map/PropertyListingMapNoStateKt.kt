/*
 * Builds an ancillary request from the shopping inputs, fetches it through a shared batching view
 * model and draws the result as a map inside a section card. The request is remembered against its
 * seven inputs, and the LaunchedEffect keyed on it fetches again whenever any of them changes. The
 * view model's state flows through SectionCard into PropertyListingMapContent, which hands it on
 * to PropertyListingMap. A FetchCallback goes along with it so the map can trigger a refetch.
 * Errors reach errorContent only on compositions that did not create the request.
 */
package lodging.srp.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import ancillary.AncillaryRequest
import app.content.ContextInput2
import app.content.Destination
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.LineOfBusiness2
import app.content.ProductShoppingCriteriaInput
import app.graphql.Response2
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.android.maps.api.Bounds
import com.ixrezo.android.maps.api.EGLatLng
import flowstate.collectAsState
import flowstate.collectAsStateWithInitial
import java.util.UUID
import fensarix.QuataToActionHandler
import queryinput.AttachRecInputMapper
import scopes.currentNavigator
import sharedstate.localContextInput
import sharedstate.sharedUIBatchingStateViewModel
import sharedui.SectionCard

/**
 * Fetches on request change and renders the map section; the AttachRecInputMapper parameters
 * default to Absent, and the cache and fetch strategies default to NONE and NETWORK_ONLY.
 */
@Composable
public fun PropertyListingMapNoState(
    contextInput: ContextInput2 = localContextInput(),
    filterState: AttachRecInputMapper<FilterOption?> = AttachRecInputMapper.Absent,
    shoppingState: AttachRecInputMapper<ProductShoppingCriteriaInput?> = AttachRecInputMapper.Absent,
    flightState: AttachRecInputMapper<FlightSearchDetails?> = AttachRecInputMapper.Absent,
    flag1: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Absent,
    flag2: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Absent,
    flag3: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Absent,
    strategy: CacheStrategy = CacheStrategy.NONE,
    strategy1: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "PropertyListingMapNoState",
    instanceKey: String = rememberSaveable { randomUuid() },
    modifier: Modifier,
    lineOfBusinessDomain: LineOfBusiness2,
    mapCameraStateHolder: MutableState<Pair<EGLatLng?, Bounds?>?>,
    destination: Destination,
    mapEnabled: Boolean,
    propertyMapConfiguration: PropertyMapConfiguration,
    actionHandler: QuataToActionHandler?,
    mapInteraction: (PropertyMapInteraction) -> Unit,
    content: (@Composable () -> Unit)?,
) {
    // The navigator is captured here because every fetch call below, both initial and retry,
    // passes it to the view model.
    val navigator = currentNavigator()

    // A plain local rather than state, so it resets to false on each recomposition and is true
    // only in the composition where remember below rebuilds the request.
    var isNewRequest = false
    val request = remember(
        contextInput, filterState, shoppingState, flightState,
        flag1, flag2, flag3,
    ) {
        isNewRequest = true
        AncillaryRequest(
            contextInput, filterState, shoppingState,
            flightState, flag1, flag2, flag3,
        )
    }
    // The default instanceKey is a random UUID held in rememberSaveable, so the same key, and
    // therefore the same shared view model instance, is requested again after the composable is
    // recreated.
    val viewModel = sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        requiresAuthentication = false,
        batchingEnabled = batchingEnabled,
        instanceKey = instanceKey,
    )

    // Runs once per request identity, so recompositions with unchanged inputs do not refetch; it
    // passes false where the callback fetches pass true.
    LaunchedEffect(request) {
        viewModel.fetchQueryWithMetadata(request, strategy, strategy1, false, navigator)
    }
    // Rebuilt whenever the view model, request or strategies change, so a retry never fetches with
    // an outdated request.
    val fetchCallback = remember(viewModel, request, strategy, strategy1) {
        object : FetchCallback {
            /**
             * This overload swaps the caller's fetch strategy for the given one on that single
             * call only; the cache strategy stays the same.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(request, strategy, fetchStrategy, true, navigator)
            }

            override fun invoke() {
                viewModel.fetchQueryWithMetadata(request, strategy, strategy1, true, navigator)
            }
        }
    }
    // A freshly created request starts from a loading state, so no stale error is shown for it.
    val state = if (isNewRequest) {
        collectAsStateWithInitial(viewModel.getState(), Response2.Loading(null))
    } else {
        collectAsState(viewModel.getState())
    }
    // Read once here so the error check at the end of the function tests the same value this
    // composition saw.
    val stateValue = state.value
    SectionCard(
        title = title,
        state = state,
        modifier = modifier,
        backgroundEnabled = true,
        mapContent = { modifier, sectionContent ->
            PropertyListingMapContent(
                lineOfBusinessDomain = lineOfBusinessDomain,
                mapCameraStateHolder = mapCameraStateHolder,
                stateHolder = state,
                destination = destination,
                callback = fetchCallback,
                mapEnabled = mapEnabled,
                propertyMapConfiguration = propertyMapConfiguration,
                actionHandler = actionHandler,
                mapInteraction = mapInteraction,
                content = content,
                modifier = modifier,
                unusedState = sectionContent,
            )
        },
    )
    // On the composition that created the request, the state starts as Loading, so the previous
    // request's error is not shown for it.
    if (!isNewRequest && stateValue is Response2.Error) {
        errorContent.invoke(stateValue.throwable)
    }
}

/**
 * Supplies the default instanceKey as a random UUID string.
 */
internal fun randomUuid(): String {
    return UUID.randomUUID().toString()
}

/**
 * Adapts SectionCard's map slot to PropertyListingMap; the section content state it receives is
 * not forwarded.
 */
@Composable
internal fun PropertyListingMapContent(
    lineOfBusinessDomain: LineOfBusiness2,
    mapCameraStateHolder: MutableState<Pair<EGLatLng?, Bounds?>?>,
    stateHolder: State<Response2<AncillaryRequest.Data?>?>,
    destination: Destination,
    callback: FetchCallback,
    mapEnabled: Boolean,
    propertyMapConfiguration: PropertyMapConfiguration,
    actionHandler: QuataToActionHandler?,
    mapInteraction: (PropertyMapInteraction) -> Unit,
    content: (@Composable () -> Unit)?,
    modifier: Modifier,
    unusedState: State<*>,
) {
    PropertyListingMap(
        modifier, lineOfBusinessDomain, mapCameraStateHolder, stateHolder, destination,
        callback, mapEnabled, propertyMapConfiguration, actionHandler, mapInteraction,
        content,
    )
}
