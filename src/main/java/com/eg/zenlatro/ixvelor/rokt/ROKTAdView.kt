/*
 * Shows a paged sponsored ad: one creative at a time inside a card, with a disclosure row under
 * the card. ROKTAdView creates a saved page index and passes it down as MutableState. The card key
 * and the header dots read it, and both creative buttons write it by adding one, so the ad shows
 * nothing once the index passes the last creative. Render beacons, view beacons, impressions and
 * click beacons go through one of two paths for both the whole ad and each creative. When the
 * consolidation experiment is on, they are sent through the view model; otherwise they are handed
 * to onAction as FireBeacons and FireViewBeacon actions.
 */
package com.eg.zenlatro.ixvelor.rokt

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import analytics.trackClick
import analytics.trackImpression
import beacon.BeaconType
import button.ButtonProps
import button.ButtonSize
import buttons.ButtonType
import card.CardContent
import card.CardProps
import card.CardStyle
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.EGDSColors
import com.renvarix.egds.tokens.EGDSSpacing
import events.IxveLorAction
import events.IxveLorInteraction
import experiments.Experiment
import fragments.ButtonFragment
import fragments.ImageFragment
import fragments.RichTextFragment
import image.AspectRatio
import image.ImageFit
import image.ImageSize
import image.ImageSource
import interaction.ClickEvent
import link.EGDSLinkProps
import link.LinkSize
import link.TemplatedText
import providers.LocalSharedProviders
import roktdata.RoktFragment
import tracking.Tracking
import typography.EGDSTextStyle
import units.dpToPx
import viewmodel.SponsoredContentViewModel
import visibility.trackVisibility

import kotlin.math.max


@Composable
fun ROKTAdView(
    modifier: Modifier = Modifier,
    roktAdData: RoktFragment.RoktAdData,
    onInteraction: (IxveLorInteraction) -> Unit,
    onAction: (IxveLorAction) -> Unit
) {
    // rememberSaveable keeps the page index across activity recreation, so an answered creative is
    // not shown again; it starts at 0 and only the two button handlers in ROKTCardContent change
    // it.
    val currentPage = rememberSaveable { mutableStateOf(0) }
    // Wraps onInteraction; it receives the click events of the positive button and of every
    // paragraph and disclosure link.
    val interactionHandler = RoktInteractionHandler(onInteraction)
    val tracking = LocalSharedProviders.current.tracking
    val ixveLorVM = SponsoredContentViewModel.obtain()
    // This one flag is passed to every beacon site below and picks, at each one, between
    // ixveLorVM.trackBeacon(s) and an IxveLorAction sent through onAction.
    val isConsolidationEnabled =
        ixveLorVM.isExperimentEnabled(Experiment.IxveLorROKTTrackingConsolidation.id)

    // Nothing left to show once every creative has been answered
    if (currentPage.value >= roktAdData.creatives.size) return

    // Missing tracking data falls back to an empty list and an empty string, so the visibility
    // modifiers always get non-null values.
    val renderBeacons = roktAdData.tracking?.beacons?.renderBeacons ?: emptyList()
    val viewBeacon = roktAdData.tracking?.beacons?.viewBeacon ?: ""

    // This column tracks the ad as a whole with the ad-level beacons; ROKTCardContent tracks each
    // creative separately with that creative's own beacons.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .trackRoktAdVisibility(renderBeacons, viewBeacon, isConsolidationEnabled, ixveLorVM, onAction)
    ) {
        // Link clicks pass the event to the handler and report analytics under the same page name
        // the buttons use.
        ROKTCardView(
            modifier = Modifier.fillMaxWidth(),
            roktAdData = roktAdData,
            currentPage = currentPage,
            tracking = tracking,
            ixveLorVM = ixveLorVM,
            isConsolidationEnabled = isConsolidationEnabled,
            onClickAction = { action -> interactionHandler.handle(action) },
            onLinkClick = { action, selectedAnalytics ->
                interactionHandler.handle(action)
                trackClick(tracking, "Booking Confirmation", selectedAnalytics)
            },
            onAction = onAction
        )
        // The disclosure sits outside the keyed card, so it is not recreated when the page
        // changes.
        ROKTDisclosureLabel(
            disclosure = roktAdData.disclosure.content,
            onLinkClick = { action, selectedAnalytics ->
                interactionHandler.handle(action)
                trackClick(tracking, "Booking Confirmation", selectedAnalytics)
            }
        )
    }
}

