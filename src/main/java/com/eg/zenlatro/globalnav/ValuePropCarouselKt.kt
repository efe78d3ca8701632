/*
 * Renders a value-proposition banner from the result of the DalleRio query. DalleRioComponent
 * reads the query state and, on success, passes the payload to ValuePropCarouselComponent. That
 * composable picks colors from the system dark-mode setting, draws a heading with an info icon
 * through DisclosureTextAndIcon, then lays out a horizontal carousel. Each carousel slot becomes
 * either a banner card, which carries its own disclosure heading, or a plain promotion card. The
 * Tracking instance from LocalTrackingProvider is passed down so icon clicks, sheet closes, link
 * opens and card impressions are all reported. Each DisclosureTextAndIcon holds its own sheet-open
 * flag, and each card holds its measured size for visibility tracking.
 */
package com.eg.zenlatro.globalnav

import app.content.EventType2 as EventType
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import bannerfragments.DisclosureFragment
import bannerfragments.ValuePropBannerCardFragment
import bannerquery.DalleRioQuery
import buttons.ButtonSize
import buttons.ButtonType
import cardconfig.CardConfig
import cardconfig.CardContent
import cardconfig.CardPadding
import cardfragments.PromotionTextFragment
import carouselcomponent.EGDSCarousel
import carouselconfig.CarouselPadding
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSCardContainer
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R as TokensR
import app.providers.LocalTrackingProvider
import app.graphql.Response2 as DataResult
import iconresources.resolve
import iconresources.resolveWithPrefix
import iconsizes.fromSize
import linkconfig.LinkSize
import linkconfig.LinkType
import sheetcomponent.EGDSSheet
import sheetconfig.SheetSize
import sheetconfig.SheetType
import textconfig.TextType
import textconfig.TextWeight
import themeconfig.EGDSTheme
import themeconfig.ProvideTheme
import themeconfig.darkTheme
import themeconfig.lightTheme
import timber.log.Timber
import tracking.Tracking
import trackingutils.track
import visibility.ComponentSize
import visibility.trackVisibility
import webview.WebViewDialog

/**
 * Referrer id reported when the disclosure sheet is closed and the sheet data carries no close
 * analytics.
 */
private const val DISCLOSURE_CLOSE_REFERRER = "App.DalleRio.Close.Clicked"

/**
 * Link name paired with DISCLOSURE_CLOSE_REFERRER for the same missing-analytics case.
 */
private const val DISCLOSURE_CLOSE_LINK = "DalleRioDisclosureClose"

/**
 * Link name reported when the info icon opens the sheet and the disclosure has no analytics of its
 * own.
 */
private const val DISCLOSURE_OPEN_LINK = "DalleRioDisclosureOpen"

/**
 * Referrer id paired with DISCLOSURE_OPEN_LINK for info-icon clicks that lack server analytics.
 */
private const val DISCLOSURE_INFO_REFERRER = "App.DalleRio.InformationButton.Clicked"

/**
 * Test tag on the outer banner container.
 */
private const val BANNER_CARD_TAG = "VPBannerCard"

/**
 * Test tag shared by both kinds of carousel card, so tests find either kind under one tag.
 */
private const val CARD_CONTENT_TAG = "VPCardContent"

/**
 * Entry point that turns the query State into UI. Reading state.value inside composition
 * subscribes this composable, so it recomposes whenever the result changes.
 */
@Composable
fun DalleRioComponent(
    state: State<DataResult<DalleRioQuery.Data>>,
    modifier: Modifier = Modifier,
) {
    // Only Success draws anything. Loading leaves the slot empty, and Error logs the payload
    // without showing any UI.
    when (val result = state.value) {
        is DataResult.Success -> {
            ValuePropCarouselComponent(modifier, result.data.dalleRio)
        }
        is DataResult.Loading -> {}
        is DataResult.Error -> {
            // Any partial data attached to the error is logged under the tag DalleRioComponent.
            Timber.tag("DalleRioComponent")
                .e("Error state %s", result.data?.dalleRio)
        }
    }
}

