/*
 * Builds a footer card for the seat the user has picked, showing its price summary, amenities and
 * a select or unselect button, and in one variant a close icon. Both card composables get their
 * content by calling selectedSeatInfo() on the SelectedSeatState and passing the result through
 * toSeatSelectionData(); if any step is null the card still draws, but only its padding. Each
 * button tap first sends the analytics in its action details through the shared tracking provider
 * and then calls the caller's callback. The caller owns the selection state, so the button only
 * switches after a new SelectedSeatState is passed back in.
 */
package valsator

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.renvarix.egds.components.core.composables.EGDSAnnotatedText
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSIconButton
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import seatselection.SelectedSeatState
import hj4.TextTheme
import hj4.TextWeight
import flights.seatmap.TravelGuideRecommendationData
import flights.seatmap.toSeatSelectionData
import app.providers.LocalSharedProviders
import jk2.iconResourceId
import jk2.toIconInfo
import kh4.CardAttributes
import kh4.CardContent
import ph4.ButtonAttributes
import ph4.ButtonIcon
import ph4.ButtonSize
import ph4.ButtonType
import sj2.sendAnalytics
import tj2.AmenityList
import vv2.coloredText
import app.content.IconSize
import flights.journeyfooter.toButtonType

/**
 * Shows the amenity list of a seat. The end padding is added after any modifier the caller passes,
 * so the caller's constraints and padding come first in the chain.
 */
@Composable
public fun footerAmenityList(
    seatInfo: TravelGuideRecommendationData,
    modifier: Modifier = Modifier
) {
    // A null amenities value emits nothing, so the parent's slot for the list stays empty but is
    // still laid out.
    seatInfo.amenities?.let { amenities ->
        AmenityList(
            data = amenities.toAmenityListData(),
            modifier = modifier.padding(end = DesignTokens.spacingAmenityEnd)
        )
    }
}

/**
 * Shows the price and the first fare class as a column of two texts, aligned to the top start.
 * Nothing is emitted when priceInfo or its summary is null.
 */
@Composable
public fun footerPriceInfoSummary(
    seatInfo: TravelGuideRecommendationData,
    modifier: Modifier = Modifier
) {
    seatInfo.priceInfo?.summary?.let { summary ->
        Column(
            modifier = modifier.padding(top = DesignTokens.spacingFooterContentTop),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A missing price value becomes an empty string, so the node tagged "FooterPrice"
            // still exists in tests even with no price text.
            EGDSText(
                text = summary.price?.value?.text ?: "",
                style = TextTheme.Emphasized(TextWeight.BOLD),
                modifier = Modifier
                    .semantics { contentDescription = summary.accessibility }
                    .testTag("FooterPrice")
            )
            // Only the first fare class is shown and later ones are ignored; a null or empty list
            // gives "" through firstOrNull. Both texts carry the same summary.accessibility
            // description.
            EGDSAnnotatedText(
                text = coloredText(
                    summary.fareClasses?.firstOrNull()?.value?.text ?: "",
                    ColorTokens.fareClassTextColor
                ),
                style = TextTheme.Regular(),
                modifier = Modifier
                    .semantics { contentDescription = summary.accessibility }
                    .testTag("FooterFareClass")
            )
        }
    }
}

/**
 * Fuller footer variant with four constrained slots: the price at top start, the close icon at top
 * end, the seat button below the price at the end, and the amenities below the price, stretched up
 * to the button's start. Clicks only report analytics and call the given lambdas; no state is
 * changed here.
 */
