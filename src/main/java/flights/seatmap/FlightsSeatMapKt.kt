/*
 * Draws an aircraft seat map in Compose. FlightsSeatMap turns the cabin dimensions and screen
 * width into a thickness, height, width and horizontal-scroll bounds. It then stacks an outline
 * canvas and the seat grid inside one ConstraintLayout. SeatMapCabinLayout recomputes the outline
 * points only when its inputs change and hands them to SeatMapOutline, which fills the closed path
 * and adds a border outside compact mode. The seat grid is pinned to the outline's edges so the
 * rows sit over it. Both scroll states are remembered under the seat map's scroll key, so a new
 * key starts both axes over at offset zero.
 */
package flights.seatmap

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.renvarix.egds.components.core.composables.dh_2
import com.renvarix.egds.tokens.a_2
import com.renvarix.egds.tokens.c_2
import heading.TextLevel
import seatselection.SummaryItem
import typography.TypographyStyle

/**
 * Entry point for the seat map: isInteractive gates vertical scrolling, isScrollable gates
 * horizontal scrolling and its animation, and isCompact switches the colours, height, bottom
 * offset and border.
 */
@Composable
fun FlightsSeatMap(
    modifier: Modifier = Modifier,
    data: ObreVioConfig,
    isCompact: Boolean = false,
    isInteractive: Boolean = true,
    isScrollable: Boolean = true,
    onSeatButtonClicked: (String) -> Unit
) {
    // The two calls share one key but each holds its own remember slot, so the X and Y states are
    // separate objects that are both recreated when scrollKey changes.
    val scrollStateX = rememberSeatMapScrollState(
        key = data.seatMap.scrollKey
    )
    val scrollStateY = rememberSeatMapScrollState(
        key = data.seatMap.scrollKey
    )
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    val thickness = remember(data.seatMap.cabinDimensionDetails) {
        calculateThickness(data.seatMap.cabinDimensionDetails)
    }
    // Only the Boolean is used to enable horizontal scroll gestures; the second value is passed on
    // to the scroll animation.
    val pair = remember(data.seatMap.cabinDimensionDetails, screenWidthDp, thickness) {
        calculateHorizontalScroll(screenWidthDp, thickness)
    }
    val shouldScrollHorizontally = pair.first
    val horizontalScrollMaxValuePx = pair.second
    val hasGalley = data.seatMap.cabinDimensionDetails.galley != null
    val height = calculateHeight(data.seatMap.cabinDimensionDetails.galley, isCompact)
    val width = calculateWidth(thickness, height, hasGalley)
    // Fraction of the screen width left empty on each side when the cabin is narrower than the
    // screen. For example, 400 dp screen and 300 dp cabin gives 100 / 800 = 0.125, so the
    // guidelines sit 12.5% from each edge and leave a centred 300 dp band. A cabin as wide as the
    // screen or wider gives 0, which puts the guidelines on the edges.
    val scrollAnimationStartPercent = if (width < screenWidthDp) {
        (screenWidthDp - width) / (screenWidthDp * 2)
    } else 0f

    val horizontalPadding = calculateHorizontalPadding(hasGalley, height)
    // The scroll animation is started only when scrolling is allowed, because the horizontal
    // scroll modifier is also attached only in that case.
    if (isScrollable) {
        SeatMapScrollAnimation(horizontalPadding, horizontalScrollMaxValuePx, scrollStateX)
    }

    val seatMapBackgroundColor =
        if (isCompact) a_2.gk() else a_2.D0()
    // The enabled flag only turns user scroll gestures on or off; the state is still attached, so
    // it can still be moved by code.
    val horizontalScrollModifier = if (isScrollable) {
        Modifier.horizontalScroll(state = scrollStateX, enabled = shouldScrollHorizontally)
    } else Modifier

    Surface {
        ConstraintLayout(
            modifier = Modifier
                .then(
                    if (isInteractive) {
                        Modifier.verticalScroll(scrollStateY)
                    } else {
                        Modifier
                    }
                )
                .background(seatMapBackgroundColor)
                .then(horizontalScrollModifier)
                .fillMaxWidth()
        ) {
            // The start and end guidelines use the same fraction, so the cabin is centred
            // horizontally.
            val startGuideline = createGuidelineFromStart(scrollAnimationStartPercent)
            val endGuideline = createGuidelineFromEnd(scrollAnimationStartPercent)
            // The bottom guideline sits at twice the bottom offset, measured in dp.
            val bottomGuideline = createGuidelineFromBottom((calculateBottomOffset(isCompact) * 2).dp)
            val (cabinLayoutRef, cabinRef) = createRefs()

            // The caller's modifier is applied to this child and to the seat grid, not to the
            // ConstraintLayout itself.
            SeatMapCabinLayout(
                modifier = modifier.constrainAs(cabinLayoutRef) {
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomGuideline)
                },
                cabinDimensionDetails = data.seatMap.cabinDimensionDetails,
                strokeWidth = horizontalPadding,
                isCompact = isCompact,
                thickness = thickness,
                height = height
            )

            // The cabin content is laid out over the outline
            SeatMapCabin(
                modifier = modifier.constrainAs(cabinRef) {
                    // Linking all four edges to the outline's reference gives the grid the
                    // outline's bounds, and the grid's own content is centred inside them.
                    start.linkTo(cabinLayoutRef.start)
                    end.linkTo(cabinLayoutRef.end)
                    top.linkTo(cabinLayoutRef.top)
                    bottom.linkTo(cabinLayoutRef.bottom)
                },
                seatMapRows = data.seatMap.seatMapRows,
                seatConfirmedDetails = data.seatConfirmedDetails,
                isCompact = isCompact,
                layoutDirection = data.layoutDirection,
                imageUrl = data.imageUrl,
                seatSelectionAirlineItinId = data.seatSelectionAirlineItinId,
                onSeatButtonClicked = onSeatButtonClicked
            )
        }
    }
}

