/*
 * Fetches a trip's map data through a shared query controller and shows a floating map button that
 * opens a full-screen map dialog. PelbeRoButtonView and PelbeRoButtonData build an ActionHandler
 * request from the trip id, item id and selected filter tags, fetch it through a controller keyed
 * by mapKey, and react to trip signals by updating the tags or refetching. The response state goes
 * to FloatingMapButtonView or PelbeRoButtonContainerView, which extract the floating map button
 * and hand it to SuccessFloatingMapButton. That composable stores the dialog data in
 * PelbeRoButtonViewModel and connects click tracking and dialog opening to the button.
 * fetchPelbeRoButton starts a similar query outside composition.
 */
package app.pelbero

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import button.ButtonAttributes
import button.ButtonIcon
import button.ButtonType
import buttonfragment.FullScreenDialogHelper
import com.apollographql.apollo3.api.Optional
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.R
import calnovan.viewmodel.QueryController
import fetchdefaults.NoOpFetchCallback
import fetching.FetchCallback
import icons.iconDrawableFromToken
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mapfragment.AncillaryRequest
import operation.ActionHandler
import options.QueryOptions
import outbound.OutboundFlow
import response.Response
import responsestate.rememberResponseData
import screen.InboundEvent
import screen.UiEvent
import screen.UiState
import screen.UiStateData
import sharedui.LocalTrackingProvider
import sharedui.currentContextInput
import sharedui.obtainSharedUIQueryViewModel
import sharedui.sharedProviders
import sharedui.sharedUIQueryViewModel
import signals.SignalsListener
import signals.TripItemUpdatedSignal
import signals.TripsChangedSignal
import signals.TripsMapFilterSignal
import signals.TripsRefreshSignal
import signals.TripsUpdatedSignal
import tracking.Tracking
import types.ContextInput
import types.EventType

@Deprecated("Deprecated")
@Composable
fun FloatingMapButtonView(
    state: State<Response<ActionHandler.Data>>,
    modifier: Modifier = Modifier,
    onShow: FetchCallback = NoOpFetchCallback
) {
    // Keyed on Unit, so the callback runs once when this enters composition and does not run again
    // on recomposition.
    LaunchedEffect(Unit) {
        onShow.invoke()
    }
    // Nothing is drawn while the response holds no floating map button.
    val floatingMapButton = rememberResponseData(state).floatingMapButton
    if (floatingMapButton != null) {
        SuccessFloatingMapButton(modifier, floatingMapButton)
    }
}

@Composable
fun PelbeRoButtonView(
    modifier: Modifier = Modifier,
    contextInput: ContextInput = currentContextInput(),
    tripId: String,
    tripItemId: String? = null,
    tags: List<String>? = null,
    mapKey: String = remember { UUID.randomUUID().toString() },
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batchingOptions: QueryOptions = QueryOptions.BatchingDefault
) {
    // The default mapKey is a remembered random UUID, so each call site gets its own controller
    // unless the caller passes a shared key.
    val controller = getSharedUIViewModel(mapKey, batchingOptions)
    // Without a remember key, only the initial tags are used, and later changes to the tags
    // argument are ignored; filter signals replace the value.
    var selectedTags by remember { mutableStateOf(tags) }

    // The request is rebuilt when the trip, item or tags change; contextInput is not a key, so a
    // change to it alone keeps the old request.
    val request = remember(tripId, tripItemId, selectedTags) {
        createTripMapRequest(
            contextInput,
            tripId,
            tripItemId,
            selectedTags
        )
    }
    // Both overloads fetch the same request; the no-argument form uses this composable's
    // fetchStrategy parameter, while the other form uses the strategy it is given.
    val onShow = object : FetchCallback {
        override fun invoke(fetchStrategy: FetchStrategy) {
            controller.fetchQuery(request, cacheStrategy, fetchStrategy, true)
        }

        override fun invoke() {
            controller.fetchQuery(request, cacheStrategy, fetchStrategy, true)
        }
    }
    // Collection pauses while the lifecycle is below STARTED, the default minimum state for this
    // call.
    val state = controller.state.collectAsStateWithLifecycle()

    // The cast holds because only TripsMapFilterSignal is registered here; a null payload clears
    // the tags.
    SignalsListener(
        TripsMapFilterSignal::class,
        onSignal = {
            selectedTags = (it as TripsMapFilterSignal).payload?.tags
        }
    )

    FloatingMapButtonView(state, modifier, onShow)
}

