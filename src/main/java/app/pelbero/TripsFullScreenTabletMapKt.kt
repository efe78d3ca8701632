/*
 * Renders a full-screen tablet map of a trip itinerary from a fetched response and keeps track of
 * which map feature the user has selected. TripsFullScreenTabletMapView turns the response state
 * into a PackageCrossSellCardBody, subscribes to refresh signals, and passes the result to
 * SuccessTripsFullScreenTabletMapView, which draws the map with cards anchored to its bottom. The
 * map configuration built here sends feature taps and plain map taps into a file-level selection
 * state. It also hands the map's action delegate back, so that loading can clear the highlight.
 * Both the selection state and the delegate are top-level values, so every instance of these
 * composables in the process shares them.
 */
package app.pelbero

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import com.ixrezo.android.maps.api.ActionOnMapClick
import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.EGMapClickedListener
import com.ixrezo.android.maps.api.EGMapExternalActionProvider
import com.ixrezo.android.maps.api.EGMapFeatureClickedListener
import com.ixrezo.android.maps.api.MapFeature
import com.ixrezo.android.maps.api.MapIdentifiable
import com.ixrezo.android.maps.api.MarkerFactory
import com.ixrezo.android.maps.api.configuration.EGMapConfiguration
import com.ixrezo.android.maps.api.configuration.EGMapFeatureConfiguration
import com.ixrezo.android.maps.api.configuration.EGMapStyleConfiguration
import com.ixrezo.android.maps.api.delegate.EGMapExternalActionsDelegate
import com.ixrezo.android.maps.extensions.style.MapThemeConfig
import com.ixrezo.android.maps.presenter.EGMapExternalAction
import com.renvarix.egds.components.core.composables.LoadingShimmer

import kotlinx.coroutines.Dispatchers

import queries.AncillaryRequest

import analytics.Tracking

import providers.LocalSignalProvider
import providers.LocalTrackingProvider

import app.graphql.Response2

import map.tracking.ActionHandler2
import map.tracking.MapItemList
import map.tracking.TripsItineraryMap

import places.PlaceType

import shimmer.ShimmerShape
import shimmer.ShimmerType

import app.fetch2.NoOpFetchListener

import tripsdata.ItineraryMap

import callbacks.FetchCallback

import signals.TripsRefreshSignal

/**
 * Set by the actionsDelegate callback in TripsFullScreenTabletMapView and used while loading to
 * clear the highlighted feature on the map. It stays null until a map hands over a delegate, and
 * the safe call skips sendAction until then.
 */
private var delegate: EGMapExternalActionsDelegate? = null

/**
 * Snapshot state for the selected map feature, shared by all callers in the process; a TripMapCard
 * wrapping null means nothing is selected. The map listeners, loading and disposal write it, and
 * TripsMapContent reads it, so the cards recompose when it changes.
 */
private val selectedFeatureState = mutableStateOf(TripMapCard(null))

/**
 * Target of the feature-click listener: replaces the selection with a new card for the tapped
 * feature, which makes TripsMapContent recompose with it.
 */
@Suppress("UnusedParameter", "MagicNumber")
private fun selectFeature(feature: MapFeature) {
    selectedFeatureState.value = TripMapCard(feature)
}

/**
 * Target of the map-click listener: a tap on the map outside a feature clears the selection
 * whatever the coordinates are.
 */
@Suppress("UnusedParameter")
private fun onMapClick(latLng: EGLatLng) {
    selectedFeatureState.value = TripMapCard(null)
}

/**
 * Copies the itinerary's fields one to one into an ActionHandler2 for TripsItineraryMap, wrapping
 * mapItems in a MapItemList passed as sendHotelActionSignal.
 */