/**
 * Lays out the rows top to bottom, optionally under a line of text, and gives each seat an index
 * string.
 */
@Composable
fun SeatMapCabin(
    modifier: Modifier = Modifier,
    seatMapRows: List<SeatCellUiModel>,
    seatConfirmedDetails: List<SummaryItem>,
    isCompact: Boolean,
    layoutDirection: String?,
    imageUrl: String?,
    seatSelectionAirlineItinId: List<String> = emptyList(),
    onSeatButtonClicked: (String) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null imageUrl skips this block entirely; otherwise the string is passed as the text
        // argument above the grid.
        if (imageUrl != null) {
            dh_2.f(
                text = imageUrl,
                style = TypographyStyle.Body,
                modifier = Modifier.padding(
                    horizontal = c_2.B5(),
                    vertical = c_2.z5()
                ),
                level = TextLevel.ONE,
            )
        }
        Box(
            modifier = Modifier.testTag("Seat Map Cabin"),
            contentAlignment = Alignment.Center
        ) {
            Column {
                seatMapRows.forEachIndexed { rowIndex, row ->
                    Row {
                        // A row whose seats list is null still emits an empty Row. Each seat's id
                        // joins the row and seat positions, for example row 2, seat 3 gives "2.3".
                        row.seats?.forEachIndexed { seatIndex, seatData ->
                            SeatRowConstraints(
                                seatData,
                                rowIndex.toString() + "." + seatIndex.toString(),
                                layoutDirection,
                                seatConfirmedDetails,
                                onSeatButtonClicked,
                                seatSelectionAirlineItinId,
                                isCompact
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Bridges the dimension data to the drawing: the outline geometry is kept in remember so
 * recomposition with the same inputs reuses it.
 */
@Composable
fun SeatMapCabinLayout(
    modifier: Modifier = Modifier,
    cabinDimensionDetails: PackageCardLoadingPlaceholder,
    strokeWidth: Float,
    isCompact: Boolean,
    thickness: Float,
    height: Float
) {
    // Recomputed when cabinDimensionDetails, thickness or height changes.
    val rememberUpdatedState = remember(cabinDimensionDetails, thickness, height) {
        calculateSeatMapOutline(
            thickness,
            height,
            cabinDimensionDetails
        )
    }
    SeatMapOutline(
        modifier = modifier,
        strokeWidth = strokeWidth,
        seatMapOutlineData = rememberUpdatedState,
        isCompact = isCompact
    )
}

/**
 * Sizes the canvas to the outline's own width and height in dp and draws the polygon described by
 * its points.
 */
@Composable
fun SeatMapOutline(
    modifier: Modifier,
    strokeWidth: Float,
    seatMapOutlineData: ModuleTelemetry,
    isCompact: Boolean,
) {

    val fillColor = a_2.gk()
    val outlineWidth = c_2.P3()
    val outlineColor = a_2.hk()
    Canvas(
        modifier = modifier
            .testTag("Seat Map Canvas")
            .width(seatMapOutlineData.width.dp)
            .height(seatMapOutlineData.height.dp)
    ) {
        val path = Path()
        path.reset()

        // Start on the top edge, offset by the stroke width
        path.moveTo(
            strokeWidth.dp.toPx(),
            0f.dp.toPx()
        )

        // Loop through the outline data to draw lines to subsequent vertices
        for (entry in seatMapOutlineData.points) {
            // Points are stored in dp and converted to pixels here, so the outline scales with
            // screen density.
            path.lineTo(
                entry.x.dp.toPx(),
                entry.y.dp.toPx()
            )
        }
        // Closing adds the last edge back to the start point (strokeWidth, 0), which the fill
        // needs for a solid shape.
        path.close()

        // The fill is drawn first so that the border, when present, is painted on top of it.
        drawPath(
            path = path,
            color = fillColor,
            style = Fill
        )

        // In compact mode only the fill is drawn and the border is left off.
        if (!isCompact) {
            drawPath(
                path = path,
                color = outlineColor,
                style = Stroke(width = outlineWidth.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}

/**
 * The state argument only sets the offset when a ScrollState is created; later changes to it have
 * no effect unless the key also changes.
 */
@Composable
fun rememberSeatMapScrollState(
    state: Int = 0,
    key: Int?
): ScrollState {
    // A null key maps to one fixed string, so callers without a key keep their state instead of
    // getting a new one on each recomposition.
    val key = key?.toString() ?: "scroll_key"
    return remember(key) {
        ScrollState(
            initial = state
        )
    }
}
