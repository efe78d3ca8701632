/*
 * Builds the scrollable travel guide page for one place. It stacks a heading, heading tip,
 * neighborhoods, expert tips, things to do, best time to go and an entry point, and every section
 * gets the same placeId and analytics data. Each section is wrapped in a Box whose onSizeChanged
 * marks it empty when it measures zero width, and that flag decides whether the spacer after it is
 * drawn, so sections that render nothing leave no gap. The toolbar normally lives inside the
 * heading; if the heading is empty, a separate toolbar is drawn in its place, and the view model
 * gates the share button and receives the heading's share data.
 */
package com.ixrezo.destination.travelguide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import besttimetogo.TravelGuideBestTimeToGo
import com.ixrezo.bookings.androidcommon.socialshare.GrowthShareButton
import com.ixrezo.destination.viewmodel.DestinationViewModel
import destinationcommon.DestinationLinkClickHandler
import destinationcommon.PageAnalytics
import destinationcommon.TravelGuideAnalyticsData
import entrypoint.TravelGuideEntryPoint
import experttips.TravelGuideExpertTips
import graphqlapi.OptionalValue
import graphqltypes.LocationType
import graphqltypes.PageContextInput
import graphqltypes.PageName
import heading.TravelGuideHeading
import headingtip.TravelGuideHeadingTip
import neighborhoods.TravelGuideNeighborhoods
import scaffold.TravelGuideScaffold
import thingstodo.TravelGuideThingsToDo
import tokens.ColorTokens
import tokens.SpacingTokens
import toolbar.TravelGuideToolbar

