/*
 * Renders an activity card's header: a Coil-loaded image under a darkening gradient, with optional
 * member and add-on deal badges, the title and a trips save button layered on top.
 * ActivitySlimCardImage stacks SlimCardImage and two rows in one Box. SaveTrips builds a save item
 * from the trip feature, applies any known saved state by id, and turns the button's callbacks
 * into SlimCardInteraction events for the caller's interactions lambda. Selecting emits
 * ToggleTripsSheet(dismissSheet = false) then TripsViewDataSelected; dismissing emits
 * ToggleTripsSheet(dismissSheet = true).
 */
package activitycard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import cardinteractions.SlimCardInteraction
import coil.Coil
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import deals.ActivityDealsFragment
import imageloading.LocalAppImageLoader
import images.SearchFormContentRenderer
import ixnolor.TripFeature
import trips.TripMessage
import trips.createTripsSaveItem
import tripssave.TripsSaveButton
import types.LineOfBusiness

@Composable
fun ActivitySlimCardImage(
    renderer: SearchFormContentRenderer?,
    tripsData: ActivityDealsFragment.Deals?,
    tripItem: TripFeature?,
    activityTitle: String,
    interactions: (SlimCardInteraction) -> kotlin.Unit,
    saveStates: Map<String, Boolean> = emptyMap()
) {
    // Box children draw in order, so the image comes first and both rows paint over it.
    Box(contentAlignment = Alignment.TopStart) {
        SlimCardImage(renderer)
        // This row matches the image height, so SpaceBetween puts the member badge at the top
        // start and the save button at the top end across the image's width.
        Row(
            modifier = Modifier.fillMaxWidth().height(DesignTokens.imageHeight),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                // If any link in this safe-call chain is null, nothing is emitted and the Column
                // stays empty, but the save button keeps its end position.
                tripsData?.memberDeal?.badge?.content?.ErrorRenderers(
                    modifier = Modifier.padding(DesignTokens.contentSpacing).testTag("DealMember")
                )
            }
            SaveTrips(tripItem, modifier = Modifier.testTag("TripsSaveItem").wrapContentSize(), interactions = interactions, saveStates = saveStates)
        }
        // Aligned to the Box's bottom start, with contentSpacing on the start side and edgeSpacing
        // on the end and bottom.
        Row(
            modifier = Modifier.align(Alignment.BottomStart).padding(
                start = DesignTokens.contentSpacing,
                end = DesignTokens.edgeSpacing,
                bottom = DesignTokens.edgeSpacing
            ),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) lets the add-on badge keep its own width while the title takes the rest
            // of the row.
            activityTitle.SearchFormContentRendererText(Modifier.weight(1f))
            tripsData?.addOnDeal?.badge?.content?.ErrorRenderers(
                modifier = Modifier.padding(DesignTokens.contentSpacing).testTag("DealAddOn")
            )
        }
    }
}

@Composable
fun SaveTrips(
    tripItem: TripFeature?,
    modifier: Modifier,
    interactions: (SlimCardInteraction) -> kotlin.Unit,
    saveStates: Map<String, Boolean> = emptyMap()
) {
    // The state is seeded again whenever tripItem changes, so it matches the tripItem that the id
    // lookup below reads directly.
    var tripState = remember(tripItem) { mutableStateOf(tripItem) }
    Column(
        modifier = modifier
    ) {
        // When tripState holds null or the let block yields null, return@Column leaves the Column
        // empty and no save button is shown.
        val tripViewData = tripState.value?.let { createTripsSaveItem(it, LineOfBusiness.ACTIVITIES) } ?: return@Column
        // Apply the saved state known for this trip item, if any
        val tripFeatureId = tripItem?.id
        if (tripFeatureId != null) {
            // Only a present map entry overrides isSaved, so a missing id keeps the item's own
            // value. The write repeats each time this Column recomposes, so an entry such as "a1"
            // -> true keeps isSaved true.
            saveStates[tripFeatureId]?.let { tripViewData.isSaved.value = it }
        }
        TripsSaveButton(
            saveItem = tripViewData,
            onTripsViewDataSelected = { tripsViewData -> selectTripsViewData(interactions, tripsViewData) },
            onDismiss = { dismissTripsSheet(interactions) }
        )
    }
}

private fun selectTripsViewData(interactions: (SlimCardInteraction) -> kotlin.Unit, tripsViewData: TripMessage) {
    // The sheet-open event is sent before the selected data, so the receiver sees the sheet
    // toggled before it handles the selection.
    interactions(
        SlimCardInteraction.ToggleTripsSheet(
            dismissSheet = false
        )
    )
    interactions(SlimCardInteraction.TripsViewDataSelected(tripsViewData))
}

private fun dismissTripsSheet(interactions: (SlimCardInteraction) -> kotlin.Unit) {
    interactions(
        SlimCardInteraction.ToggleTripsSheet(
            dismissSheet = true
        )
    )
}

@Composable
fun SlimCardImage(renderer: SearchFormContentRenderer?) {
    // The request is rebuilt on every composition. The same drawable serves as placeholder and
    // error, so loading and a failed load look alike.
    val slimCardImageRequest = ImageRequest.Builder(LocalContext.current)
        .data(renderer?.url)
        .placeholder(R.drawable.image__missing__fill)
        .error(R.drawable.image__missing__fill)
        .crossfade(false)
        .scale(Scale.FIT)
        .build()
    // Falls back to the default Coil loader when no app loader is provided
    val imageLoader = LocalAppImageLoader.current ?: Coil.imageLoader(LocalContext.current)
    // The painter loads asynchronously and is redrawn when the load completes.
    val slimCardImagePainter =
        rememberAsyncImagePainter(slimCardImageRequest, imageLoader)

    // Fades from fully transparent at the top to 50% black at the bottom, darkening the area
    // behind the title row.
    val gradientOverlay =
        Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f)))
    Box(modifier = Modifier.height(DesignTokens.imageHeight), contentAlignment = Alignment.TopStart) {
        Image(
            painter = slimCardImagePainter,
            contentDescription = renderer?.description,
            modifier = Modifier.fillMaxSize().testTag("SlimCardImage"),
            contentScale = ContentScale.Crop
        )
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawGradientOverlay(
                gradientOverlay,
                this@Canvas
            )
        }
    }
}

/**
 * drawRoundRect with its default arguments fills the whole canvas with zero corner radius, so the
 * overlay covers the image as a plain rectangle.
 */
private fun drawGradientOverlay(gradientOverlay: Brush, canvas: DrawScope) {
    canvas.drawRoundRect(gradientOverlay)
}
