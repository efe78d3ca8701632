/*
 * Shows a curated trip's map in two modes: a small preview image with an optional button, and a
 * full-screen interactive map. A shared MutableState<Boolean> controls the preview, which is drawn
 * only while the flag is false; tapping the image or the button sets it to true and sends
 * analytics. FullScreenMap stacks HeaderView above ShowMap, lays ShowBottomView over them, and
 * replaces all of it with a WebViewScreen while its FullMapState has showBottomView set. toEgdsMap
 * turns the trip's map data into the EgdsMap that FullScreenMap takes. All trip data is read
 * through null-safe chains, so any missing piece just leaves its element out.
 */
package fenvorix.maps

import actionfragment.IconActionButton
import analytics.Tracker
import analytics.getTracker
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import buttons.ButtonSize
import buttons.ButtonType
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.ixrezo.android.maps.api.configuration.EGMapConfiguration
import com.renvarix.egds.components.core.composables.EgdsButton
import com.renvarix.egds.components.core.composables.EgdsIcon
import com.renvarix.egds.components.core.composables.EgdsText
import com.renvarix.egds.tokens.EgdsColors
import com.renvarix.egds.tokens.EgdsDimens
import common.openUrl
import common.sendAnalytics
import egmap.EGMapView
import eventdata.EventData
import iconography.IconSize
import icons.iconResourceId
import mapfragment.EgdsMap
import mapfragment.MapConfiguration
import mapschema.MapProvider
import screen.ScreenSize
import screen.currentScreenSize
import telemetry.LocalAnalyticsProvider
import trackingutil.trackAnalytics
import trackingutil.trackClickEvent
import trackingutil.trackLinkEvent
import tripfragment.CuratedTripData
import tripfragment.CuratedTripMapData
import tripfragment.MapHeader
import typography.EgdsTextStyle
import typography.HeadingSize
import webview.WebViewScreen

@Composable
fun FenvoRixMap(trip: CuratedTripData?, showFullMap: MutableState<Boolean>) {
    // Once showFullMap is true this draws nothing, and the preview comes back only when the flag
    // is set to false again.
    if (!showFullMap.value) {
        SmallMap(showFullMap, trip)
    }
}

@Composable
fun SmallMap(
    showFullMap: MutableState<Boolean>,
    trip: CuratedTripData?
) {
    val screenSize = currentScreenSize()
    // Every size class other than SMALL and EXTRA_SMALL counts as large and gets the fixed-height
    // layout.
    val isLargeScreen = screenSize != ScreenSize.SMALL && screenSize != ScreenSize.EXTRA_SMALL
    // Starts at 1f, a square box, until updateAspectRatio replaces it with the loaded image's
    // ratio. remember keeps the value across recompositions, so the ratio is not lost.
    val aspectRatio = remember { mutableStateOf(1f) }
    val tracking = getTracker(LocalAnalyticsProvider.current)
    // In dark theme the preview uses surfaceSecondary as its background.
    val background = if (isSystemInDarkTheme()) EgdsColors.surfaceSecondary else Color.a.i()

    Column(
        modifier = Modifier
            .background(background)
            .clip(RoundedCornerShape(EgdsDimens.cornerRadius))
            .testTag("smallMapColumn")
    ) {
        // Large screens use a fixed height, smaller ones follow the loaded image's aspect ratio
        Column(
            modifier = Modifier.then(
                if (isLargeScreen) {
                    Modifier
                        .fillMaxWidth()
                        .height(327.dp)
                } else {
                    // The ratio comes from the loaded image, and the true argument makes the
                    // height constraints apply first. For example, an 800×400 image gives a ratio
                    // of 2.0, so a 360dp-wide column becomes 180dp tall.
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspectRatio.value, true)
                }
            )
        ) {
            // Uses the dark-theme or light-theme preview URL. If the chosen one is missing, no
            // image is drawn, and the column keeps its 327dp height or the initial 1f ratio.
            val imageUrl = if (isSystemInDarkTheme()) {
                trip?.mapPreview?.darkImage?.image?.url
            } else {
                trip?.mapPreview?.lightImage?.image?.url
            }
            if (imageUrl != null) {
                // A tap goes through openFullMapOnTap, which sends the preview's own analytics. A
                // successful load feeds the image size back into aspectRatio, which recomposes the
                // box with the new ratio.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { openFullMapOnTap(showFullMap, trip, tracking) },
                    onSuccess = { success -> updateAspectRatio(aspectRatio, success) },
                    contentScale = ContentScale.Companion_2.a()
                )
            }
        }

        // The button needs an icon token that resolves to a resource id and a non-null text. If
        // either is missing, the button is left out entirely.
        val buttonIconToken = trip?.mapPreview?.mapButton?.button?.data?.icon?.iconData?.token
        val buttonIconId = buttonIconToken?.let { iconResourceId(it, "icon__") }
        if (buttonIconId != null) {
            val buttonText = trip?.mapPreview?.mapButton?.button?.data?.text
            if (buttonText != null) {
                // The click handler sends the button action's click analytics rather than the
                // preview's. Either way the same flag is set.
                EgdsButton(
                    ButtonType.WithIcon(buttonText, ButtonSize.MEDIUM, false, true, buttonIconId, ""),
                    Modifier.padding(EgdsDimens.spacingFour + EgdsDimens.spacingOne),
                    { openFullMapOnButton(showFullMap, trip, tracking) }
                )
            }
        }
    }
}