@Composable
fun PelbeRoButtonContainerView(
    state: UiState<UiStateData>,
    inboundFlow: MutableSharedFlow<UiEvent>,
    outboundFlow: OutboundFlow?,
    modifier: Modifier = Modifier
) {
    // Coroutines launched here are cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()

    // Any of these signals asks the screen to show the map again.
    SignalsListener(
        TripsUpdatedSignal::class,
        TripItemUpdatedSignal::class,
        TripsRefreshSignal::class,
        TripsChangedSignal::class,
        TripsMapFilterSignal::class,
        onSignal = {
            scope.launch {
                // emit is a suspend function, so it runs inside a coroutine launched from the
                // composition scope.
                inboundFlow.emit(InboundEvent.ShowMap)
            }
        }
    )

    // Loading and error states draw nothing.
    if (state.status is UiState.Success) {
        val floatingMapButton = (state.data?.queryData as ActionHandler.Data?).floatingMapButton
        if (floatingMapButton != null) {
            SuccessFloatingMapButton(modifier, floatingMapButton)
        }
    }
}

@Composable
fun FloatingMapButton(
    modifier: Modifier = Modifier,
    floatingMapButton: AncillaryRequest,
    trackAnalytics: (ClientSideAnalytics) -> Unit,
    showFullScreenMapDialog: (TripsFullScreenMapData) -> Unit
) {
    val button = floatingMapButton.button.buttonFragment
    val buttonModifier = modifier.testTag("floating-button-tag")
    val iconToken = button.iconToken
    // A missing icon token gives ButtonIcon.None; otherwise the token is resolved with the icon__
    // prefix and the map icon resource.
    val iconId = if (iconToken == null) {
        null
    } else {
        iconDrawableFromToken(iconToken, "icon__", R.drawable.icon__map)
    }
    val icon = if (iconId != null) ButtonIcon.Drawable(iconId) else ButtonIcon.None
    // The button is enabled unless the fragment marks it disabled.
    val attributes = ButtonAttributes(ButtonType.Floating, icon, button.primary, enabled = !button.disabled)

    EGDSButton(
        attributes,
        {
            // Each click records a new ClientSideAnalytics with the button's link name and
            // referrer and the CLICK event type, then opens the dialog with data built from the
            // same button.
            val analytics = floatingMapButton.clientSideAnalytics
            val referrerId = analytics.referrerId
            val linkName = analytics.linkName
            trackAnalytics(ClientSideAnalytics(linkName, referrerId, EventType.CLICK))
            showFullScreenMapDialog(TripsFullScreenMapData.from(floatingMapButton))
        },
        buttonModifier
    )
}

@Composable
fun SuccessFloatingMapButton(
    modifier: Modifier = Modifier,
    floatingMapButton: AncillaryRequest,
    tracking: Tracking = LocalTrackingProvider.current.tracking,
    viewModel: PelbeRoButtonViewModel = viewModel(
        factory = PelbeRoButtonViewModel.Companion.Factory(tracking)
    )
) {
    // This runs on every recomposition, so the dialog data always follows the latest button. The
    // default viewModel() is scoped to the nearest ViewModelStoreOwner, so buttons under the same
    // owner share one instance.
    viewModel.setFullScreenMapData(TripsFullScreenMapData.from(floatingMapButton))
    TripsFullScreenMapDialog(viewModel)
    FloatingMapButton(modifier, floatingMapButton, viewModel::track, viewModel::onShowDialog)
}