/**
 * Wrapping the card in key(currentPage.value) gives each page a fresh composition. Remembered
 * state inside it, such as `seen` and the paragraph items in CreativeParagraph, therefore starts
 * over for every creative instead of carrying over from the previous one.
 */
@Composable
private fun ROKTCardView(
    modifier: Modifier = Modifier,
    roktAdData: RoktFragment.RoktAdData,
    currentPage: MutableState<Int>,
    tracking: Tracking,
    ixveLorVM: SponsoredContentViewModel,
    isConsolidationEnabled: Boolean,
    onClickAction: (ClickEvent?) -> Unit,
    onLinkClick: (ClickEvent, String) -> Unit,
    onAction: (IxveLorAction) -> Unit
) {
    key(currentPage.value) {
        EGDSCard(
            CardProps(
                content = CardContent(
                    padded = false,
                    content = {
                        ROKTCardContent(
                            roktAdData,
                            currentPage,
                            tracking,
                            ixveLorVM,
                            isConsolidationEnabled,
                            onClickAction,
                            onLinkClick,
                            onAction
                        )
                    }
                ),
                style = CardStyle.DEFAULT
            ),
            modifier = modifier.fillMaxWidth().testTag("ROKTCard")
        )
    }
}

/**
 * Reads the creative at the current index. It relies on the index < creatives.size check in
 * ROKTAdView, because indexing past the list here would throw. It lays out the header and content
 * and attaches the per-creative visibility tracking.
 */
@Composable
private fun ROKTCardContent(
    roktAdData: RoktFragment.RoktAdData,
    currentPage: MutableState<Int>,
    tracking: Tracking,
    ixveLorVM: SponsoredContentViewModel,
    isConsolidationEnabled: Boolean,
    onClickAction: (ClickEvent?) -> Unit,
    onLinkClick: (ClickEvent, String) -> Unit,
    onAction: (IxveLorAction) -> Unit
) {
    // Per creative because of the key in ROKTCardView. It only guards the impression in the
    // non-consolidated tracking path.
    val seen = rememberSaveable { mutableStateOf(false) }
    val creative = roktAdData.creatives[currentPage.value]
    val renderBeacons = creative.tracking?.beacons?.renderBeacons ?: emptyList()
    val viewBeacon = creative.tracking?.beacons?.viewBeacon ?: ""

    Column(
        modifier = Modifier
            .padding(EGDSSpacing.spacingLarge)
            .trackCreativeVisibility(
                renderBeacons,
                viewBeacon,
                isConsolidationEnabled,
                ixveLorVM,
                onAction,
                tracking,
                creative,
                seen
            )
    ) {
        CreativeHeaderView(
            header = creative.header,
            image = creative.image?.imageFragment,
            currentPage = currentPage,
            pageCount = roktAdData.creatives.size
        )
        // Both handlers first add one to the page, then fire the button's click beacons and
        // analytics. Only the positive button also forwards its link action's click event, which
        // may be null. Example: with 3 creatives, any button on index 2 sets the page to 3, and
        // ROKTAdView then returns without drawing anything.
        CreativeContentView(
            creative = creative,
            onPositiveClick = { button ->
                currentPage.value += 1
                onClickAction(button.action?.linkAction?.target?.clickEvent)
                if (isConsolidationEnabled) {
                    // A missing trackingData gives an empty beacon list on both paths, so a button
                    // without tracking still advances the page.
                    ixveLorVM.trackBeacons(BeaconType.CLICK, button.trackingData?.beacons ?: emptyList())
                } else {
                    onAction(IxveLorAction.FireBeacons(button.trackingData?.beacons ?: emptyList()))
                }
                trackClick(tracking, "Booking Confirmation", button.trackingData?.analytics)
            },
            onNegativeClick = { button ->
                currentPage.value += 1
                if (isConsolidationEnabled) {
                    ixveLorVM.trackBeacons(BeaconType.CLICK, button.trackingData?.beacons ?: emptyList())
                } else {
                    onAction(IxveLorAction.FireBeacons(button.trackingData?.beacons ?: emptyList()))
                }
                trackClick(tracking, "Booking Confirmation", button.trackingData?.analytics)
            },
            onLinkClick = onLinkClick
        )
    }
}

/**
 * Lays out the disclosure as a right-aligned row. Items are checked for plain text first, so an
 * item with both text and a link shows only the text. Items with neither, or with a blank link
 * text, produce nothing.
 */