@Composable
fun FullScreenMap(
    egdsMap: EgdsMap,
    isContentShow: MutableState<ContentShowState>,
    trip: CuratedTripData?,
    selectedFeatureId: MutableState<String>,
    cardContent: @Composable ColumnScope.(
        CuratedTripMapData.Item,
        MutableState<ContentShowState>,
        MutableState<String>,
        Tracker,
        MutableState<FullMapState>
    ) -> Unit,
    onDismiss: () -> Unit
) {
    // The state starts from FullMapState() and is passed to cardContent, which can change it so
    // the map is swapped for a WebViewScreen.
    val openWebView = remember { mutableStateOf(FullMapState()) }
    val context = LocalContext.current
    val tracking = getTracker(LocalAnalyticsProvider.current)

    if (openWebView.value.showBottomView) {
        // Dismissing the web view calls dismissError, which puts in a fresh FullMapState and
        // brings the map back.
        WebViewScreen(openWebView.value.errorMessage) { dismissError(openWebView) }
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = EgdsDimens.spacingTwo)
                .testTag("mapContentShowBox"),
            contentAlignment = e_2.a.b()
        ) {
            Column {
                HeaderView(trip, onDismiss)
                // Built once and kept by remember without keys, so later changes to trip, tracking
                // or context do not rebuild the map configuration.
                val configuration = remember {
                    mutableStateOf(createMapConfiguration(context, isContentShow, selectedFeatureId, tracking, trip))
                }
                ShowMap(egdsMap, selectedFeatureId, configuration)
            }
            // Declared after the Column inside the Box, so the card is drawn on top of the map.
            ShowBottomView(isContentShow, trip, selectedFeatureId, tracking, openWebView, cardContent)
        }
    }
}

