/*
 * Renders a vertically scrolling grid of property type cards with a full-width header and footer,
 * and reports taps and analytics back through caller-supplied callbacks. The outer column measures
 * its own size and passes it to visibility tracking, which fires the section's impression event.
 * Inside, the lazy grid emits three kinds of items in order: a header spanning all columns with
 * the title, action buttons and subtitle; one card per property type; and a footer spanning all
 * columns with the close button. The selection index and the viewed-item set are remembered here
 * and shared by every card, so they outlive recomposition and scrolling.
 */
package zentalix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.LayoutDirection
import buttons.ButtonSize
import buttons.ButtonType
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import analytics.trackEvent
import fragments.PropertyTypesFilterData
import visibility.ComponentSize
import visibility.trackVisibility
import models.CardModel
import nextclick.GoBackButton
import nextclick.MorePropertiesButton
import propertytypes.DataResult
import propertytypes.PropertyTypeCard
import providers.LocalSharedProviders
import typography.TypographyStyle
import types.HeadingSize

/**
 * The configuration supplies the column count, spacing, padding and whether the back button shows,
 * while data supplies the content. Each user action is forwarded to one of the four callbacks and
 * is not otherwise handled here.
 */
@Composable
fun PropertyTypesFilterSectionGridComponent(
    data: PropertyTypesFilterData,
    configuration: SeatListItem,
    modifier: Modifier = Modifier,
    onClose: (ClientSideAnalytics?) -> Unit,
    onMoreProperties: (String?, ClientSideAnalytics?) -> Unit,
    onItemClicked: (DataResult?) -> Unit,
    onBackClicked: (String?, ClientSideAnalytics?) -> Unit
) {
    // Starts at index 0 and is passed as the same holder object to each card, so all cards read
    // and write one shared selection.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // A plain mutable set rather than snapshot state, so adding to it does not trigger
    // recomposition. remember keeps the same set across recompositions, so entries recorded by
    // cards persist while this composable stays in the composition.
    val viewedItems = remember { mutableSetOf<Int>() }
    val lazyGridState = rememberLazyGridState()
    val analytics = data.impressionAnalytics?.clientSideAnalytics
    val tracking = LocalSharedProviders.current.tracking
    // Width and height stay 0 until the first layout pass reports the measured size. Writing them
    // causes a recomposition, so the visibility tracker then receives the real dimensions.
    var widthPx by remember { mutableIntStateOf(0) }
    var heightPx by remember { mutableIntStateOf(0) }
    // Falls back to an empty id when the data carries no impression analytics.
    val referrerId = analytics?.referrerId ?: ""

    // Bottom padding is left out here and applied inside the footer item instead. Start and end
    // padding are resolved as left-to-right.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                PaddingValues(
                    start = configuration.padding.calculateStartPadding(LayoutDirection.Ltr),
                    top = configuration.padding.calculateTopPadding(),
                    end = configuration.padding.calculateEndPadding(LayoutDirection.Ltr)
                )
            )
            .onGloballyPositioned { layoutCoordinates ->
                heightPx = layoutCoordinates.size.height
                widthPx = layoutCoordinates.size.width
            }
            // Sends the section's impression analytics once it becomes visible
            .trackVisibility(referrerId, ComponentSize(heightPx, widthPx), false) {
                // analytics is null when the data has no impression analytics, and that null is
                // passed straight to trackEvent.
                trackEvent(tracking, analytics)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the grid whatever height the column has left, so the lazy grid is
        // measured with a bounded height inside a parent that fills the screen.
        LazyVerticalGrid(
            columns = GridCells.Fixed(configuration.columns),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .testTag("next_click_properties_grid"),
            state = lazyGridState,
            verticalArrangement = Arrangement.spacedBy(configuration.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(configuration.itemSpacing),
            content = {
                item(
                    span = { GridItemSpan(configuration.columns) }
                ) {
                    Column(
                        modifier = modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The title appears only when every step of the chain down to the text is
                        // non-null.
                        data.title?.textModel?.text?.let {
                            EGDSText(
                                text = it,
                                style = TypographyStyle.Heading(HeadingSize.H5),
                                modifier = Modifier
                                    .padding(bottom = DesignTokens.titleSpacing)
                                    .testTag("next_click_title"),
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = DesignTokens.rowSpacing),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Each button shows its more-properties action if it has one.
                            // Otherwise it shows its go-back action, but only when the
                            // configuration enables the back button. A button with neither action
                            // shows nothing.
                            data.buttons.forEachIndexed { index, button ->
                                button.moreProperties?.let { moreProperties ->
                                    MorePropertiesButton(
                                        moreProperties,
                                        onMoreProperties,
                                        Modifier.testTag("more_properties_button")
                                    )
                                } ?: button.goBack?.let { goBack ->
                                    if (configuration.showBackButton) {
                                        GoBackButton(
                                            goBack,
                                            onBackClicked,
                                            Modifier.testTag("go_back_button")
                                        )
                                    }
                                }
                                // Adds a spacer after every button except the last, whether or not
                                // that button rendered anything. With three buttons, size - 1 is
                                // 2, so spacers follow indices 0 and 1.
                                if (index < data.buttons.size - 1) {
                                    Spacer(modifier = Modifier.width(DesignTokens.buttonSpacing))
                                }
                            }
                        }
                        // The subtitle sits below the buttons in the same header item, so it
                        // scrolls away together with the title.
                        data.subtitle?.textModel?.text?.let {
                            EGDSText(
                                text = it,
                                style = TypographyStyle.Heading(HeadingSize.H5),
                                modifier = Modifier
                                    .padding(bottom = DesignTokens.buttonSpacing)
                                    .testTag("next_click_subtitle"),
                            )
                        }
                    }

                }
                items(count = data.propertyTypes?.size ?: 0,
                    itemContent = { index ->
                        data.propertyTypes?.get(index)?.let { propertyType ->
                            PropertyTypeCard(
                                propertyType.toCardModel(),
                                selectedIndex,
                                viewedItems,
                                index = index,
                                onItemTap = onItemClicked
                            )
                        }
                    })
                item(
                    span = { GridItemSpan(configuration.columns) }
                ) {
                    // The configured bottom padding is applied here, so the space after the close
                    // button scrolls with the grid instead of shrinking its viewport. The top
                    // spacing separates the footer from the last row of cards.
                    Column(
                        modifier = modifier
                            .fillMaxSize()
                            .padding(
                                top = DesignTokens.footerSpacing,
                                bottom = configuration.padding.calculateBottomPadding()
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Uses the close action's primary label when every step of the chain is
                        // present, and otherwise the fixed fallback text.
                        val closeLabel = data.closeButton?.closeAction?.button?.buttonModel?.primary
                            ?: "Go Back to Homepage"
                        EGDSButton(
                            type = ButtonType.Primary(ButtonSize.LARGE),
                            text = closeLabel,
                            modifier = Modifier.testTag("next_click_close_label"),
                            onClick = {
                                val closeAnalytics =
                                    data.closeButton?.closeAction?.button?.buttonModel?.action?.analytics
                                if (closeAnalytics != null) {
                                    // Tracking happens only when analytics exist, but onClose runs
                                    // on every tap and receives null when there are none.
                                    trackEvent(tracking, closeAnalytics)
                                }
                                onClose(closeAnalytics)
                            },
                        )
                    }
                }
            }
        )
    }
}

// Maps a property type entry to the card model shown in the grid
fun PropertyTypesFilterData.PropertyType.toCardModel(): CardModel.Item =
    CardModel.Item("PropertyTypesFiltersSection", card, null, null, null, null, action)