@Composable
private fun ColumnScope.ROKTDisclosureLabel(
    disclosure: RichTextFragment,
    onLinkClick: (ClickEvent, String) -> Unit
) {
    Row(
        modifier = Modifier
            .align(Alignment.End)
            .padding(top = EGDSSpacing.spacingSmall)
            .testTag("ROKTDisclosureLabel")
    ) {
        for (item in disclosure.items) {
            if (item.plainText != null) {
                EGDSText(
                    item.plainText.text,
                    EGDSTextStyle.Legal,
                    modifier = Modifier.padding(start = EGDSSpacing.spacingSmall)
                )
            } else if (item.link?.linkContent != null) {
                // Smart casts make item.link non-null here, because the branch condition already
                // required link?.linkContent to be non-null.
                val link = item.link.linkContent.link
                if (!link.text.isBlank()) {
                    EGDSLink(
                        EGDSLinkProps.Standalone(link.text, LinkSize.MEDIUM),
                        modifier = Modifier
                            .testTag("ROKTDisclosureLink")
                            .padding(start = EGDSSpacing.spacingSmall)
                            .align(Alignment.Bottom),
                        onClick = { onLinkClick(link.action.clickEvent, item.link.analytics) }
                    )
                }
            }
        }
    }
}

/**
 * The image is only drawn in light mode, and the header text only when no image is drawn. In dark
 * mode the header therefore replaces the image whenever the header is not blank. Both the image
 * and the text column are aligned to the top start of the same Box, so the dots row is laid over
 * them.
 */
@Composable
private fun CreativeHeaderView(
    header: String?,
    image: ImageFragment?,
    currentPage: MutableState<Int>,
    pageCount: Int
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The image is only shown in light mode
        val imageUrl = if (!isSystemInDarkTheme()) image?.lightMode?.image?.url else null
        if (imageUrl != null) {
            EGDSImage(
                image = ImageSource.Remote(imageUrl),
                modifier = Modifier.align(Alignment.TopStart).wrapContentSize(),
                contentDescription = if (isSystemInDarkTheme()) {
                    image?.darkMode?.description ?: ""
                } else {
                    image?.lightMode?.description ?: ""
                },
                imageSize = ImageSize.Fixed(EGDSSpacing.spacingXLarge, EGDSSpacing.spacingXLarge),
                aspectRatio = AspectRatio.RATIO1x1,
                imageFit = ImageFit.CONTAIN
            )
        }
        Column(modifier = Modifier.align(Alignment.TopStart).wrapContentSize()) {
            // Dots need a page past the first, more than one page and light mode. Example: with 3
            // creatives, index 0 shows no dots, and index 1 shows three dots with the second one
            // active.
            val showDots = currentPage.value != 0 && pageCount > 1 && !isSystemInDarkTheme()
            if (showDots) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    DotsIndicator(
                        modifier = Modifier.align(Alignment.TopCenter),
                        pageCount = pageCount,
                        currentPage = currentPage.value
                    )
                }
            }
            if (imageUrl == null && !header.isNullOrBlank()) {
                EGDSText(header, EGDSTextStyle.Subheading, modifier = Modifier)
            }
        }
    }
}

/**
 * Stacks the title, the linked paragraph, the two buttons and the optional disclaimer, in that
 * order. It only passes clicks up and holds no state of its own.
 */
@Composable
private fun CreativeContentView(
    creative: RoktFragment.Creative,
    onPositiveClick: (ButtonFragment) -> Unit,
    onNegativeClick: (ButtonFragment) -> Unit,
    onLinkClick: (ClickEvent, String) -> Unit
) {
    Column {
        EGDSText(
            creative.title,
            EGDSTextStyle.Heading,
            modifier = Modifier.padding(top = EGDSSpacing.spacingMedium)
        )
        CreativeParagraph(creative.body, creative.primaryLinks, creative.secondaryLinks, onLinkClick)
        CreativeButtonsView(
            modifier = Modifier.padding(top = EGDSSpacing.spacingLarge),
            positiveButton = {
                val button = creative.positiveButton.button
                key(button) {
                    EGDSButton(
                        ButtonProps(
                            type = ButtonType.Primary(ButtonSize.MEDIUM),
                            text = button.text,
                            accessibility = button.accessibility
                        ),
                        onClick = { onPositiveClick(button) }
                    )
                }
            },
            negativeButton = {
                val button = creative.negativeButton.button
                key(button) {
                    EGDSButton(
                        ButtonProps(
                            type = ButtonType.Secondary(ButtonSize.MEDIUM),
                            text = button.text,
                            accessibility = button.accessibility
                        ),
                        onClick = { onNegativeClick(button) }
                    )
                }
            }
        )
        // The disclaimer is skipped entirely when it is null.
        creative.disclaimer?.let { disclaimer ->
            EGDSText(disclaimer, EGDSTextStyle.Caption)
        }
    }
}