@Suppress("ReturnCount")
fun ItineraryMap.toTripsMapData(): ActionHandler2 {
    return ActionHandler2(
        latitude = this.latitude,
        longitude = this.longitude,
        temperature = this.temperature,
        tripsHotelCardLocation = this.tripsHotelCardLocation,
        actionButtonProductData = this.actionButtonProductData,
        sendHotelActionSignal = MapItemList(this.mapItems),
        addressLine = this.addressLine,
    )
}

/**
 * Draws the map only when itineraryMap is non-null; otherwise the Box is skipped and only the
 * disposal effect remains. Tracking comes from LocalTrackingProvider and is passed down to the
 * cards.
 */
@Composable
fun SuccessTripsFullScreenTabletMapView(
    modifier: Modifier = Modifier,
    tripsMapData: PackageCrossSellCardBody,
    mapConfig: EGMapConfiguration? = null
) {
    val trackingProvider = LocalTrackingProvider.current
    val tracking = trackingProvider.tracking
    val itinMap = tripsMapData.itineraryMap

    if (itinMap != null) {
        Box(modifier = modifier) {
            TripsItineraryMap(
                itinerary = itinMap.toTripsMapData(),
                egMapConfig = mapConfig,
                mapOptions = tripsMapOptions,
                zoomEnabled = true,
                content = {
                    TripsMapContent(tripsMapData = tripsMapData, tracking = tracking)
                }
            )
        }
    }

    // Keyed on Unit, so it is set up once per entry into composition; on leaving, it resets the
    // shared selection so that a later map starts with no card selected.
    DisposableEffect(Unit) {
        onDispose {
            selectedFeatureState.value = TripMapCard(null) // clear the selected feature
        }
    }
}

/**
 * The BoxScope receiver lets the cards align to the bottom centre of the map's Box. Reading
 * selectedFeatureState.value here subscribes this composable to selection changes.
 */
@Composable
private fun BoxScope.TripsMapContent(tripsMapData: PackageCrossSellCardBody, tracking: Tracking) {
    val filterButtonModifier = Modifier.align(Alignment.BottomCenter)
    TripsMapCards(
        tripsItineraries = tripsMapData.tripsItineraries,
        selectedCustomSlugs = tripsMapData.selectedCustomSlugs,
        modifier = filterButtonModifier,
        selectedFeature = selectedFeatureState.value.mapFeature,
        tracking = tracking
    )
}

