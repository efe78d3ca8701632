/*
 * Renders a vertical list of loyalty reward surfaces from a summary fragment. Each item can show a
 * traveler profile heading, a themed container card and a standalone progress card. More-info
 * triggers inside the cards call back up to the container. The container keeps the chosen info
 * content and its open and close analytics in remembered state, and a LaunchedEffect keyed on the
 * sheet's visibility sends those analytics as the sheet appears and goes away. Card taps send
 * their action analytics and then hand the link's resource value to onClick.
 */
package jalrerio

import analyticsfragments.AnalyticsFragment
import analyticstracking.LoyaltyAnalytics
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

import cards.CardContent
import cards.CardData
import cards.CardStyle
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSMoreInfoTrigger
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.tokens.DesignTokens
import fragments.LoyaltyRewardsInfoFragment
import fragments.RewardProgressCardFragment
import fragments.RewardSurfaceContainerCardFragment
import fragments.TravelerProfileFragment
import graphqltypes.HeadingType
import headings.GraphQLHeading
import icons.drawableIdFromToken
import infosheet.RewardsInfoBottomSheet
import locals.LocalTelemetryProvider
import locals.LocalTrackingProvider
import mappers.rememberSurfaceTheme
import mappers.toCardBackground
import mappers.toIconSize
import mappers.toIconTheme
import mappers.toTextSize
import mappers.toTextTheme
import stampmappers.toStampSize
import stampmappers.toStampTheme
import stamps.Stamp
import summary.LoyaltyRewardsSummaryFragment
import textfragments.HeadingFragment
import theming.DefaultThemeProvider
import theming.ThemeProvider
import typography.EGDSTextStyle
import typography.HeadingStyle
import visibility.trackVisibility

/**
 * Entry point. A null summary or null item list renders an empty column and sends no impression.
 * The info bottom sheet is composed after the column, not inside it.
 */
@Composable
fun LoyaltyRewardsSummaryContainer(
    loyaltySectionData: LoyaltyRewardsSummaryFragment.Summary?,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    showTravelerProfile: Boolean,
) {
    // Read once here so the visibility callback below can capture them.
    val tracking = LocalTrackingProvider.current.tracking
    val telemetryProvider = LocalTelemetryProvider.current

    // Impression analytics of the first item that has one; the surface card's progress card wins over the item's own.
    val impressionAnalytics = loyaltySectionData?.items?.firstNotNullOfOrNull { item ->
        item.rewardSurfaceContainerCard?.progressCard?.rewardProgressCard?.impression?.analytics
            ?: item.rewardProgressCard?.impression?.analytics
    }

    // infoData alone decides whether the sheet is shown. The two links are kept in separate state
    // so they are still there after infoData is cleared, which lets the close analytics fire after
    // dismissal.
    var infoData by remember { mutableStateOf<LoyaltyRewardsInfoFragment?>(null) }
    var primaryLink by remember { mutableStateOf<AnalyticsFragment?>(null) }
    var secondaryLink by remember { mutableStateOf<AnalyticsFragment?>(null) }

    val isInfoVisible = infoData != null
    // All three values are set in one handler, so the next recomposition sees the new links
    // together with the sheet becoming visible.
    val onInfoClick: (LoyaltyRewardsInfoFragment) -> Unit = { data ->
        primaryLink = data.openAnalytics?.analytics
        secondaryLink = data.closeAnalytics?.analytics
        infoData = data
    }
    // Only infoData is cleared here. secondaryLink must stay set so the effect can read it when
    // visibility turns false.
    val onInfoDismiss = { infoData = null }

    // Gets only a Boolean and the two links, so it does not depend on which card opened the sheet.
    BottomSheetAnalyticsEffect(isInfoVisible, primaryLink, secondaryLink)

    Column(
        modifier = modifier
            .testTag("LoyaltyRewardsSummaryContainer")
            .trackVisibility("LoyaltyRewardsSummaryContainer") {
                // Runs from the trackVisibility callback. When no item carries impression
                // analytics, nothing is sent.
                impressionAnalytics?.let { LoyaltyAnalytics.trackEvent(it, tracking, telemetryProvider) }
            },
        verticalArrangement = Arrangement.spacedBy(DesignTokens.containerSpacing),
    ) {
        // Items are rendered in order, and one item can produce up to three children. The traveler
        // profile appears only when showTravelerProfile is true.
        loyaltySectionData?.items?.forEach { surfaceData ->
            if (showTravelerProfile) {
                surfaceData.travelerProfile?.let { travelerProfile ->
                    TravelerProfileSection(travelerProfile)
                }
            }

            // A container card and a progress card can both appear for the same item, container
            // first.
            surfaceData.rewardSurfaceContainerCard?.let { rewardSurfaceContainerCard ->
                RewardSurfaceContainerCard(rewardSurfaceContainerCard, onClick, onInfoClick)
            }

            surfaceData.rewardProgressCard?.let { rewardProgressCard ->
                RewardProgressCard(rewardProgressCard, onClick, onInfoClick)
            }
        }
    }

    // Shown while infoData is non-null. Both the dismiss and close actions clear it through
    // onInfoDismiss.
    LoyaltyRewardsInfoBottomSheet(infoData, onInfoDismiss)
}

