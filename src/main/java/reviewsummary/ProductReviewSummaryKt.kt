/*
 * Renders a product review summary from an AncillaryRequest, either inline as a column or inside a
 * secondary card, and sends a "Product Details" tracking event for the product id. The trigger
 * decides when the event goes out: once on entering composition for OnLoad, or from the
 * trackVisibility callback for OnAppear. Both layouts show an optional graphic, a styled title and
 * subtext content. The inline layout passes subtexts to ProductReviewSubtexts, which keeps dialog
 * state locally and sends link clicks either to openCareLink or to a disclaimer dialog. Tracking
 * and navigation are read from composition locals rather than passed in.
 */
package reviewsummary

import analytics.trackAnalytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import animation.AnimatedMark
import animationconfig.toAnimationConfig
import badge.ReviewBadge
import card.CardContent
import card.CardProps
import card.CardVariant
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EgdsImage
import com.renvarix.egds.components.core.composables.EgdsText
import com.renvarix.egds.tokens.DesignTokens
import reviewsummary.ReviewDetail
import dimensions.iconSizeDimension
import disclaimer.ReviewDisclaimer
import disclaimerdialog.ReviewDisclaimerDialog
import heading.StyledHeading
import heading.toHeadingData
import heading.toTextStyle
import host.currentHostEnvironment
import image.ImageScale
import image.ImageSize
import image.ImageSource
import app.providers.SharedProviders
import reviewdetail.ReviewDetailContent
import reviewdetail.openCareLink
import reviewmodel.AncillaryRequest
import subtextlist.ReviewSubtextList
import subtextlist.SubtextAction
import tracking.Tracking
import trackingevents.TrackingEvent
import types.IconSize
import visibility.trackVisibility

/**
 * Inline layout: the graphic and a title-and-subtext column sit side by side, and the separately
 * supplied reviewDetail goes below them.
 */