@Composable
fun HeaderView(trip: CuratedTripData?, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val tracking = getTracker(LocalAnalyticsProvider.current)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = EgdsDimens.spacingFour,
                top = EgdsDimens.spacingFive,
                end = EgdsDimens.spacingFour,
                bottom = EgdsDimens.spacingFour
            )
            .testTag("curatedTripMapHeaderViewRow"),
        horizontalArrangement = k_2.a.e(),
        verticalAlignment = e_2.a.l()
    ) {
        // Adds leading space before the close icon, so the row does not start flush at the edge.
        Spacer(modifier = Modifier.padding(start = EgdsDimens.spacingThree))

        // The close icon is shown only when the close action exists and its icon token resolves.
        // Tapping it records analytics first and then calls onDismiss.
        val closeAction = trip?.curatedTrip?.mapData?.header?.content?.closeButton?.action
        val closeIconToken = closeAction?.iconButton?.button?.graphic?.icon?.token
        val closeIconId = closeIconToken?.let { iconResourceId(it, "icon__") }
        if (closeAction != null && closeIconId != null) {
            EgdsIcon(
                closeIconId,
                IconSize.M,
                Modifier
                    .clickable { trackAndInvokeClose(closeAction, onDismiss, tracking) }
                    .semantics {
                        // Falls back to an empty description when the icon has none.
                        contentDescription = closeAction.iconButton.button.graphic?.icon?.description ?: ""
                    },
                tint = EgdsColors.iconPrimary
            )
        }

        // The title takes the remaining width through weight(1f), which pushes the action icons to
        // the end of the row. It is limited to one line.
        val title = trip?.curatedTrip?.mapData?.header?.content?.title
        if (title != null) {
            EgdsText(
                title,
                EgdsTextStyle.Heading(HeadingSize.MEDIUM, textAlign = t2.j_2.b.a()),
                Modifier
                    .weight(1f)
                    .padding(start = EgdsDimens.spacingThree, end = EgdsDimens.spacingThree)
                    .semantics { contentDescription = title },
                t2.v_2.b.b(),
                1
            )
        }

        // Each header action becomes a tappable icon that records link analytics and then opens
        // its URL.
        trip?.curatedTrip?.mapData?.header?.content?.actions?.forEach { action ->
            val actionIconToken = action.iconButton.button.graphic?.icon?.token
            val actionIconId = actionIconToken?.let { iconResourceId(it, "icon__") }
            if (actionIconId != null) {
                EgdsIcon(
                    actionIconId,
                    IconSize.M,
                    Modifier
                        .clickable { openLinkAndNavigate(action, tracking, context) }
                        .semantics {
                            contentDescription = action.iconButton.button.graphic?.icon?.description ?: ""
                        },
                    tint = EgdsColors.iconPrimary
                )
            }
            // This spacer is added after every action, even one whose icon did not resolve, so
            // unresolved actions still leave a gap.
            Spacer(modifier = Modifier.padding(end = EgdsDimens.spacingThree))
        }
    }
}

@Composable
fun ShowMap(
    egdsMap: EgdsMap,
    selectedFeatureId: MutableState<String>,
    configuration: MutableState<EGMapConfiguration>
) {
    // Reading the value here makes ShowMap recompose when the selection changes, which passes the
    // new id to EGMapView. toMapData runs again on each of those recompositions.
    val selectedId = selectedFeatureId.value
    EGMapView(
        mapData = egdsMap.toMapData(),
        configuration = configuration.value,
        selectedFeatureId = selectedId
    )
}

@Composable
fun ShowBottomView(
    isContentShow: MutableState<ContentShowState>,
    trip: CuratedTripData?,
    selectedFeatureId: MutableState<String>,
    tracking: Tracker,
    openWebView: MutableState<FullMapState>,
    cardContent: @Composable ColumnScope.(
        CuratedTripMapData.Item,
        MutableState<ContentShowState>,
        MutableState<String>,
        Tracker,
        MutableState<FullMapState>
    ) -> Unit
) {
    // A card appears only while isShown is set and a trip item's id matches the shown feature's
    // id. The first match is used, and with no match nothing is drawn.
    if (isContentShow.value.isShown) {
        val item = trip?.curatedTrip?.mapData?.items?.firstOrNull {
            it.id == isContentShow.value.feature?.id
        }
        if (item != null) {
            Column(modifier = Modifier.padding(bottom = EgdsDimens.spacingSix)) {
                // cardContent receives all the shared states, so the card can change the
                // selection, the visibility or the web-view state itself.
                cardContent(item, isContentShow, selectedFeatureId, tracking, openWebView)
            }
        }
    }
}

private fun dismissError(mapState: MutableState<FullMapState>) {
    // Assigning a new instance rather than changing the old one makes Compose see a state change
    // and recompose FullScreenMap.
    mapState.value = FullMapState(false)
}