@Composable
public fun valsaTorPreSelection(
    selectedSeatState: SelectedSeatState?,
    closeButtonClick: () -> Unit,
    selectedButtonClick: () -> Unit,
    unselectedButtonClick: () -> Unit,
    modifier: Modifier
) {
    // Read once per composition and captured by each onClick lambda below, so every button reports
    // through the same tracking instance.
    val tracking = LocalSharedProviders.current.tracking
    // Becomes null if the state is null, if selectedSeatInfo() returns null, or if the converted
    // data has no seatInfo; every block below checks this value.
    val seatInfo = selectedSeatState?.selectedSeatInfo()?.toSeatSelectionData()?.seatInfo

    // The card is always emitted, even when seatInfo is null, and then holds only the padded empty
    // row.
    EGDSCard(
        CardAttributes(
            CardContent(false, content = {
                Row(
                    modifier = Modifier
                        .padding(
                            start = DesignTokens.spacingFooterStartBottom,
                            top = DesignTokens.spacingFooterTopEnd,
                            end = DesignTokens.spacingFooterTopEnd,
                            bottom = DesignTokens.spacingFooterStartBottom
                        )
                        .fillMaxWidth()
                ) {
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        // createRefs() returns the references used in destructuring; all four must
                        // be bound by constrainAs for the links below to take effect.
                        val (priceRef, amenitiesRef, seatButtonRef, closeRef) = createRefs()

                        // Without seatInfo there is no price, and the button and amenities, which
                        // link to priceRef, have no price block to sit under.
                        if (seatInfo != null) {
                            footerPriceInfoSummary(
                                seatInfo,
                                Modifier.constrainAs(priceRef) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                }
                            )
                        }

                        // The close icon appears only when the data supplies closeButton.button; a
                        // missing close button leaves the top-end corner empty.
                        seatInfo?.closeButton?.button?.let { closeButton ->
                            // Icon-only close button whose style follows the system theme
                            val closeButtonType = if (isSystemInDarkTheme()) {
                                ButtonType.Inverse(ButtonSize.SMALL_ICON_ONLY)
                            } else {
                                ButtonType.Tertiary(ButtonSize.SMALL_ICON_ONLY)
                            }
                            // The icon name is resolved at small size, and iconResourceId then
                            // looks it up using the "icon__" prefix; if either step gives null,
                            // the button below gets resource id 0.
                            val iconName = closeButton.icon?.icon?.toIconInfo(IconSize.SMALL)?.id
                            val iconId = iconName?.let { iconResourceId(it, "icon__") }
                            // On tap, every analytics entry in the action details is sent in list
                            // order, then the client-side event is tracked if present, and only
                            // after that closeButtonClick runs.
                            EGDSIconButton(
                                type = closeButtonType,
                                icon = ButtonIcon.Resource(iconId ?: 0),
                                modifier = Modifier
                                    .testTag("CLose Price Footer")
                                    .constrainAs(closeRef) {
                                        top.linkTo(parent.top)
                                        end.linkTo(parent.end)
                                    }
                                    .semantics {
                                        contentDescription = closeButton.accessibility ?: ""
                                        // action = null only labels the click for accessibility
                                        // services; the real handler is the onClick argument of
                                        // the button.
                                        onClick(label = closeButton.action.details.accessibility, action = null)
                                    },
                                onClick = {
                                    closeButton.action.details.analyticsList.map { tracking.sendAnalytics(it.analytics) }
                                    closeButton.analytics?.clientSideAnalytics?.let { analytics ->
                                        tracking.trackEvent(
                                            analytics.linkName,
                                            analytics.referrerId,
                                            analytics.eventType?.name
                                        )
                                    }
                                    closeButtonClick()
                                }
                            )
                        }

                        // Shared by both button branches so that the select and unselect buttons
                        // occupy the same position; the top padding is applied after constrainAs,
                        // inside the constrained box.
                        val seatButtonModifier = Modifier
                            .constrainAs(seatButtonRef) {
                                top.linkTo(priceRef.bottom)
                                end.linkTo(parent.end)
                            }
                            .padding(top = DesignTokens.spacingFooterContentTop)

                        // A null state falls into the select branch, but seatInfo is then also
                        // null, so no button is drawn. Example: a state with isSeatSelected true
                        // and an unselectButton shows "Un-Select Seat Button".
                        if (selectedSeatState != null && selectedSeatState.isSeatSelected) {
                            // The unselect tap sends only the action-detail analytics and does not
                            // call trackEvent, unlike the select and close buttons.
                            seatInfo?.unselectButton?.button?.let { unselectButton ->
                                EGDSButton(
                                    ButtonAttributes(
                                        text = unselectButton.primary,
                                        enabled = !unselectButton.disabled,
                                        type = unselectButton.style.toButtonType()
                                    ),
                                    onClick = {
                                        unselectButton.action.details.analyticsList.map { tracking.sendAnalytics(it.analytics) }
                                        unselectedButtonClick()
                                    },
                                    modifier = seatButtonModifier
                                        .testTag("Un-Select Seat Button")
                                        .semantics {
                                            contentDescription = unselectButton.accessibility ?: ""
                                            onClick(label = unselectButton.action.details.accessibility, action = null)
                                        }
                                )
                            }
                        } else {
                            // Used when no seat is selected; disabled in ButtonAttributes is the
                            // inverse of the data's disabled flag, so a disabled select button
                            // still renders but cannot be tapped.
                            seatInfo?.selectButton?.button?.let { selectButton ->
                                EGDSButton(
                                    ButtonAttributes(
                                        text = selectButton.primary,
                                        enabled = !selectButton.disabled,
                                        type = selectButton.style.toButtonType()
                                    ),
                                    onClick = {
                                        selectButton.action.details.analyticsList.map { tracking.sendAnalytics(it.analytics) }
                                        selectButton.analytics?.clientSideAnalytics?.let { analytics ->
                                            tracking.trackEvent(
                                                analytics.linkName,
                                                analytics.referrerId,
                                                analytics.eventType?.name
                                            )
                                        }
                                        selectedButtonClick()
                                    },
                                    modifier = seatButtonModifier
                                        .testTag("Select Seat Button")
                                        .semantics {
                                            contentDescription = selectButton.accessibility ?: ""
                                            onClick(label = selectButton.action.details.accessibility, action = null)
                                        }
                                )
                            }
                        }

                        // Amenities fill the space below the price and left of the seat button
                        Column(
                            modifier = Modifier.constrainAs(amenitiesRef) {
                                top.linkTo(priceRef.bottom)
                                start.linkTo(priceRef.start)
                                end.linkTo(seatButtonRef.start)
                                // The width equals the span from the price's start to the button's
                                // start, so the amenity list is sized to that gap instead of its
                                // own content width.
                                width = Dimension.fillToConstraints
                            }
                        ) {
                            // The column is always constrained, so amenitiesRef stays bound even
                            // when there is no seat data to fill it.
                            if (seatInfo != null) {
                                footerAmenityList(
                                    seatInfo,
                                    Modifier.padding(top = DesignTokens.spacingAmenityTop)
                                )
                            }
                        }
                    }
                }
            })
        ),
        modifier.fillMaxWidth()
    )
}