@Composable
fun LoyaltyRewardsInfoBottomSheet(
    infoData: LoyaltyRewardsInfoFragment?,
    onDismiss: () -> Unit
) {
    if (infoData != null) {
        RewardsInfoBottomSheet(
            infoData,
            onDismiss = onDismiss,
            onCloseClick = onDismiss
        )
    }
}

@Composable
fun BottomSheetAnalyticsEffect(
    isInfoVisible: Boolean,
    primaryLink: AnalyticsFragment?,
    secondaryLink: AnalyticsFragment?
) {
    val tracking = LocalTrackingProvider.current.tracking
    val telemetryProvider = LocalTelemetryProvider.current

    // Keyed on the Boolean, so it restarts only when visibility flips. At first composition the
    // value is false and secondaryLink is still null, so nothing is sent. For example, opening the
    // sheet turns the value true and sends primaryLink; dismissing turns it false and sends the
    // named close event with the close payload.
    LaunchedEffect(isInfoVisible) {
        if (isInfoVisible) {
            primaryLink?.let { LoyaltyAnalytics.trackEvent(it, tracking, telemetryProvider) }
        } else {
            secondaryLink?.let { analytics ->
                LoyaltyAnalytics.trackNamedEvent(
                    analytics.event,
                    tracking,
                    telemetryProvider,
                    "loyalty_rewards_info.closed",
                    analytics.payload
                )
            }
        }
    }
}

@Composable
fun TravelerProfileSection(
    composeData: TravelerProfileFragment
) {
    // Shows the heading followed by an optional plain subheading.
    Column(
        modifier = Modifier.testTag("TravelerProfileSection")
    ) {
        // A missing heading becomes an empty H4 heading rather than skipping the heading.
        GraphQLHeading(
            data = HeadingFragment(composeData.heading ?: "", HeadingType.H4, null)
        )

        composeData.subheading?.let { text ->
            EGDSText(text, EGDSTextStyle.Plain())
        }
    }
}

@Composable
fun RewardSurfaceContainerCard(
    data: RewardSurfaceContainerCardFragment,
    onLinkClick: (String) -> Unit,
    onInfoClick: (LoyaltyRewardsInfoFragment) -> Unit
) {
    val isDarkTheme = isSystemInDarkTheme()

    // Picks the dark or light theme from the fragment to match the system setting. A null at any
    // step yields a null theme, which is passed on to rememberSurfaceTheme.
    val surfaceTheme = remember(isDarkTheme) {
        if (isDarkTheme) {
            data.themeData?.themes?.dark?.themeValue?.theme
        } else {
            data.themeData?.themes?.light?.themeValue?.theme
        }
    }

    // The surface theme applies to everything inside the card, including the nested progress card.
    // That progress card opens its own DefaultThemeProvider.
    ThemeProvider(rememberSurfaceTheme(surfaceTheme)) {
        EGDSCard(
            CardData(
                CardContent(false) {
                    Column {
                        // The nested progress card sits above the contents and gets the same link
                        // and info callbacks.
                        data.progressCard?.let { progressCard ->
                            RewardProgressCard(progressCard.rewardProgressCard, onLinkClick, onInfoClick)
                        }
                        RewardSurfaceContainerContents(data.contents, onInfoClick)
                    }
                },
                toCardBackground(data.background)
            ),
            Modifier.testTag("RewardSurfaceContainerCard")
        )
    }
}

