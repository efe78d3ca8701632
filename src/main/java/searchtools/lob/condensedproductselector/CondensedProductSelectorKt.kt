/*
 * Shows a horizontal carousel of product cards, one for each navigation item, or a placeholder
 * while the item list is null. CondensedProductSelector owns the carousel scroll state and one
 * list of selected indexes, and passes both to every card that
 * ShowCardBasedCondensedProductSelectorSkeleton builds. Each card sends an impression event after
 * its layout is measured. On click it sends one tracking event and then passes the item's type to
 * onLobSelected. A card animates out when its index appears in the shared list.
 */
package searchtools.lob.condensedproductselector

import analytics.trackEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import card.Border

import carousel.EGDSCarousel

import carouselstyle.CarouselStyle

import app.analytics3.EventBuilder

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R

import g2.k
import g2.z

import impression.ComponentSize
import impression.trackImpression

import lob.GlobalNavItem

import providers.LocalTrackingProvider

import types.EventType
import types.ProductId

import typography.EGDSTextStyle
import typography.TextWeight

/**
 * A null items list shows the placeholder, while an empty list still builds a carousel with zero
 * cards. The modifier parameter goes to the carousel, not to the outer Column, so callers cannot
 * style the background.
 */
@Composable
public fun <T : GlobalNavItem> CondensedProductSelector(
    modifier: Modifier = Modifier,
    items: List<T>?,
    carouselStyle: CarouselStyle = CarouselStyle.Spaced(
        DesignTokens.carouselSpacing,
        DesignTokens.carouselSpacing,
        DesignTokens.carouselSpacing,
    ),
    onLobSelected: (ProductId) -> Unit,
) {
    Column(
        modifier = Modifier.background(colorResource(R.color.toolbar__background_color)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Scrolling starts at the first item, and the state is remembered across recompositions
        // for as long as this Column stays in composition.
        val carouselState = rememberLazyListState(0)
        // This single snapshot list is shared by every card, so adding an index recomposes only
        // the cards that read it and hides the matching card.
        val selectedProductIndexes = remember { mutableStateListOf<Int>() }

        if (items == null) {
            CondensedProductSelectorPlaceholder()
        } else {
            EGDSCarousel(
                items.size,
                modifier.testTag("CarouselCondensedProductSelector"),
                carouselState,
                carouselStyle,
                showPagination = false,
            ) { index ->
                ShowCardBasedCondensedProductSelectorSkeleton(
                    items,
                    selectedProductIndexes,
                    index,
                    onLobSelected,
                )
            }
        }
    }
}

/**
 * The index must be inside the bounds of items, because items[index] is read directly and would
 * throw otherwise. The caller must also supply a tracking provider through composition.
 */
@Composable
public fun <T : GlobalNavItem> ShowCardBasedCondensedProductSelectorSkeleton(
    items: List<T>,
    selectedProductIndexes: SnapshotStateList<Int>,
    index: Int,
    onLobSelected: (ProductId) -> Unit,
) {
    // requireNotNull throws IllegalArgumentException when no tracking provider is present, so the
    // card fails at composition rather than on its first click.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking
    // The size starts at 0 and is filled in after layout, so the first composition passes a 0 by 0
    // ComponentSize to trackImpression.
    var width by remember { mutableIntStateOf(0) }
    var height by remember { mutableIntStateOf(0) }
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val clientSideAnalytics = items[index].clientSideAnalytics
    val clickStreamAnalytics = items[index].clickStreamAnalytics
    // The impression referrer is this prefix plus the item's rawValue plus ".Viewed". For example,
    // a rawValue of "HOTELS" gives "App.LS.CompactLOB.HOTELS.Viewed".
    val impressionLinkPrefix = "App.LS.CompactLOB."

    // The card is visible only while its index is missing from the shared list. For example, a
    // list holding [2] hides the third card and leaves the others shown.
    AnimatedVisibility(
        visible = !selectedProductIndexes.contains(index),
        modifier = Modifier.semantics { k() },
    ) {
        // clearAndSetSemantics drops the child semantics, so assistive tools see one button
        // announced by the item label. In both tracking branches onLobSelected runs only after the
        // event has been sent.
        CollectionCard(
            true,
            modifier = Modifier.clearAndSetSemantics {
                role = Role.Button
                contentDescription = items[index].label
                testTag = "CardCondensedProductSelector"
            },
            border = if (isPressed) Border.SELECTED else Border.NONE,
            onClick = {
                // Prefer click-stream tracking; fall back to the item's client side analytics
                if (clickStreamAnalytics != null) {
                    // The event is built from the item type's string form and the payload's page
                    // name and detail, and the click-stream extras are sent with it.
                    tracking.track(
                        EventBuilder.buildLobClickEvent(
                            items[index].type.toString(),
                            "CondensedProductSelector",
                            clickStreamAnalytics.payload.page.name,
                            clickStreamAnalytics.payload.page.detail,
                        ),
                        clickStreamAnalytics.extras,
                    )
                } else {
                    // When clientSideAnalytics is also null, an event is still sent, with an empty
                    // link name, an empty referrer and a null event type.
                    tracking.trackEvent(
                        ClientSideAnalytics(
                            clientSideAnalytics?.linkName ?: "",
                            clientSideAnalytics?.referrerId ?: "",
                            clientSideAnalytics?.eventType,
                        ),
                    )
                }
                onLobSelected(items[index].type)
            },
        ) {
            Column(
                modifier = Modifier
                    .padding(DesignTokens.cardPadding)
                    .onGloballyPositioned { layoutCoordinates ->
                        height = layoutCoordinates.size.height
                        // Writing these state values after each layout triggers a recomposition,
                        // which hands the measured size to trackImpression.
                        width = layoutCoordinates.size.width
                    }
                    .trackImpression(
                        "Card based Condensed Product Selector $index",
                        ComponentSize(height, width),
                        trackOnce = true,
                    ) {
                        // Every impression uses the fixed link name "App Landing" and the
                        // IMPRESSION type. Only the referrer changes from item to item.
                        tracking.trackEvent(
                            ClientSideAnalytics(
                                "App Landing",
                                impressionLinkPrefix + items[index].type.rawValue + ".Viewed",
                                EventType.IMPRESSION,
                            ),
                        )
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon has no content description because the card's semantics already carry
                // the label.
                Icon(
                    painterResource(items[index].icon),
                    null,
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(DesignTokens.iconSize),
                    Color.h(),
                )
                // The label is held to a single centered line and cut with an ellipsis when it is
                // too long.
                EGDSText(
                    items[index].label,
                    EGDSTextStyle.Body(TextWeight.MEDIUM, textAlign = TextAlign.Center),
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(top = DesignTokens.labelTopSpacing)
                        .testTag("LobTitleCondensedProductSelector")
                        .clearAndSetSemantics { z() },
                    TextOverflow.Ellipsis,
                    1,
                )
            }
        }
    }
}