/**
 * Compact variant with no close icon and no amenities. The price stretches from the start to the
 * button, and the button is pinned to the bottom end. The select and unselect logic and the
 * analytics order match valsaTorPreSelection.
 */
@Composable
public fun valsaTorPreSelectionUpdated(
    selectedSeatState: SelectedSeatState?,
    selectedButtonClick: () -> Unit,
    unselectedButtonClick: () -> Unit,
    modifier: Modifier
) {
    // Captured by the click lambdas in the same way as in the fuller variant.
    val tracking = LocalSharedProviders.current.tracking
    // Derived the same way as in valsaTorPreSelection; a null at any step leaves the card with
    // only its padding.
    val seatInfo = selectedSeatState?.selectedSeatInfo()?.toSeatSelectionData()?.seatInfo

    EGDSCard(
        CardAttributes(
            CardContent(false, content = {
                Row(
                    modifier = Modifier
                        .padding(
                            start = DesignTokens.spacingFooterStartBottom,
                            top = DesignTokens.spacingFooterTopEnd,
                            end = DesignTokens.spacingFooterTopEnd,
                            bottom = DesignTokens.spacingFooterStartBottom
                        )
                        .fillMaxWidth()
                ) {
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        // Only two references are created because this layout has no close or
                        // amenity slots.
                        val (priceRef, seatButtonRef) = createRefs()

                        if (seatInfo != null) {
                            footerPriceInfoSummary(
                                seatInfo,
                                Modifier.constrainAs(priceRef) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                    end.linkTo(seatButtonRef.start)
                                    // With fillToConstraints the price column is given exactly the
                                    // width left of the button, so long price or fare text stays
                                    // out of the button's area.
                                    width = Dimension.fillToConstraints
                                }
                            )
                        }

                        val seatButtonModifier = Modifier
                            .constrainAs(seatButtonRef) {
                                end.linkTo(parent.end)
                                // The button is anchored to the parent's bottom rather than under
                                // the price, so it sits beside the price block; its top padding
                                // still applies.
                                bottom.linkTo(parent.bottom)
                            }
                            .padding(top = DesignTokens.spacingFooterContentTop)

                        // Same branch rule as the fuller variant: isSeatSelected true shows
                        // unselect, and any other case, including a null state, tries the select
                        // button.
                        if (selectedSeatState != null && selectedSeatState.isSeatSelected) {
                            seatInfo?.unselectButton?.button?.let { unselectButton ->
                                EGDSButton(
                                    ButtonAttributes(
                                        text = unselectButton.primary,
                                        enabled = !unselectButton.disabled,
                                        type = unselectButton.style.toButtonType()
                                    ),
                                    onClick = {
                                        unselectButton.action.details.analyticsList.map { tracking.sendAnalytics(it.analytics) }
                                        unselectedButtonClick()
                                    },
                                    modifier = seatButtonModifier
                                        .testTag("Un-Select Seat Button")
                                        .semantics {
                                            contentDescription = unselectButton.accessibility ?: ""
                                            onClick(label = unselectButton.action.details.accessibility, action = null)
                                        }
                                )
                            }
                        } else {
                            // The select tap tracks both the action-detail analytics and the
                            // client-side event before calling selectedButtonClick.
                            seatInfo?.selectButton?.button?.let { selectButton ->
                                EGDSButton(
                                    ButtonAttributes(
                                        text = selectButton.primary,
                                        enabled = !selectButton.disabled,
                                        type = selectButton.style.toButtonType()
                                    ),
                                    onClick = {
                                        selectButton.action.details.analyticsList.map { tracking.sendAnalytics(it.analytics) }
                                        selectButton.analytics?.clientSideAnalytics?.let { analytics ->
                                            tracking.trackEvent(
                                                analytics.linkName,
                                                analytics.referrerId,
                                                analytics.eventType?.name
                                            )
                                        }
                                        selectedButtonClick()
                                    },
                                    modifier = seatButtonModifier
                                        .testTag("Select Seat Button")
                                        .semantics {
                                            contentDescription = selectButton.accessibility ?: ""
                                            onClick(label = selectButton.action.details.accessibility, action = null)
                                        }
                                )
                            }
                        }
                    }
                }
            })
        ),
        modifier.fillMaxWidth()
    )
}