/**
 * Merges the body text with the primary and secondary link items, turns them into a template with
 * "%@" placeholders plus a list of link actions, and renders the result as one inline link text.
 * The first remember has no keys, so it runs once per composition. It still updates for each
 * creative because ROKTCardView re-keys the card on the page index.
 */
@Composable
private fun CreativeParagraph(
    text: String,
    primaryLinks: RoktFragment.PrimaryLinks?,
    secondaryLinks: RoktFragment.SecondaryLinks?,
    onLinkClick: (ClickEvent, String) -> Unit
) {
    val items = remember {
        mergeParagraphItems(text, primaryLinks?.content?.items, secondaryLinks?.content?.items)
    }
    // The template and the links are rebuilt only when their inputs change, which keeps
    // recompositions from rebuilding the link list.
    val (template, linkActions) = remember(items) { buildParagraphTemplate(items) }
    val links = remember(linkActions) { buildParagraphLinks(linkActions, onLinkClick) }
    EGDSLink(
        EGDSLinkProps.Inline.Builder(TemplatedText(template, "%@", links), LinkSize.MEDIUM).build(),
        modifier = Modifier.padding(top = EGDSSpacing.spacingSmall)
    )
}

/**
 * Custom two-child layout that expects exactly two children, positive first and negative second.
 * It places them side by side in equal halves when both fit into half the width; otherwise it
 * stacks them at full width.
 */
@Composable
private fun CreativeButtonsView(
    modifier: Modifier = Modifier,
    positiveButton: @Composable () -> Unit,
    negativeButton: @Composable () -> Unit
) {
    // The spacing is converted to pixels once, and the measure policy is rebuilt only if that
    // value changes.
    val spacing = EGDSSpacing.spacingMedium.dpToPx()
    val measurePolicy = remember(spacing) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // The layout always reports constraints.maxWidth as its own width, so it fills
                // whatever width its parent allows.
                val width = constraints.maxWidth
                // Example: maxWidth 1000 px and spacing 32 px give halfWidth 484. Buttons with
                // intrinsic widths 300 and 450 both fit, so each is measured at exactly 484 px,
                // the negative one is placed at x = 484 + 32 = 516, and the pair ends at 1000. If
                // the negative button needs 500, the buttons stack instead.
                val halfWidth = (width - spacing) / 2
                val positiveWidth = measurables[0].maxIntrinsicWidth(constraints.maxHeight)
                val negativeWidth = measurables[1].maxIntrinsicWidth(constraints.maxHeight)
                // Buttons sit side by side only when both fit into half of the width
                val stacked = !(positiveWidth <= halfWidth && negativeWidth <= halfWidth)
                val positivePlaceable: Placeable
                val negativePlaceable: Placeable
                if (stacked) {
                    // Only the width is fixed; the height stays open, so each button takes its own
                    // height.
                    val childConstraints = Constraints.fixedWidth(width)
                    positivePlaceable = measurables[0].measure(childConstraints)
                    negativePlaceable = measurables[1].measure(childConstraints)
                } else {
                    val childConstraints = Constraints.fixedWidth(halfWidth)
                    positivePlaceable = measurables[0].measure(childConstraints)
                    negativePlaceable = measurables[1].measure(childConstraints)
                }
                val height = if (stacked) {
                    // When stacked, the spacing goes between the buttons vertically; side by side,
                    // the row takes the taller height and both buttons are top aligned.
                    positivePlaceable.height + spacing + negativePlaceable.height
                } else {
                    max(positivePlaceable.height, negativePlaceable.height)
                }
                return layout(width, height) {
                    if (stacked) {
                        val y = positivePlaceable.height + spacing
                        positivePlaceable.placeRelative(0, 0)
                        negativePlaceable.placeRelative(0, y)
                    } else {
                        val x = positivePlaceable.width + spacing
                        positivePlaceable.placeRelative(0, 0)
                        negativePlaceable.placeRelative(x, 0)
                    }
                }
            }
        }
    }
    Layout(
        content = {
            positiveButton()
            negativeButton()
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * Draws a shadowed pill with one dot per page. The active dot uses the active color and a padding
 * of spacingXSmall, while the others use 3.dp, so the active dot's drawn size differs from the
 * rest. Color changes animate over 200 ms with FastOutSlowInEasing when the index moves.
 */
@Composable
private fun DotsIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    currentPage: Int
) {
    val background = if (isSystemInDarkTheme()) EGDSColors.indicatorInactive else EGDSColors.indicatorInactive
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(background)
            .shadow(2.dp, RoundedCornerShape(50))
            .padding(horizontal = EGDSSpacing.spacingLarge, vertical = EGDSSpacing.spacingMedium)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(EGDSSpacing.spacingXXSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (index in 0 until pageCount) {
                val targetColor = if (index == currentPage) {
                    EGDSColors.indicatorActive
                } else {
                    EGDSColors.indicatorInactive
                }
                // animateColorAsState runs once per loop index. Its remembered state stays matched
                // to the right dot only while pageCount is the same between compositions.
                val color by animateColorAsState(targetColor, tween(200, easing = FastOutSlowInEasing))
                Box(
                    modifier = Modifier
                        .size(EGDSSpacing.spacingLarge)
                        .padding(if (index == currentPage) EGDSSpacing.spacingXSmall else 3.dp)
                        .clip(CircleShape)
                        .background(color)
                )
            }
        }
    }
}