private fun updateAspectRatio(aspectRatio: MutableState<Float>, state: AsyncImagePainter.State.Success) {
    val intrinsicWidth = state.result.drawable.intrinsicWidth
    val intrinsicHeight = state.result.drawable.intrinsicHeight
    // Drawables without an intrinsic size report -1, and the guard keeps the previous ratio in
    // that case instead of dividing by zero or storing a negative value.
    if (intrinsicWidth > 0 && intrinsicHeight > 0) {
        aspectRatio.value = intrinsicWidth.toFloat() / intrinsicHeight
    }
}

private fun openFullMapOnButton(showFullMap: MutableState<Boolean>, trip: CuratedTripData?, tracking: Tracker) {
    // The flag is set before the analytics loop, so the full map opens even when there are no
    // events.
    showFullMap.value = true

    trip?.mapPreview?.mapButton?.action?.clickEvent?.analytics?.events?.forEach {
        sendAnalytics(it.event.payload, tracking)
    }
}

private fun openFullMapOnTap(showFullMap: MutableState<Boolean>, trip: CuratedTripData?, tracking: Tracker) {
    showFullMap.value = true

    // Unlike the button path, these events come from the preview itself and are sent with
    // trackAnalytics.
    trip?.mapPreview?.analytics?.events?.forEach {
        tracking.trackAnalytics(event = it.event)
    }
}

private fun trackAndInvokeClose(closeAction: IconActionButton, onClose: () -> Unit, tracking: Tracker) {
    // A new, empty EventData is created for each event, and only the referrerId is taken from the
    // event details.
    closeAction.clickAction.action.analytics?.events?.forEach { event ->
        val eventData = EventData()
        tracking.trackClickEvent(referrerId = event.details?.referrerId, eventData = eventData)
    }
    // onClose runs after tracking, whether or not there were any analytics events.
    onClose()
}

fun toEgdsMap(curatedTrip: CuratedTripData.CuratedTrip?): EgdsMap {
    val zoom = curatedTrip?.mapData?.map?.egdsMap?.zoom
    val center = curatedTrip?.mapData?.map?.egdsMap?.center
    val bounds = curatedTrip?.mapData?.map?.egdsMap?.bounds
    val label = curatedTrip?.mapData?.map?.egdsMap?.label
    val mapType = curatedTrip?.mapData?.map?.egdsMap?.mapType
    // Missing markers become an empty list, a missing access token becomes an empty string, and a
    // missing provider falls back to GOOGLE. With a null curatedTrip, every other field stays
    // null.
    val markers = curatedTrip?.mapData?.map?.egdsMap?.markers ?: emptyList()
    val accessToken = curatedTrip?.mapData?.map?.egdsMap?.config?.mapConfiguration?.accessToken ?: ""
    val styleUrl = curatedTrip?.mapData?.map?.egdsMap?.config?.mapConfiguration?.styleUrl
    val provider = curatedTrip?.mapData?.map?.egdsMap?.config?.mapConfiguration?.provider ?: MapProvider.GOOGLE
    val mapId = curatedTrip?.mapData?.map?.egdsMap?.config?.mapConfiguration?.mapId
    val mapConfiguration = MapConfiguration(accessToken, null, styleUrl, provider, mapId)
    // The config is built with an empty first argument and a null third argument around the map
    // configuration.
    val config = EgdsMap.Config("", mapConfiguration, null)
    val options = curatedTrip?.mapData?.map?.egdsMap?.options

    return EgdsMap(bounds, center, zoom, label, markers, mapType, config, options, null, null)
}

private fun openLinkAndNavigate(headerAction: MapHeader.Action, tracking: Tracker, context: Context) {
    // Link events are tracked even when there is no URL, and the URL is opened only when one is
    // present.
    headerAction.clickAction.action.link?.events?.forEach { event ->
        tracking.trackLinkEvent(referrerId = event.details?.referrerId)
    }
    headerAction.clickAction.action.link?.url?.let { url ->
        openUrl(context, url)
    }
}