@Suppress("UnusedParameter")
@Composable
fun TripsFullScreenTabletMapView(
    modifier: Modifier = Modifier,
    state: State<Response2<AncillaryRequest.Data>>,
    configuration: EGMapConfiguration? = null,
    fetchCallback: FetchCallback = NoOpFetchListener
) {
    // The previous map data and the zoom level survive recomposition, so a later loading state
    // keeps the old map on screen instead of showing the shimmer.
    var tripMapData: PackageCrossSellCardBody by remember { mutableStateOf(PackageCrossSellCardBody(null)) }
    var zoomLevel by remember { mutableFloatStateOf(0f) }
    // A one-slot array remembered per composition that records which delegate this screen's map
    // handed over, so that disposal can tell whether the shared delegate is still its own or has
    // been replaced by another map.
    val handedDelegate = remember { arrayOfNulls<EGMapExternalActionsDelegate>(1) }

    // Leaving composition drops the shared delegate if it still belongs to this screen's map.
    DisposableEffect(Unit) {
        onDispose {
            // Uses reference comparison: if another map has set delegate since, that delegate is
            // left in place.
            if (delegate === handedDelegate[0]) {
                delegate = null
            }
            handedDelegate[0] = null
        }
    }

    // refetch whenever a refresh signal is received
    val signalProvider = LocalSignalProvider.current
    val onRefreshSignal: (TripsRefreshSignal) -> Unit = { fetchCallback.invoke() }
    val signalContext = Dispatchers.Main
    // Keyed on Unit, so it subscribes once and keeps the lambda, and the fetchCallback captured in
    // it, from the first composition. It passes its own CoroutineScope, which Compose cancels when
    // this composable leaves composition.
    LaunchedEffect(Unit) {
        signalProvider.subscribe(TripsRefreshSignal::class, this, signalContext, null, onRefreshSignal)
    }

    // Runs in the composition body, so the side effects of each branch repeat on every
    // recomposition while that response is current.
    when (val response = state.value) {
        is Response2.LoadingResponse -> {

            if (tripMapData.tripsItinerary == null) {
                // show full screen shimmer if we have no data.
                LoadingShimmer(ShimmerType.BLOCK, ShimmerShape.ROUNDED)
            }

            // Clears the highlight on the map and the card selection together so the two stay in
            // step while new data loads.
            delegate?.sendAction(EGMapExternalAction.ClearSelectedMapFeature)
            selectedFeatureState.value = TripMapCard(null)
        }

        is Response2.SuccessResponse -> {
            val mapData = response.data?.fragments

            if (mapData != null) {
                // build map data from the response fragments
                tripMapData = toMapDataFromFragments(mapData)
                // The zoom moves from its initial 0f to 10f only when real fragments arrive; the
                // placeholder branch leaves it unchanged.
                zoomLevel = 10f
            } else {
                // If no data for map, fall back to the placeholder fragments.
                tripMapData = toMapDataFromFragments(SeatMapData.placeholderFragments())
            }
        }

        is Response2.ErrorResponse -> {
            // tripMapData keeps whatever it held before, so the map composed below still shows the
            // last data next to the error content.
            LoadSource()
        }
    }

    // Called after the when, so the map is composed in every response state, alongside any shimmer
    // or error content.
    SuccessTripsFullScreenTabletMapView(
        modifier = modifier.testTag("TripsFullScreenTabletMapView"),
        tripsMapData = tripMapData,
        mapConfig = configuration
            ?: run {
                // LocalContext is read only when the caller passed no configuration; a new
                // configuration with the current zoom level is built on each recomposition.
                val context = LocalContext.current
                // Map markers are read from the latest map data
                val markerFactory = createTripsMarkerFactory(context) {
                    tripMapData.itineraryMap?.mapItems?.mapNotNull { mapFeature -> mapFeature.marker?.markerInfo }
                }
                // The delegate callback stores the delegate both in the shared field and in this
                // screen's slot, and the disposal check compares those two.
                createMapConfiguration(
                    markerFactory = markerFactory,
                    zoomLevel = zoomLevel,
                    actionsDelegate = { actionsDelegate ->
                        delegate = actionsDelegate
                        handedDelegate[0] = actionsDelegate
                    }
                )
            }
    )
}

/**
 * Walks a chain of nullable fields; a null at any step passes null to fromItinerary.
 */
private fun toMapDataFromFragments(fragments: AncillaryRequest.Fragments): PackageCrossSellCardBody {
    return PackageCrossSellCardBody.fromItinerary(
        fragments.itineraryFragment.itineraryContent?.mapSection?.mapContent?.tripsItinerary
    )
}

/**
 * Builds a tablet map configuration with zoom bounded between 2 and 18, info windows enabled and
 * CLEAR_SELECTED listed as an event that dismisses map actions. Feature taps and map taps go to
 * the file's shared selection state, and the provider forwards the map's delegate to the caller's
 * callback.
 */
@Suppress("LongMethod")
fun createMapConfiguration(
    markerFactory: MarkerFactory,
    zoomLevel: Float,
    actionsDelegate: (EGMapExternalActionsDelegate) -> Unit,
): EGMapConfiguration {
    return EGMapConfiguration(
        initialZoom = zoomLevel,
        shouldEnableInfoWindow = true,
        isTabletPreferred = true,
        cardPadding = 1500,
        centeredPinTopPadding = 100,
        pinBottomPadding = 100,
        overViewTopPadding = 100,
        overViewBottomPadding = 100,
        minZoomLevel = 2.0f,
        maxZoomLevel = 18.0f,
        markerFactory = markerFactory,
        eventsToDismissActionOnMap = setOf(ActionOnMapClick.CLEAR_SELECTED),
        mapFeatureClickedListener = EGMapFeatureClickedListener { mapFeature ->
            selectFeature(mapFeature)
        },
        mapClickedListener = EGMapClickedListener { item ->
            onMapClick(item)
        },
        actionsDelegate = EGMapExternalActionProvider { delegate ->
            actionsDelegate(delegate)
        },
        mapFeatureConfiguration = createMapFeatureConfiguration(),
        overViewMapFeatureConfiguration = createOverViewMapFeatureConfiguration(),
        mapStyleConfiguration = createMapStyleConfiguration(),
    )
}

