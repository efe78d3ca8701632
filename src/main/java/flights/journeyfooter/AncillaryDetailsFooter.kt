/*
 * Draws a footer card for an ancillary selection, with price, title and subtitle text beside an
 * action button. AncillaryDetailsFooterSelectionLoaded picks the baggage or the seat layout from
 * the request kind. Both layouts use the same constraint setup: a text column stretches across the
 * space left of a button pinned to the top-end corner. FooterPriceInformation and
 * FooterSelectionButton are helpers shared by both layouts. A click on the button logs each of its
 * analytics events in list order and then calls the caller's handler.
 */
package flights.journeyfooter

import analytics.Tracking
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import buttons.ButtonProps
import cards.CardContent
import cards.CardElevation
import cards.CardProps
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignColors
import com.renvarix.egds.tokens.DesignTokens
import eventtracking.trackEvent
import app.providers.SharedProviders
import styles.ButtonStyle
import types.ButtonType
import textformat.setAppColor
import typography.FontWeightType
import typography.LayoutStyles

/**
 * The card itself is always drawn; when the request is null or matches neither kind, it is simply
 * left empty.
 */
@Composable
fun AncillaryDetailsFooterSelectionLoaded(
    ancillary: AncillaryRequest?,
    modifier: Modifier,
    index: Int?,
    buttonClick: () -> Unit,
) {
    // Tracking is read once here and passed down, so that button clicks can log their analytics
    // events.
    val eGDSTracking = SharedProviders.trackingProvider.current.tracking
    CollectionCard(
        cardProps =
            CardProps(
                CardContent(false, CardElevation.NONE) {
                    if (ancillary != null) {
                        // This when has no else branch. The casts below assume that
                        // isBaggageFooter and isSeatFooter agree with the actual subtype; if they
                        // do not, the cast throws instead of falling through.
                        when {
                            ancillary.isBaggageFooter() -> {
                                // A baggage footer needs an index to pick its button, so a null
                                // index leaves the card empty.
                                if (index != null) {
                                    SetBaggageFooterDataUI(
                                        ancillary as AncillaryRequest.BaggageFooterData,
                                        eGDSTracking,
                                        buttonClick,
                                        index,
                                    )
                                }
                            }
                            ancillary.isSeatFooter() -> {
                                // A seat footer has a single button, so it takes no index.
                                SetSeatFooterDataUI(
                                    ancillary as AncillaryRequest.SeatFooterData,
                                    eGDSTracking,
                                    buttonClick,
                                )
                            }
                        }
                    }
                },
            ),
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * A null price or label becomes an empty string. The visible text is the coloured price, while
 * screen readers get the accessibility label in its place.
 */
@Composable
private fun FooterPriceInformation(priceInformation: ComponentDefaults) {
    Text(
        text = priceInformation.price.orEmpty().setAppColor(color = DesignColors.priceText()),
        style = LayoutStyles.PriceText(FontWeightType.BOLD),
        modifier =
            Modifier
                .padding(top = DesignTokens.textTopPadding())
                .semantics { contentDescription = priceInformation.accessibilityLabel.orEmpty() },
    )
}

/**
 * This must be called inside the ConstraintLayout scope that created buttonRef. The text box's end
 * constraint is resolved against that same reference.
 */
@Composable
private fun FooterSelectionButton(
    constraintLayoutScope: ConstraintLayoutScope,
    footerButton: FooterButtonData,
    buttonRef: ConstrainedLayoutReference,
    eGDSTracking: Tracking,
    buttonClick: () -> Unit,
) {
    with(constraintLayoutScope) {
        // Whether the button is disabled comes from the data. If the event list is empty, a click
        // only calls buttonClick.
        EGDSButton(
            buttonProps =
                ButtonProps(
                    variant = footerButton.type.toButtonVariant(),
                    text = footerButton.label,
                    isDisabled = footerButton.disabled,
                ),
            onClick = {
                footerButton.analytics.events.forEach { clickAnalytic ->
                    eGDSTracking.trackEvent(inputData = clickAnalytic.data)
                }
                buttonClick()
            },
            modifier =
                Modifier
                    .constrainAs(buttonRef) {
                        // The button is pinned to the top-end corner, and the text box then fills
                        // up to the button's start edge.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }.testTag("Post Selection Footer Action Button"),
        )
    }
}

/**
 * Baggage layout; index chooses which of footerData.buttons is shown.
 */
@Composable
fun SetBaggageFooterDataUI(
    footerData: AncillaryRequest.BaggageFooterData,
    tracking: Tracking,
    buttonClick: () -> Unit,
    index: Int,
) {
    ConstraintLayout(
        modifier =
            Modifier
                .padding(DesignTokens.footerPadding())
                .fillMaxWidth(),
    ) {
        // container holds the text column. button is handed to FooterSelectionButton so that both
        // sides constrain against the same reference.
        val (container, button) = createRefs()
        Box(
            modifier =
                Modifier
                    .constrainAs(container) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(button.start)
                        // fillToConstraints stretches the text box across the whole span between
                        // the parent's start and the button's start, so centred text stays clear
                        // of the button.
                        width = Dimension.fillToConstraints
                    },
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The price always comes first, above the title.
                FooterPriceInformation(footerData.priceInformation)
                // An inline subtitle is appended to the title line instead of getting its own line
                val firstLine =
                    if (footerData.isSubtitleInline) {
                        footerData.subtitle.orEmpty()
                    } else {
                        ""
                    }
                // With title "2 bags", subtitle "included" and the inline flag set, this shows "2
                // bags included". With the flag unset, the text "2 bags " is trimmed to "2 bags",
                // and the subtitle appears below instead. A null title hides an inline subtitle as
                // well.
                footerData.title?.let {
                    Text(
                        "$it $firstLine".trim(),
                        style = LayoutStyles.BodyText(FontWeightType.NORMAL),
                        modifier = Modifier.padding(top = DesignTokens.textTopPadding()),
                    )
                }
                // The two checks keep the subtitle from showing twice. An empty subtitle produces
                // no blank padded line.
                footerData.subtitle
                    ?.takeIf { it.isNotEmpty() && !footerData.isSubtitleInline }
                    ?.let { lineValue ->
                        Text(
                            lineValue,
                            style = LayoutStyles.BodyText(FontWeightType.NORMAL),
                            modifier = Modifier.padding(top = DesignTokens.secondaryTextTopPadding()),
                        )
                    }
            }
        }
        // A null entry at index places no button.
        footerData.buttons[index]?.let {
            FooterSelectionButton(
                constraintLayoutScope = this,
                footerButton = it,
                buttonRef = button,
                eGDSTracking = tracking,
                buttonClick = buttonClick,
            )
        }
    }
}

/**
 * Seat layout; it matches the baggage layout except that its single optional button needs no
 * index.
 */
@Composable
fun SetSeatFooterDataUI(
    footerData: AncillaryRequest.SeatFooterData,
    tracking: Tracking,
    buttonClick: () -> Unit,
) {
    ConstraintLayout(
        modifier =
            Modifier
                .padding(DesignTokens.footerPadding())
                .fillMaxWidth(),
    ) {
        // Same pair of references as in the baggage layout, with the same roles.
        val (container, button) = createRefs()
        Box(
            modifier =
                Modifier
                    .constrainAs(container) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(button.start)
                        // The box width again spans from the parent's start to the button's start.
                        width = Dimension.fillToConstraints
                    },
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                FooterPriceInformation(footerData.priceInformation)
                // An inline subtitle is appended to the title line instead of getting its own line
                val firstLine =
                    if (footerData.isSubtitleInline) {
                        // An inline subtitle is joined onto the title line below.
                        footerData.subtitle.orEmpty()
                    } else {
                        ""
                    }
                // Same joining as the baggage title: the result is trimmed, so an empty firstLine
                // leaves no trailing space.
                footerData.title?.let {
                    Text(
                        "$it $firstLine".trim(),
                        style = LayoutStyles.BodyText(FontWeightType.NORMAL),
                        modifier = Modifier.padding(top = DesignTokens.textTopPadding()),
                    )
                }
                // The subtitle gets its own line only when it is non-empty and not inline.
                footerData.subtitle
                    ?.takeIf { it.isNotEmpty() && !footerData.isSubtitleInline }
                    ?.let { lineValue ->
                        Text(
                            lineValue,
                            style = LayoutStyles.BodyText(FontWeightType.NORMAL),
                            modifier = Modifier.padding(top = DesignTokens.secondaryTextTopPadding()),
                        )
                    }
            }
        }
        // When no button is given, only the text column is drawn.
        footerData.button?.let {
            FooterSelectionButton(
                constraintLayoutScope = this,
                footerButton = it,
                buttonRef = button,
                eGDSTracking = tracking,
                buttonClick = buttonClick,
            )
        }
    }
}

/**
 * Maps the data's button type to a design-system variant. A null type or any type not listed falls
 * back to the primary style.
 */
private fun ButtonType?.toButtonVariant() =
    when (this) {
        ButtonType.PRIMARY -> ButtonStyle.PRIMARY.variant
        ButtonType.SECONDARY -> ButtonStyle.SECONDARY.variant
        ButtonType.TERTIARY -> ButtonStyle.TERTIARY.variant
        else -> ButtonStyle.PRIMARY.variant
    }