@Composable
fun TravelGuideScreenHCOM(placeId: String?, callbackBackButton: () -> Unit, onDestinationLinkClicked: DestinationLinkClickHandler, viewModel: DestinationViewModel) {

    // A null or empty placeId returns before the scaffold is entered, so no analytics are reported
    // and no section is composed; everything below can rely on a non-empty id.
    placeId ?: return
    if (placeId.isEmpty()) return

    val baseSpaceBetweenComponents = SpacingTokens.sectionSpacing
    // Rebuilt on each recomposition. The id string embeds placeId, so placeId "123" gives
    // "App.TravelGuide.ID.123". The same object goes to page analytics and every section.
    val analyticsData = TravelGuideAnalyticsData(10, "U", "App.TravelGuide.ID.$placeId")

    TravelGuideScaffold.Content {
        // Page-level analytics are reported with the same analyticsData that the sections use, so
        // page and section events carry the same id.
        PageAnalytics(getPageAnalytics(), analyticsData)

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(ColorTokens.screenBackground)
                .testTag("TravelGuideScreenHCOM")
        ) {
            // Starts false, so the first frame assumes a heading exists. It flips only after
            // layout measures the Box, and the resulting recomposition then shows the fallback
            // toolbar one frame later.
            var isHeadingEmpty by remember { mutableStateOf(false) }

            // Only width is checked, so content with zero height but non-zero width still counts
            // as present and keeps its spacer. Every emptiness flag below uses this same rule.
            Box(
                modifier = Modifier.onSizeChanged { size ->
                    isHeadingEmpty = size.width == 0
                }
            ) {
                // The heading receives the toolbar as a slot. Its onShareDataChange callback
                // stores the title and url in the view model under this placeId.
                TravelGuideHeading(
                    placeId,
                    analyticsData = analyticsData,
                    toolbar = {
                        TravelGuideToolbar(analyticsData, callbackBackButton) {
                            // The share button is composed only when the view model enables
                            // sharing. Its container is a fixed square of shareButtonSize with
                            // rounded corners, and the button is centred vertically.
                            if (viewModel.isShareEnabled()) {
                                Column(
                                    modifier = Modifier
                                        .padding(end = SpacingTokens.shareButtonEndPadding)
                                        .background(
                                            ColorTokens.shareButtonBackground,
                                            RoundedCornerShape(SpacingTokens.shareButtonCornerRadius)
                                        )
                                        .height(SpacingTokens.shareButtonSize)
                                        .width(SpacingTokens.shareButtonSize),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    GrowthShareButton(viewModel.growthViewModel)
                                }
                            }
                        }
                    },
                    onShareDataChange = { shareData -> viewModel.setShareData(placeId, shareData.title, shareData.url) }
                )
            }

            // Without a heading the toolbar is shown on its own above the sections
            if (isHeadingEmpty) {
                // This repeats the toolbar and share block from the heading slot, so a heading
                // that renders nothing still leaves back navigation and sharing on screen. Any
                // change to one copy has to be made in the other.
                TravelGuideToolbar(analyticsData, callbackBackButton) {
                    if (viewModel.isShareEnabled()) {
                        Column(
                            modifier = Modifier
                                .padding(end = SpacingTokens.shareButtonEndPadding)
                                .background(
                                    ColorTokens.shareButtonBackground,
                                    RoundedCornerShape(SpacingTokens.shareButtonCornerRadius)
                                )
                                .height(SpacingTokens.shareButtonSize)
                                .width(SpacingTokens.shareButtonSize),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            GrowthShareButton(viewModel.growthViewModel)
                        }
                    }
                }
                // After the standalone toolbar, a fixed toolbarBottomSpacing gap is used instead
                // of the section spacing.
                Spacer(Modifier.height(SpacingTokens.toolbarBottomSpacing))
            } else {
                // When the heading is present, the gap shrinks by headingOverlap. For example, a
                // sectionSpacing of 24.dp and an overlap of 8.dp would leave a 16.dp gap.
                Spacer(Modifier.height(baseSpaceBetweenComponents - SpacingTokens.headingOverlap))
            }

            // This uses the same zero-width emptiness check as the heading, so the spacer below is
            // dropped once the tip measures as empty.
            var isHeadingTipEmpty by remember { mutableStateOf(false) }

            Box(
                modifier = Modifier.onSizeChanged { size ->
                    isHeadingTipEmpty = size.width == 0
                }
            ) {
                TravelGuideHeadingTip(placeId, analyticsData = analyticsData)
            }

            // The spacer is skipped when the tip is empty, so missing sections do not stack blank
            // gaps.
            if (!isHeadingTipEmpty) {
                Spacer(Modifier.height(baseSpaceBetweenComponents))
            }

            var isNeighborhoodsEmpty by remember { mutableStateOf(false) }

            Box(
                modifier = Modifier.onSizeChanged { size ->
                    isNeighborhoodsEmpty = size.width == 0
                }
            ) {
                // Neighborhoods are requested with a limit of 20 and share the page's link click
                // handler.
                TravelGuideNeighborhoods(
                    placeId = placeId,
                    limit = 20,
                    onDestinationLinkClicked = onDestinationLinkClicked,
                    analyticsData = analyticsData
                )
            }

            if (!isNeighborhoodsEmpty) {
                Spacer(Modifier.height(baseSpaceBetweenComponents))
            }

            var isExpertTipsEmpty by remember { mutableStateOf(false) }

            Box(
                modifier = Modifier.onSizeChanged { size ->
                    isExpertTipsEmpty = size.width == 0
                }
            ) {
                TravelGuideExpertTips(placeId, analyticsData = analyticsData)
            }

            if (!isExpertTipsEmpty) {
                Spacer(Modifier.height(baseSpaceBetweenComponents))
            }

            var isThingsToDoEmpty by remember { mutableStateOf(false) }

            Box(
                modifier = Modifier.onSizeChanged { size ->
                    isThingsToDoEmpty = size.width == 0
                }
            ) {
                TravelGuideThingsToDo(
                    placeId,
                    onDestinationLinkClicked = onDestinationLinkClicked,
                    analyticsData = analyticsData
                )
            }

            if (!isThingsToDoEmpty) {
                Spacer(Modifier.height(baseSpaceBetweenComponents))
            }

            var isBestTimeToGoEmpty by remember { mutableStateOf(false) }

            Box(
                modifier = Modifier.onSizeChanged { size ->
                    isBestTimeToGoEmpty = size.width == 0
                }
            ) {
                // The lodging flag is read from the view model on every recomposition and passed
                // straight through.
                TravelGuideBestTimeToGo(
                    placeId,
                    onDestinationLinkClicked = onDestinationLinkClicked,
                    analyticsData = analyticsData,
                    isHighLevelLodgingEnabled = viewModel.isHighLevelLodgingEnabled()
                )
            }

            if (!isBestTimeToGoEmpty) {
                Spacer(Modifier.height(baseSpaceBetweenComponents))
            }

            var isTravelGuideEntryPointEmpty by remember { mutableStateOf(false) }

            Box(
                modifier = Modifier.onSizeChanged { size ->
                    isTravelGuideEntryPointEmpty = size.width == 0
                }
            ) {
                // The entry point is given USER_LOCATION and a page context naming TRAVEL_GUIDE
                // with this placeId. Both optional fields are explicitly wrapped with
                // OptionalValue.present rather than left absent.
                TravelGuideEntryPoint(
                    LocationType.USER_LOCATION,
                    pageContext = OptionalValue.present(
                        PageContextInput(PageName.TRAVEL_GUIDE, OptionalValue.present(placeId))
                    ),
                    showHeader = true,
                    onDestinationLinkClicked = onDestinationLinkClicked,
                    analyticsData = analyticsData
                )
            }

            // The trailing spacer is also conditional, so the bottom of the scroll area gets an
            // extra gap only when the entry point renders content.
            if (!isTravelGuideEntryPointEmpty) {
                Spacer(Modifier.height(baseSpaceBetweenComponents))
            }
        }
    }
}