/**
 * Chains two visibility trackers on the whole ad. The first uses a threshold of 0 and sends the
 * render beacons each time the callback reports visible. The second uses trackVisibility's default
 * settings and sends the single view beacon. The non-consolidated path also passes tracking ids:
 * an empty one for the render tracker and the view beacon itself for the view tracker.
 */
private fun Modifier.trackRoktAdVisibility(
    renderBeacon: List<String>,
    viewBeacon: String,
    isConsolidationEnabled: Boolean,
    ixveLorVM: SponsoredContentViewModel,
    onAction: (IxveLorAction) -> Unit
): Modifier {
    if (isConsolidationEnabled) {
        return trackVisibility(
            visibilityThreshold = 0f,
            onVisibilityChanged = { visible ->
                if (visible) {
                    ixveLorVM.trackBeacons(BeaconType.RENDER, renderBeacon)
                }
            }
        ).trackVisibility(
            onVisible = { ixveLorVM.trackBeacon(BeaconType.VIEW, viewBeacon) }
        )
    }
    return trackVisibility(
        trackingId = "",
        visibilityThreshold = 0f,
        onVisibilityChanged = { visible ->
            if (visible) {
                onAction(IxveLorAction.FireBeacons(renderBeacon))
            }
        }
    ).trackVisibility(
        trackingId = viewBeacon,
        onVisible = { onAction(IxveLorAction.FireViewBeacon(viewBeacon)) }
    )
}

/**
 * Like trackRoktAdVisibility, but per creative, and it also reports the creative's impression
 * analytics. The consolidated path sends render beacons and the impression from onVisible with no
 * delay and without checking `seen`. The non-consolidated path sends render beacons on every
 * change to visible, but only one impression per creative.
 */
private fun Modifier.trackCreativeVisibility(
    renderBeacon: List<String>,
    viewBeacon: String,
    isConsolidationEnabled: Boolean,
    ixveLorVM: SponsoredContentViewModel,
    onAction: (IxveLorAction) -> Unit,
    tracking: Tracking,
    creative: RoktFragment.Creative,
    seen: MutableState<Boolean>
): Modifier {
    if (isConsolidationEnabled) {
        return trackVisibility(
            visibilityThreshold = 0f,
            delayMillis = 0L,
            onVisible = {
                ixveLorVM.trackBeacons(BeaconType.RENDER, renderBeacon)
                trackImpression(tracking, "Booking Confirmation", creative.impressionAnalytics)
            }
        ).trackVisibility(
            onVisible = { ixveLorVM.trackBeacon(BeaconType.VIEW, viewBeacon) }
        )
    }
    return trackVisibility(
        trackingId = "",
        visibilityThreshold = 0f,
        onVisibilityChanged = { visible ->
            if (visible) {
                onAction(IxveLorAction.FireBeacons(renderBeacon))
                // The impression is reported only once per creative
                if (!seen.value) {
                    trackImpression(tracking, "Booking Confirmation", creative.impressionAnalytics)
                    // Set after reporting; since `seen` comes from rememberSaveable inside the
                    // page key, it lasts for the current creative across recreation and resets for
                    // the next page.
                    seen.value = true
                }
            }
        }
    ).trackVisibility(
        trackingId = viewBeacon,
        onVisible = { onAction(IxveLorAction.FireViewBeacon(viewBeacon)) }
    )
}