/**
 * Builds the banner: a themed card container whose column holds the disclosure heading on top and
 * the carousel of value-prop items below.
 */
@Composable
private fun ValuePropCarouselComponent(
    modifier: Modifier = Modifier,
    banner: DalleRioQuery.DalleRio?,
) {
    // A null banner draws nothing, so a Success result with an empty dalleRio field is silent.
    if (banner == null) return
    // requireNotNull throws IllegalArgumentException when no tracking provider is present in the
    // composition.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking
    val bannerFragment = banner.dalleRioFragment
    val items = bannerFragment.carousel.carouselFragment.items
    val heading = bannerFragment.heading.headingContent.text
    val disclosure = bannerFragment.disclosure?.disclosureFragment
    // Colors follow isSystemInDarkTheme rather than an app-level setting. The sheet background
    // runs the other way from the banner: in dark mode it uses the plain surfaceSheet, and in
    // light mode the Inverse one.
    val textColor = if (isSystemInDarkTheme()) ColorTokens.textInverse else ColorTokens.textDefault
    val backgroundColor =
        if (isSystemInDarkTheme()) ColorTokens.Inverse.surfaceBanner else ColorTokens.surfaceBanner
    val sheetBackgroundColor =
        if (isSystemInDarkTheme()) ColorTokens.surfaceSheet else ColorTokens.Inverse.surfaceSheet
    // The chosen theme is provided to everything below it, including the carousel cards.
    val theme = if (isSystemInDarkTheme()) darkTheme() else lightTheme()

    ProvideTheme(theme) {
        EGDSCardContainer(
            false,
            modifier
                .padding(top = DesignTokens.spacingLarge)
                .fillMaxWidth()
                .semantics { contentDescription = heading }
                .testTag(BANNER_CARD_TAG),
            padding = CardPadding.DEFAULT,
        ) {
            // The banner background color is applied to this column rather than to the container.
            Column(
                modifier = modifier
                    .background(backgroundColor)
                    .testTag("VPBannerCardColumn"),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // showDivider = true gives the top heading the larger, Black-weight text style and
                // start/top padding, unlike the headings inside cards.
                DisclosureTextAndIcon(
                    disclosure = disclosure,
                    textColor = textColor,
                    sheetBackgroundColor = sheetBackgroundColor,
                    headingValueProp = heading,
                    tracking = tracking,
                    modifier = modifier,
                    showDivider = true,
                )
                // The scroll state is remembered here so the carousel keeps its position across
                // recompositions of this column.
                val scrollState = rememberScrollState()
                // The carousel asks for items.size slots and calls the lambda with each index from
                // 0 up to size minus one.
                EGDSCarousel(
                    items.size,
                    scrollState,
                    Modifier
                        .padding(top = DesignTokens.spacingMedium, bottom = DesignTokens.spacingLarge)
                        .fillMaxSize()
                        .testTag("VPCarousel"),
                    contentPadding = CarouselPadding(
                        DesignTokens.spacingMedium,
                        DesignTokens.spacingMedium,
                        DesignTokens.spacingMedium,
                    ),
                ) { index ->
                    val bannerCard = items[index].valuePropBannerCard
                    // A banner card wins over a promotion card for the same item. An item with
                    // neither still takes a slot but draws nothing. For example, items [banner,
                    // promo, empty] give three slots with the third left blank.
                    if (bannerCard != null) {
                        ValuePropBannerCardItem(bannerCard, tracking, modifier)
                    } else {
                        val promotionText = items[index].promotionCard?.content?.promotionTextFragment
                        if (promotionText != null) {
                            ValuePropCarouselCardItem(promotionText, tracking, modifier)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a heading with a trailing info icon. Tapping the icon opens a centered sheet that lists
 * the disclosure body, where each item is either a sub-heading with a link that opens a web view,
 * or a sub-heading with text, followed by a close button. Opening and closing the sheet each send
 * a click event, using server analytics when present and the file's constants otherwise.
 */
@Composable
fun DisclosureTextAndIcon(
    disclosure: DisclosureFragment?,
    textColor: Color,
    sheetBackgroundColor: Color,
    headingValueProp: String,
    tracking: Tracking,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
) {
    // The open flag lives in remember, so it survives recomposition but resets when this
    // composable leaves the composition or the activity is recreated.
    var isCentralSheetOpen by remember { mutableStateOf(false) }
    // Stays false and is passed to EGDSSheet as its expanded argument.
    val isSheetExpanded by remember { mutableStateOf(false) }
    val disclosureSheet = disclosure?.content?.disclosureSheetFragment
    val sheetBody = disclosureSheet?.body
    // onClose is shared by the close button and the sheet's own dismiss callback, so both paths
    // clear the flag and send the same close event.
    val onClose: () -> Unit = {
        isCentralSheetOpen = false
        val analytics = disclosureSheet?.closeAnalytics?.clientSideAnalytics
        tracking.trackEvent(
            analytics?.referrerId ?: DISCLOSURE_CLOSE_REFERRER,
            analytics?.linkName ?: DISCLOSURE_CLOSE_LINK,
            EventType.CLICK.toString(),
        )
    }
    // The sheet is composed only while the flag is true, and the icon click below is what sets it.
    if (isCentralSheetOpen) {
        val sheetModifier = Modifier
            .background(sheetBackgroundColor)
            .testTag("VPDisclosureCentralSheet")
        EGDSSheet(
            SheetType.Centered(content = {
                Column(
                    modifier = Modifier.testTag("VPDisclosureCentralSheetColumn"),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With fill = false, each weight caps a child's share of the height instead of
                    // forcing it. Here the weights are 0.2 + 1.5 + 0.2 = 1.9, so the scrolling
                    // body can take up to 1.5/1.9, about 79 percent, and the heading and button
                    // stay visible.
                    val headingModifier = modifier
                        .padding(bottom = DesignTokens.spacingMedium)
                        .weight(0.2f, false)
                        .testTag("VPDisclosureHeading")
                    // When any step of the nested heading path is null, a localized fallback
                    // string is shown instead.
                    val heading = disclosureSheet?.heading?.headingFragment?.content?.textFragment?.text
                        ?: stringResource(R.string.disclosureHeadingFallbackText)
                    EGDSText(
                        heading,
                        TextType.Heading(TextWeight.BOLD, align = TextAlign.Center),
                        headingModifier,
                    )
                    Column(
                        modifier = Modifier
                            .weight(1.5f, false)
                            .verticalScroll(rememberScrollState()),
                    ) {
                        // A null or empty item list leaves the scrolling body empty, while the
                        // heading and close button still render.
                        val sheetItems = sheetBody?.disclosureBodyFragment?.items
                        if (!sheetItems.isNullOrEmpty()) {
                            for (item in sheetItems) {
                                // Link takes precedence over textBlock. An item with neither adds
                                // nothing to the sheet.
                                if (item.link != null) {
                                    val subHeadingModifier = modifier
                                        .align(Alignment.Start)
                                        .testTag("VPDisclosureSubHeading")
                                    EGDSText(
                                        item.link?.heading
                                            ?: stringResource(R.string.disclosureSubHeadingFallbackTextForROW),
                                        TextType.Body(TextWeight.MEDIUM),
                                        subHeadingModifier,
                                    )
                                    // The link was checked for null just above, and its resource
                                    // URI decides whether a tap does anything.
                                    val linkAction = item.link!!.action.linkActionFragment
                                    val uri = linkAction.resource.link.uri
                                    // Each link item keeps its own web-view flag, so opening one
                                    // link does not open the others.
                                    var isWebViewOpen by remember { mutableStateOf(false) }
                                    val linkModifier = modifier
                                        .padding(bottom = DesignTokens.spacingSmall)
                                        .semantics {
                                            // The accessibility label is set only when the link
                                            // action provides one.
                                            linkAction.accessibility?.let { contentDescription = it }
                                        }
                                    EGDSLink(
                                        LinkType.Inline(item.link!!.text.toString(), LinkSize.SMALL),
                                        linkModifier,
                                        {
                                            // A tap with no URI is ignored entirely, so no
                                            // analytics event is sent and no web view opens.
                                            if (uri != null) {
                                                tracking.track(linkAction.analytics.clientSideAnalytics)
                                                isWebViewOpen = true
                                            }
                                        },
                                    )
                                    // The dialog is composed for every link but shown only while
                                    // its flag is true. The empty-string URL is never displayed,
                                    // because the flag can only become true when the URI is
                                    // non-null.
                                    WebViewDialog(
                                        isWebViewOpen,
                                        uri?.value ?: "",
                                        { isWebViewOpen = false },
                                    )
                                } else if (item.textBlock != null) {
                                    val subHeadingModifier = modifier
                                        .align(Alignment.Start)
                                        .testTag("VPDisclosureSubHeading")
                                    EGDSText(
                                        item.textBlock?.heading
                                            ?: stringResource(R.string.disclosureSubHeadingFallbackText),
                                        TextType.Body(TextWeight.MEDIUM),
                                        subHeadingModifier,
                                    )
                                    val subTextModifier = modifier
                                        .padding(bottom = DesignTokens.spacingMedium)
                                        .align(Alignment.Start)
                                        .testTag("VPDisclosureSubText")
                                    EGDSText(
                                        item.textBlock?.text ?: stringResource(R.string.disclosureFallbackSubText),
                                        TextType.Body(),
                                        subTextModifier,
                                    )
                                }
                            }
                        }
                    }
                    // The button label is the first label in the close-button fragment, falling
                    // back to the literal "CLOSE" when labels are missing or empty.
                    EGDSButton(
                        ButtonType.Tertiary(ButtonSize.MEDIUM),
                        modifier
                            .align(Alignment.End)
                            .weight(0.2f, false)
                            .testTag("VPDisclosureCloseButton"),
                        text = disclosureSheet?.closeButton?.buttonFragment?.labels?.getOrNull(0)?.text ?: "CLOSE",
                        onClick = onClose,
                    )
                }
            }),
            sheetModifier,
            isSheetExpanded,
            SheetSize.SMALL,
            onClose,
        )
    }

    // Only the top-level heading (showDivider = true) gets large start and top padding; the
    // headings inside cards use the caller's modifier unchanged.
    val rowModifier = if (showDivider) {
        modifier.padding(start = DesignTokens.spacingLarge, top = DesignTokens.spacingLarge)
    } else {
        modifier
    }

    Box(modifier = rowModifier.testTag("VPBannerHeading")) {
        // The defaults give the small, ExtraLight card style, and showDivider switches to the
        // larger, Black-weight banner style. These explicit values override the weight and size in
        // textStyle.
        var fontWeight = FontWeight.ExtraLight
        var fontSize = 14.sp
        var lineHeight = 18.sp
        if (showDivider) {
            fontWeight = FontWeight.Black
            fontSize = 16.sp
            lineHeight = 20.sp
        }
        // The inline-content id appended here must match the key in the inlineContent map below,
        // or the icon placeholder stays empty.
        val headingText = buildAnnotatedString {
            append(headingValueProp)
            appendInlineContent("VPDisclosureIcon")
        }
        val textStyle = EGDSTheme.typography.body
        // Text wraps inside a fixed width made from the sum of three design tokens, not the full
        // available width.
        Text(
            text = headingText,
            modifier = Modifier
                .width(DesignTokens.sizingLarge + DesignTokens.sizingMedium + DesignTokens.borderWidthMedium)
                .semantics { contentDescription = headingValueProp }
                .testTag("VPBannerHeadingText"),
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight,
            softWrap = true,
            inlineContent = mapOf(
                "VPDisclosureIcon" to InlineTextContent(
                    Placeholder(
                        width = EGDSTheme.typography.body.fontSize,
                        height = EGDSTheme.typography.body.fontSize,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom,
                    )
                ) {
                    // The icon token is resolved with icon__info_outline as the fallback drawable.
                    // With no token, resId is null, no icon is drawn, and the sheet cannot be
                    // opened from this heading.
                    val icon = disclosure?.infoIcon?.icon
                    val resId = icon?.token?.let {
                        resolve(it, null, TokensR.drawable.icon__info_outline)
                    }
                    if (resId != null) {
                        EGDSIcon(
                            resId,
                            fromSize(icon?.size),
                            modifier
                                .padding(start = DesignTokens.spacingSmall)
                                .clickable {
                                    // Setting the flag composes the sheet on the next
                                    // recomposition, and the open event is sent in the same click.
                                    isCentralSheetOpen = true
                                    val analytics = disclosure?.analytics?.clientSideAnalytics
                                    tracking.trackEvent(
                                        analytics?.referrerId ?: DISCLOSURE_INFO_REFERRER,
                                        analytics?.linkName ?: DISCLOSURE_OPEN_LINK,
                                        EventType.CLICK.toString(),
                                    )
                                }
                                .testTag("VPDisclosureIcon"),
                            icon?.description,
                            textColor,
                        )
                    }
                }
            ),
            style = textStyle,
        )
    }
}

/**
 * Draws a carousel card with an optional leading icon and a disclosure heading. The card reports
 * one impression when it becomes visible.
 */
@Composable
private fun ValuePropBannerCardItem(
    bannerCard: ValuePropBannerCardFragment,
    tracking: Tracking,
    modifier: Modifier = Modifier,
) {
    // promotionText may be null here. The heading then shows an empty string, and the visibility
    // key becomes "0".
    val promotionText = bannerCard.card.promotionTextFragment
    val icon = promotionText?.graphic?.iconContainer?.icon
    val iconColor: Color
    val backgroundColor: Color
    val borderWidth: Dp
    val borderColor: Color
    val sheetBackgroundColor: Color
    // All five style values are chosen together, so dark mode gets a thicker inverse border while
    // light mode uses a thin light-gray one.
    if (isSystemInDarkTheme()) {
        iconColor = ColorTokens.textInverse
        backgroundColor = ColorTokens.Inverse.surfaceCard
        borderWidth = DesignTokens.borderWidthMedium
        borderColor = ColorTokens.Inverse.borderCard
        sheetBackgroundColor = ColorTokens.surfaceSheet
    } else {
        iconColor = ColorTokens.textDefault
        backgroundColor = ColorTokens.surfaceCard
        borderWidth = DesignTokens.borderWidthSmall
        borderColor = Color.LightGray
        sheetBackgroundColor = ColorTokens.Inverse.surfaceSheet
    }
    // The measured size starts at 0×0. Writing it in onGloballyPositioned triggers a
    // recomposition, which hands trackVisibility the real dimensions.
    var cardWidth by remember { mutableIntStateOf(0) }
    var cardHeight by remember { mutableIntStateOf(0) }

    EGDSCard(
        CardConfig(
            CardContent(false, content = {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .padding(horizontal = DesignTokens.spacingLarge, vertical = DesignTokens.spacingMedium)
                        .testTag("VPCardContentRow"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Icon tokens are looked up with the "icon__" prefix. If a token does not
                    // resolve, resource id 0 is passed on.
                    if (icon != null) {
                        EGDSIcon(
                            resolveWithPrefix(icon.token, "icon__") ?: 0,
                            fromSize(icon.size),
                            modifier
                                .padding(end = DesignTokens.spacingMedium)
                                .width(DesignTokens.iconSize)
                                .height(DesignTokens.iconSize)
                                .testTag("VPCardContentIcons"),
                            icon.description,
                            iconColor,
                        )
                    }
                    // No showDivider is passed, so the card heading uses the smaller ExtraLight
                    // style with no extra padding. Each card holds its own sheet-open flag.
                    DisclosureTextAndIcon(
                        disclosure = bannerCard.disclosure?.disclosureFragment,
                        textColor = iconColor,
                        sheetBackgroundColor = sheetBackgroundColor,
                        headingValueProp = promotionText?.text ?: "",
                        tracking = tracking,
                    )
                }
            }),
            padding = CardPadding.NONE,
        ),
        modifier
            .onGloballyPositioned { coordinates ->
                cardWidth = coordinates.size.width
                // The height is read into ComponentSize during the next composition.
                cardHeight = coordinates.size.height
            }
            .trackVisibility(
                (promotionText?.hashCode() ?: 0).toString(),
                ComponentSize(cardHeight, cardWidth),
                trackOnce = true,
                onVisible = {
                    val analytics = promotionText?.impressionAnalytics?.clientSideAnalytics
                    tracking.track(
                        ClientSideAnalytics(
                            analytics?.linkName ?: "",
                            analytics?.referrerId ?: "",
                            EventType.IMPRESSION,
                        )
                    )
                },
            )
            .fillMaxHeight()
            .semantics { contentDescription = promotionText?.text ?: "" }
            .border(borderWidth, borderColor, RoundedCornerShape(DesignTokens.cornerRadius))
            .testTag(CARD_CONTENT_TAG),
    )
}

/**
 * Same layout, colors, measurement and impression tracking as ValuePropBannerCardItem, but it
 * shows the promotion text as plain body text with no disclosure icon or sheet.
 */
@Composable
private fun ValuePropCarouselCardItem(
    promotionText: PromotionTextFragment,
    tracking: Tracking,
    modifier: Modifier = Modifier,
) {
    val icon = promotionText.graphic?.iconContainer?.icon
    // Each style value checks dark mode separately, giving the same pairs as the banner card
    // except that no sheet color is needed.
    val iconColor = if (isSystemInDarkTheme()) ColorTokens.textInverse else ColorTokens.textDefault
    val backgroundColor = if (isSystemInDarkTheme()) ColorTokens.Inverse.surfaceCard else ColorTokens.surfaceCard
    val borderWidth = if (isSystemInDarkTheme()) DesignTokens.borderWidthMedium else DesignTokens.borderWidthSmall
    val borderColor = if (isSystemInDarkTheme()) ColorTokens.Inverse.borderCard else Color.LightGray
    var cardWidth by remember { mutableIntStateOf(0) }
    var cardHeight by remember { mutableIntStateOf(0) }

    EGDSCard(
        CardConfig(
            CardContent(false, content = {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .padding(horizontal = DesignTokens.spacingLarge, vertical = DesignTokens.spacingMedium)
                        .testTag("VPCardContentRow"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (icon != null) {
                        EGDSIcon(
                            resolveWithPrefix(icon.token, "icon__") ?: 0,
                            fromSize(icon.size),
                            modifier
                                .padding(end = DesignTokens.spacingMedium)
                                .width(DesignTokens.iconSize)
                                .height(DesignTokens.iconSize)
                                .testTag("VPCardContentIcons"),
                            icon.description,
                            iconColor,
                        )
                    }
                    // The promotion text is non-null here, so no fallback is needed, unlike in the
                    // banner card.
                    EGDSText(
                        promotionText.text,
                        TextType.Body(TextWeight.NORMAL),
                        modifier.testTag("VPCardContentText"),
                    )
                }
            }),
            padding = CardPadding.NONE,
        ),
        modifier
            .onGloballyPositioned { coordinates ->
                cardWidth = coordinates.size.width
                // As in the banner card, this write feeds the ComponentSize read by
                // trackVisibility on the following composition.
                cardHeight = coordinates.size.height
            }
            .trackVisibility(
                promotionText.hashCode().toString(),
                ComponentSize(cardHeight, cardWidth),
                trackOnce = true,
                onVisible = {
                    val analytics = promotionText.impressionAnalytics?.clientSideAnalytics
                    tracking.track(
                        ClientSideAnalytics(
                            analytics?.linkName ?: "",
                            analytics?.referrerId ?: "",
                            EventType.IMPRESSION,
                        )
                    )
                },
            )
            .fillMaxHeight()
            .semantics { contentDescription = promotionText.text }
            .border(borderWidth, borderColor, RoundedCornerShape(DesignTokens.cornerRadius))
            .testTag(CARD_CONTENT_TAG),
    )
}