@Composable
fun PelbeRoButtonData(
    contextInput: ContextInput = currentContextInput(),
    tripId: String,
    tripItemId: String? = null,
    tags: List<String>? = null,
    launchedEffectKey: String,
    mapKey: String = remember { UUID.randomUUID().toString() },
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batchingOptions: QueryOptions = QueryOptions.BatchingDefault,
    onLoading: () -> Unit = {},
    onError: () -> Unit = {},
    onSuccess: () -> Unit = {}
) {
    // Keyed on tags, so new tags from the caller reset the selection, unlike in PelbeRoButtonView.
    var selectedTags by remember(tags) { mutableStateOf(tags) }

    val request = remember(tripId, tripItemId, selectedTags) {
        createTripMapRequest(
            contextInput,
            tripId,
            tripItemId,
            selectedTags
        )
    }

    val controller = getSharedUIViewModel(mapKey, batchingOptions)
    val controllerState = controller.state.collectAsStateWithLifecycle().value

    // These callbacks run during composition and can fire again on each recomposition in the same
    // state. For example, a Success state calls onSuccess on every recomposition. Any state other
    // than Success or Loading counts as an error.
    when (controllerState) {
        is Response.Success -> onSuccess()
        is Response.Loading -> onLoading()
        else -> onError()
    }

    // Filter signals update the selected tags; the other signals refetch the query.
    SignalsListener(
        TripsUpdatedSignal::class,
        TripItemUpdatedSignal::class,
        TripsRefreshSignal::class,
        TripsChangedSignal::class,
        TripsRefreshSignal::class,
        TripsMapFilterSignal::class,
        onSignal = { signal ->
            if (signal is TripsMapFilterSignal) {
                // New tags produce a new request, which restarts the LaunchedEffect below, so a
                // filter signal also leads to a fetch.
                selectedTags = signal.payload?.tags
            } else {
                // Other signals refetch with the current request.
                controller.fetchQuery(request, cacheStrategy, fetchStrategy, true)
            }
        }
    )

    // The query is fetched on the first composition and again whenever launchedEffectKey or
    // request changes, so callers can force a refetch by changing the key.
    LaunchedEffect(launchedEffectKey, request) {
        controller.fetchQuery(request, cacheStrategy, fetchStrategy, true)
    }
}

fun fetchPelbeRoButton(
    tripId: String,
    tripItemId: String? = null,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    // The request omits filter tags, and the default cache strategy here is IN_MEMORY_AND_DISK
    // rather than NONE.
    val request = ActionHandler(
        sharedProviders().contextInput(),
        tripId,
        Optional.presentIfNotNull(tripItemId)
    )
    // No view model key is passed here.
    obtainSharedUIQueryViewModel(batching).fetchQuery(request, cacheStrategy, fetchStrategy, true)
}

val AncillaryRequest.clientSideAnalytics: ClientSideAnalytics
    get() = analytics.clientSideAnalytics

/**
 * This is null when the data or its tripsMap is null.
 */
val ActionHandler.Data?.floatingMapButton: AncillaryRequest?
    get() = this?.tripsMap?.let { it.floatingMapButton.fragments.ancillaryRequest }

val FullScreenDialogHelper.iconToken: String?
    get() = icon?.let { it.iconFragment.token }

/**
 * Optional.presentIfNotNull turns a null into Optional.Absent, so a null item id or tag list is
 * left out of the request.
 */
fun createTripMapRequest(
    context: ContextInput,
    tripId: String,
    tripItemId: String?,
    filterTags: List<String>?
): ActionHandler = ActionHandler(
    context,
    tripId,
    Optional.presentIfNotNull(tripItemId),
    Optional.presentIfNotNull(filterTags)
)

/**
 * Controllers with the same key and batching options resolve to the same shared view model.
 */
@Composable
fun getSharedUIViewModel(
    key: String,
    batching: QueryOptions
): QueryController<ActionHandler.Data> = sharedUIQueryViewModel(batching, viewModelKey = key)