@Composable
fun ProductReviewSummary(
    modifier: Modifier = Modifier,
    data: AncillaryRequest,
    reviewDetail: ReviewDetail?,
    trigger: ModuleLevel? = ModuleLevel.OnLoad,
    content: @Composable() () -> Unit = {},
    onAction: (String) -> Unit = {},
) {
    // Read once per composition and shared by both trigger paths, so both report to the same
    // tracker.
    val tracking = SharedProviders.current.tracking
    Column(
        modifier = modifier.trackVisibility("ProductReviewSummary") {
            // Only OnAppear sends from here, and only OnLoad sends from the LaunchedEffect below,
            // so any other trigger, including null, sends nothing.
            if (trigger == ModuleLevel.OnAppear) {
                // A null productId skips tracking entirely instead of sending an event without an
                // id.
                data.productId?.let { trackLoad(it, tracking) }
            }
        },
    ) {
        Row(
            modifier = Modifier.testTag("ProductReviewSummary"),
            horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            data.graphic?.let {
                ProductReviewSummaryGraphic(
                    graphic = it,
                )
            }
            Column {
                data.title?.stylizedText?.let { title ->
                    StyledHeading(
                        Modifier
                            .testTag("ProductReviewSummaryTitle")
                            .semantics {
                                // Accessibility text takes priority, and the visible text is the
                                // fallback, so screen readers never get an empty description while
                                // a title exists.
                                contentDescription = title.accessibility ?: title.text
                            },
                        title.toHeadingData(),
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
                ) {
                    // With null subtexts this row stays empty, but it still takes part in the
                    // column's layout.
                    data.subtexts?.let {
                        ProductReviewSubtexts(it, content, onAction)
                    }
                }
            }
        }
        // The spacer is always added, even when no reviewDetail follows it.
        Spacer(modifier = Modifier.height(DesignTokens.spacingLarge))
        // Shown without header or divider because the title above already acts as the heading.
        reviewDetail?.let {
            ReviewDetailContent(
                detail = it,
                showHeader = false,
                showDivider = false,
                content = content,
                onAction = onAction,
            )
        }
    }

    // Keyed on Unit, this runs once per entry into composition, so later changes to data or
    // trigger do not resend the event and the captured productId is the first one seen.
    LaunchedEffect(Unit) {
        if (trigger == ModuleLevel.OnLoad) {
            data.productId?.let { trackLoad(it, tracking) }
        }
    }
}

/**
 * Card variant: unlike the inline layout, it shows only the graphic's mark, the first subtext text
 * and the first review detail, with no subtext links, disclaimers or dialog.
 */
@Composable
fun ProductReviewSummaryCardLayout(
    modifier: Modifier = Modifier,
    data: AncillaryRequest,
    trigger: ModuleLevel? = ModuleLevel.OnLoad,
    content: @Composable() () -> Unit = {},
    onAction: (String) -> Unit = {},
) {
    val tracking = SharedProviders.current.tracking
    CollectionCard(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(DesignTokens.spacingLarge))
            .trackVisibility("ProductReviewSummary") {
                if (trigger == ModuleLevel.OnAppear) {
                    data.productId?.let { trackLoad(it, tracking) }
                }
            },
        props = CardProps(
            content = CardContent(true, content = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingMedium),
                ) {
                    // The animated mark and the badge are ignored here, and the icon is fixed to
                    // DesignTokens.iconSize whatever the mark's own size says. A missing image URL
                    // becomes an empty string.
                    data.graphic?.mark?.let { mark ->
                        EgdsImage(
                            ImageSource.Url(mark.image?.httpURI?.value ?: ""),
                            Modifier
                                .semantics { hideFromAccessibility() }
                                .testTag("ReviewSummaryGraphicMarkTag"),
                            imageSize = ImageSize.Fixed(DesignTokens.iconSize, DesignTokens.iconSize),
                            scale = ImageScale.INSIDE,
                            alternateImage = mark.alternateImage?.httpURI?.value?.let { ImageSource.Url(it) },
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
                    ) {
                        data.title?.stylizedText?.let { title ->
                            StyledHeading(
                                Modifier
                                    .testTag("ProductReviewSummaryTitle")
                                    .semantics {
                                        contentDescription = title.accessibility ?: title.text
                                    },
                                title.toHeadingData(),
                            )
                        }
                        // Picks the first subtext whose subtext is non-null and stops there. For
                        // [A(subtext=null), B(stylizedText=null), C(stylizedText=set)] it picks B
                        // and shows nothing, even though C has text.
                        data.subtexts?.firstOrNull { it.subtext != null }?.subtext?.stylizedText?.let {
                            EgdsText(
                                it.text,
                                it.toTextStyle(),
                            )
                        }

                        // Same first-match rule: the first subtext with a detail wins, and if that
                        // detail's reviewDetail is null nothing is drawn.
                        data.subtexts?.firstOrNull { it.detail != null }?.detail?.reviewDetail?.let {
                            ReviewDetailContent(
                                detail = it,
                                showHeader = false,
                                showDivider = false,
                                content = content,
                                onAction = onAction,
                            )
                        }
                    }
                }
            }),
            variant = CardVariant.SECONDARY,
            isFullWidth = true,
        ),
    )

    // Same once-per-composition OnLoad rule as in the inline layout.
    LaunchedEffect(Unit) {
        if (trigger == ModuleLevel.OnLoad) {
            data.productId?.let { trackLoad(it, tracking) }
        }
    }
}

/**
 * Every present part of the graphic is drawn in one Box, so an animated mark, a mark and a badge
 * present together overlap, with the badge drawn last on top.
 */
@Composable
private fun ProductReviewSummaryGraphic(
    modifier: Modifier = Modifier,
    graphic: AncillaryRequest.ReviewSummaryGraphicData,
) {
    Box(
        modifier = modifier,
    ) {
        val animatedMark = graphic.animatedMark?.animatedMarkData
        if (animatedMark != null) {
            // The animated mark is always XLARGE, whatever size data the graphic carries.
            val size = dimensionResource(iconSizeDimension(IconSize.XLARGE))
            AnimatedMark(
                animatedMark.animation.httpURI?.value ?: "",
                Modifier
                    .size(size)
                    .semantics { hideFromAccessibility() }
                    .testTag("ReviewSummaryGraphicAnimatedMarkTag"),
                animatedMark.alternateAnimation?.httpURI?.value,
                animatedMark.playback.toAnimationConfig(),
                fallbackImage = ImageSource.Url(animatedMark.fallbackImage.httpURI.value),
                alternateFallbackImage = animatedMark.alternateFallbackImage?.httpURI?.value?.let { ImageSource.Url(it) },
            )
        }

        val mark = graphic.mark
        if (mark != null) {
            // The mark's size token is resolved by name into an icon dimension
            val size = dimensionResource(iconSizeDimension(IconSize.fromValue(mark.size.toString())))
            EgdsImage(
                ImageSource.Url(mark.image?.httpURI?.value ?: ""),
                Modifier
                    .semantics { hideFromAccessibility() }
                    .testTag("ReviewSummaryGraphicMarkTag"),
                imageSize = ImageSize.Fixed(size, size),
                alternateImage = mark.alternateImage?.httpURI?.value?.let { ImageSource.Url(it) },
            )
        }

        // Only the deals badge is read from the badge data.
        val badge = graphic.badge?.dealsBadge
        if (badge != null) {
            ReviewBadge(
                Modifier.testTag("ReviewSummaryGraphicBadgeTag"),
                badge,
            )
        }
    }
}