/**
 * Each key is a one-element set holding a place type value. Hotels, points of interest, landmarks,
 * activities, airports and cruises highlight on select and dehighlight on deselect. Points of
 * interest, landmarks, hotels, activities, groceries and airports get z-index 3.
 */
private fun createMapFeatureConfiguration(): EGMapFeatureConfiguration {
    return EGMapFeatureConfiguration(
        mapFeatureClick = mapOf(
            setOf(PlaceType.HOTEL.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.POINT_OF_INTEREST.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.LANDMARK.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.ACTIVITY.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.AIRPORT.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.CRUISE.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
        ),
        mapFeatureDeselectFilter = mapOf(
            setOf(PlaceType.HOTEL.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.POINT_OF_INTEREST.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.LANDMARK.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.ACTIVITY.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.AIRPORT.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.CRUISE.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
        ),
        mapFeatureZIndex = mapOf(
            setOf(PlaceType.POINT_OF_INTEREST.value) to 3,
            setOf(PlaceType.LANDMARK.value) to 3,
            setOf(PlaceType.HOTEL.value) to 3,
            setOf(PlaceType.ACTIVITY.value) to 3,
            setOf(PlaceType.GROCERY.value) to 3,
            setOf(PlaceType.AIRPORT.value) to 3
        )
    )
}

/**
 * Builds the same select, deselect and z-index rules as createMapFeatureConfiguration, here for
 * the overview feature configuration.
 */
private fun createOverViewMapFeatureConfiguration(): EGMapFeatureConfiguration {
    return EGMapFeatureConfiguration(
        mapFeatureClick = mapOf(
            setOf(PlaceType.HOTEL.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.POINT_OF_INTEREST.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.LANDMARK.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.ACTIVITY.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.AIRPORT.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
            setOf(PlaceType.CRUISE.value) to listOf(MapIdentifiable.ActionOnSelect.HIGHLIGHT),
        ),
        mapFeatureDeselectFilter = mapOf(
            setOf(PlaceType.HOTEL.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.POINT_OF_INTEREST.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.LANDMARK.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.ACTIVITY.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.AIRPORT.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
            setOf(PlaceType.CRUISE.value) to listOf(MapIdentifiable.ActionOnDeselect.DEHIGHLIGHT),
        ),
        mapFeatureZIndex = mapOf(
            setOf(PlaceType.POINT_OF_INTEREST.value) to 3,
            setOf(PlaceType.LANDMARK.value) to 3,
            setOf(PlaceType.HOTEL.value) to 3,
            setOf(PlaceType.ACTIVITY.value) to 3,
            setOf(PlaceType.GROCERY.value) to 3,
            setOf(PlaceType.AIRPORT.value) to 3
        )
    )
}

/**
 * Disallows dark mode while the theme config is AUTO, and gives separate style ids for the light
 * and dark themes.
 */
private fun createMapStyleConfiguration(): EGMapStyleConfiguration {
    return EGMapStyleConfiguration(
        shouldAllowDarkMode = false,
        mapLightThemeStyleId = "MAP_ID_PLACEHOLDER_1",
        mapDarkThemeStyleId = "MAP_ID_PLACEHOLDER_2",
        themeConfig = MapThemeConfig.AUTO
    )
}