@Composable
fun ColumnScope.RewardSurfaceContainerContents(
    data: List<RewardSurfaceContainerCardFragment.Content>,
    onInfoClick: (LoyaltyRewardsInfoFragment) -> Unit
) {
    val tracking = LocalTrackingProvider.current.tracking
    val telemetryProvider = LocalTelemetryProvider.current

    // Each content entry can render a more-info trigger followed by styled text, in that order.
    // Entries with neither render nothing.
    data.forEach { content ->
        content.moreInfoTrigger?.let { info ->
            EGDSMoreInfoTrigger(
                Modifier
                    .padding(DesignTokens.contentSpacing)
                    .testTag("RewardSurfaceContainerMoreInfoTrigger")
                    .clearAndSetSemantics {
                        // Replaces any semantics from the trigger's children. A null accessibility
                        // label becomes an empty description.
                        contentDescription = info.accessibility ?: ""
                    },
                info.text
            ) {
                // Analytics are sent before the sheet content is passed up, so the sheet's own
                // open analytics follow this tap event.
                info.action?.analytics?.let { LoyaltyAnalytics.trackEvent(it, tracking, telemetryProvider) }
                onInfoClick(info.sheet.content)
            }
        }

        content.text?.let { styledText ->
            EGDSText(
                styledText.text,
                EGDSTextStyle.Themed(toTextTheme(styledText.theme), toTextSize(styledText.size)),
                Modifier
                    .padding(DesignTokens.contentSpacing)
                    .focusable()
            )
        }
    }
}

@Composable
fun RewardProgressCard(
    composeData: RewardProgressCardFragment,
    onLinkClick: (String) -> Unit,
    onInfoClick: (LoyaltyRewardsInfoFragment) -> Unit
) {
    val tracking = LocalTrackingProvider.current.tracking
    val telemetryProvider = LocalTelemetryProvider.current

    // The icon is looked up only when a token exists; the token is resolved to a drawable with the
    // "icon__" prefix.
    val icon = composeData.icon?.icon
    val iconToken = icon?.token
    val iconResId = if (iconToken == null) null else drawableIdFromToken(iconToken, "icon__")

    DefaultThemeProvider {
        EGDSCard(
            CardData(
                CardContent(false) {
                    // The content column takes the remaining width through weight(1f), so the icon
                    // sits at the row's end, centred vertically.
                    Row(
                        modifier = Modifier.padding(DesignTokens.containerSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing)
                        ) {
                            RewardProgressCardContent(composeData.contents, onInfoClick)
                        }

                        // The non-null assertion on icon holds because iconResId is only non-null
                        // when icon and its token were non-null.
                        if (iconResId != null) {
                            Icon(
                                painterResource(iconResId),
                                toIconSize(icon!!.size),
                                Modifier.testTag("RewardProgressCardIcon"),
                                icon.description,
                                toIconTheme(icon.theme)
                            )
                        }
                    }
                },
                style = CardStyle.DEFAULT
            ),
            Modifier.testTag("RewardProgressCard")
        ) {
            // Card tap handler. Action analytics are sent first, then the link's resource value
            // goes to onLinkClick. Without a cardLink, only the analytics are sent.
            composeData.action?.analytics?.let { LoyaltyAnalytics.trackEvent(it, tracking, telemetryProvider) }
            composeData.cardLink?.let { link ->
                onLinkClick(link.action.resource.value)
            }
        }
    }
}

@Composable
fun ColumnScope.RewardProgressCardContent(
    contents: List<RewardProgressCardFragment.Content>,
    onInfoClick: (LoyaltyRewardsInfoFragment) -> Unit
) {
    val tracking = LocalTrackingProvider.current.tracking
    val telemetryProvider = LocalTelemetryProvider.current

    // Each content entry renders heading, stamp row, more-info trigger and text in that order,
    // skipping any null part.
    contents.forEach { content ->
        content.heading?.let { heading ->
            EGDSHeading(heading.text, HeadingStyle.ContentHeading, isHeading = true)
        }

        // The stamp row places an optional graphic stamp before the stamp heading. The heading is
        // shown even when the graphic is missing.
        content.stamp?.let { stampRow ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.stampSpacing)
            ) {
                // A missing stamp text is shown as an empty string.
                stampRow.graphic?.stamp?.let { stamp ->
                    Stamp(
                        toStampTheme(stamp.theme),
                        toStampSize(stamp.size),
                        modifier = Modifier.testTag("LoyaltyStamp"),
                        text = stamp.text ?: ""
                    )
                }
                EGDSHeading(stampRow.text, HeadingStyle.StampHeading, isHeading = true)
            }
        }

        content.moreInfoTrigger?.let { info ->
            EGDSMoreInfoTrigger(
                Modifier.testTag("RewardProgressCardMoreInfoTrigger"),
                info.text
            ) {
                // Same order as the container contents: tap analytics first, then the sheet
                // content goes to onInfoClick.
                info.action?.analytics?.let { LoyaltyAnalytics.trackEvent(it, tracking, telemetryProvider) }
                onInfoClick(info.sheet.content)
            }
        }

        // Unlike the container's text, no padding is added here, because the parent column already
        // spaces its children.
        content.text?.let { styledText ->
            EGDSText(
                styledText.text,
                EGDSTextStyle.Themed(toTextTheme(styledText.theme), toTextSize(styledText.size)),
                Modifier.focusable()
            )
        }
    }
}