/**
 * Every tracking path in this file goes through here, so all triggers produce the identical event.
 */
private fun trackLoad(productId: String, tracking: Tracking) {
    tracking.track(TrackingEvent.create("Product Details"), productId)
}

/**
 * Converts subtexts into a clickable list, shows each subtext's disclaimer below it, and opens a
 * disclaimer dialog for link clicks that are not care links.
 */
@Composable
private fun ProductReviewSubtexts(
    subtexts: List<AncillaryRequest.Subtext>,
    content: @Composable() () -> Unit = {},
    onAction: (String) -> Unit = {},
) {
    // Recomputed only when the subtexts list changes, not on every recomposition.
    val subtextList = remember(subtexts) { toReviewSubtextList(subtexts) }
    // Not keyed on subtexts, so an open dialog stays open if the list is replaced.
    var disclaimerExpanded by remember { mutableStateOf(false) }

    val tracking = SharedProviders.current.tracking
    val navigation = currentHostEnvironment().navigation

    // Review details keyed by the id their link action reports
    val details = remember(subtexts) {
        // When two details share an analytics id, toMap keeps the later one: ids [x, x] map x to
        // the second detail.
        subtexts.mapNotNull { subtext ->
            subtext.detail?.reviewDetail?.let {
                it.details.reviewLink.action.link.analytics.analyticsData.id to it
            }
        }.toMap()
    }
    // The dialog always uses this first detail's disclaimer, whichever link was clicked.
    val detail: ReviewDetail? = remember(subtexts) {
        subtexts.firstOrNull { it.detail?.reviewDetail != null }?.detail?.reviewDetail
    }

    ReviewSubtextList(
        subtextList,
        onAction = { action ->
            when (action) {
                is SubtextAction.LinkClicked -> {
                    // A click whose analytics id matches no detail yields null here.
                    val reviewDetail = details[action.link.analytics.analyticsData.id]
                    // Only a "VRBO_CARE_LINK" type goes to openCareLink. A null lookup fails this
                    // check, which is why the non-null assertion below holds, and any other link
                    // opens the dialog.
                    if (reviewDetail?.details?.reviewLink?.type == "VRBO_CARE_LINK") {
                        openCareLink(
                            reviewDetail!!,
                            onAction,
                            tracking,
                            navigation?.navigator,
                            navigation?.router,
                        )
                    } else {
                        disclaimerExpanded = true
                    }
                }
            }
        },
    )

    // Each subtext with disclaimer data adds its own ReviewDisclaimer below the list, in list
    // order.
    for (it in subtexts) {
        val disclaimerData = it.disclaimer?.disclaimerData
        if (disclaimerData != null) {
            ReviewDisclaimer(
                modifier = Modifier.testTag("ProductReviewSummaryReviewDisclaimer"),
                disclaimerData = disclaimerData,
                onAction = onAction,
            )
        }
    }
    if (disclaimerExpanded) {
        // If the first detail has no disclaimer, the dialog opens with an empty title and icon
        // rather than not opening.
        val title = detail?.disclaimer?.text ?: ""
        val icon = detail?.disclaimer?.icon?.icon?.description ?: ""
        // Closing first hides the dialog, then sends the disclaimer's client-side analytics, which
        // is null when the first detail has no disclaimer.
        ReviewDisclaimerDialog(
            title = title,
            content = content,
            icon = icon,
            onClose = {
                disclaimerExpanded = false
                trackAnalytics(tracking, detail?.disclaimer?.analytics?.clientSideAnalytics)
            },
        )
    }
}
