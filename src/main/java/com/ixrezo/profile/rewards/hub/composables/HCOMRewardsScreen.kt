/*
 * Builds a rewards hub screen in which every section is a server-driven RewardsSection, reached
 * through MojoSection with a shared provider, an index and a section name. HCOMRewardsScreen picks
 * highlight and standard module levels from the system dark-theme flag. It gives the highlight
 * level to the heading area and the standard level to the tier-progression and FAQ cards, and it
 * places the info banner in the Scaffold's bottom bar. Sections shown inside cards go through
 * ContentWrapper, which builds a borderless, enabled CollectionCard. The isExpanded flag chooses
 * both the banner layout and how the FAQ card overlaps the section above it.
 */
package com.ixrezo.profile.rewards.hub.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import card.Border
import card.CardContent
import card.CardProps
import card.CardVariant
import com.ixrezo.bookings.loyalty.LoyaltyMojoProxyProvider
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.tokens.DesignTokens
import graphql.MojoSectionInput
import mojo.RewardsSection
import navigation.NavigationIconSize
import navigation.NavigationType
import theme.ModuleLevel
import theme.SeatListItem
import theme.highlightDarkModuleLevel
import theme.highlightModuleLevel
import theme.standardDarkModuleLevel
import theme.standardModuleLevel
import app.rewards.tripattach.RewardsHubToolbar

/**
 * Assembles the whole hub. isCompact reaches only the toolbar, while isExpanded chooses the bottom
 * banner's layout and the FAQ card's overlap mode.
 */
@Composable
fun HCOMRewardsScreen(
    loyaltyAdaptiveInterface: LoyaltyMojoProxyProvider,
    onNavigateBack: () -> Unit,
    isCompact: Boolean,
    index: Int,
    isExpanded: Boolean = false
) {
    // Both theme checks read the same system flag, so the body and header levels always switch
    // together.
    val moduleLevel = if (isSystemInDarkTheme()) {
        standardDarkModuleLevel()
    } else {
        standardModuleLevel()
    }

    val headerModuleLevel = if (isSystemInDarkTheme()) {
        highlightDarkModuleLevel()
    } else {
        highlightModuleLevel()
    }
    SeatListItem(headerModuleLevel) {
        // The bottom bar's compact flag is fed from isExpanded, so the banner's layout follows
        // that flag and not the toolbar's isCompact.
        Scaffold(
            bottomBar = {
                BottomSheetContainer(
                    loyaltyAdaptiveInterface = loyaltyAdaptiveInterface,
                    index = index,
                    isCompact = isExpanded
                )
            },
            backgroundColor = headerModuleLevel.backgroundColor
        ) { padding ->
            RewardsHubToolbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding),
                onNavigateBack = onNavigateBack,
                isCompact = isCompact,
                navigationType = NavigationType.Back(NavigationIconSize.SMALL)
            ) {
                // The test tag lets UI tests find the hub's column of sections.
                Column(
                    modifier = Modifier.testTag("RewardsHubComponents"),
                    verticalArrangement = Arrangement.spacedBy(DesignTokens.componentSpacing)
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing)
                    ) {
                        HeadingContainer(loyaltyAdaptiveInterface, headerModuleLevel, index)
                        BalanceWidgetContainer(loyaltyAdaptiveInterface, index)
                        PunchCardContainer(loyaltyAdaptiveInterface, index)
                    }
                    // The outer Column already adds componentSpacing on each side of this spacer,
                    // so the gap above the tier card is three times componentSpacing.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(DesignTokens.componentSpacing)
                    )
                    TierProgressionContainer(loyaltyAdaptiveInterface, moduleLevel, index)
                    FeedbackAndQuestionsContainer(loyaltyAdaptiveInterface, moduleLevel, index, isExpanded)
                }
            }
        }
    }
}

@Composable
fun BalanceWidgetContainer(
    loyaltyMojoProvider: LoyaltyMojoProxyProvider,
    index: Int,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DesignTokens.contentSpacing),
    ) {
        // An empty content lambda is passed on, so the rendered section comes entirely from
        // RewardsSection.
        MojoSection(
            provider = loyaltyMojoProvider,
            sectionName = "balance-widget",
            index = index,
            content = {}
        )
    }
}

@Composable
fun ChangedBanner(
    loyaltyMojoProvider: LoyaltyMojoProxyProvider,
    index: Int,
) {
    // Shows the same "rewards-info-banner" section as the compact banner, but inside a full-width
    // card, with bottom padding and a spacer below it.
    ContentWrapper(
        cardModifier = Modifier.fillMaxWidth().padding(
            bottom = DesignTokens.contentSpacing
        ),
        content = CardContent(
            isFullWidth = true,
            composable = {
                Column {
                    MojoSection(
                        provider = loyaltyMojoProvider,
                        sectionName = "rewards-info-banner", index = index,
                        content = {}
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(DesignTokens.contentSpacing)
                    )
                }
            }
        )
    )
}

@Composable
fun TierProgressionContainer(
    loyaltyMojoProvider: LoyaltyMojoProxyProvider,
    padding: ModuleLevel = standardModuleLevel(),
    index: Int,
) {
    // The parameter named padding is the ModuleLevel handed to SeatListItem, not a spacing value.
    SeatListItem(padding) {
        // Uses the SECONDARY card variant and fillMaxSize, unlike the other cards here, which use
        // the PRIMARY default.
        ContentWrapper(
            cardModifier = Modifier
                .fillMaxSize(),
            content = CardContent(
                isFullWidth = true,
                composable = {
                    Column {
                        MojoSection(
                            modifier = Modifier
                                .padding(DesignTokens.contentSpacing),
                            provider = loyaltyMojoProvider,
                            sectionName = "tier-progression", index = index,
                            content = {}
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(DesignTokens.sectionSpacing)
                        )
                    }
                },
            ),
            variant = CardVariant.SECONDARY,
        )
    }
}

@Composable
fun BottomSheetContainer(
    loyaltyAdaptiveInterface: LoyaltyMojoProxyProvider,
    index: Int,
    isCompact: Boolean = false
) {
    // The compact path shows the banner section bare with compactBannerOffset. The other path
    // wraps it in ChangedBanner's card and moves it by bannerOffset.
    if (isCompact) {
        Box(
            modifier = Modifier.offset(y = DesignTokens.compactBannerOffset)
        ) {
            MojoSection(
                provider = loyaltyAdaptiveInterface,
                sectionName = "rewards-info-banner", index = index
            )
        }
    } else {
        // The dark highlight level is used here whatever the system theme is.
        SeatListItem(highlightDarkModuleLevel()) {
            Box(
                modifier = Modifier.offset(y = DesignTokens.bannerOffset)
            ) {
                ChangedBanner(loyaltyAdaptiveInterface, index)
            }
        }
    }
}

@Composable
fun PunchCardContainer(
    loyaltyMojoProvider: LoyaltyMojoProxyProvider,
    index: Int
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DesignTokens.contentSpacing),
    ) {
        MojoSection(
            provider = loyaltyMojoProvider,
            sectionName = "punchcard",
            index = index,
            content = {}
        )
    }
}

@Composable
fun HeadingContainer(
    loyaltyMojoProvider: LoyaltyMojoProxyProvider,
    headerModuleLevel: ModuleLevel = standardModuleLevel(),
    index: Int,
) {
    SeatListItem(headerModuleLevel) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignTokens.contentSpacing)
        ) {
            MojoSection(
                provider = loyaltyMojoProvider,
                sectionName = "heading", index = index,
                content = {}
            )
        }
    }
}

@Composable
fun FeedbackAndQuestionsContainer(
    loyaltyMojoProvider: LoyaltyMojoProxyProvider,
    faqModuleLevel: ModuleLevel = standardModuleLevel(),
    index: Int,
    isCompact: Boolean = false
) {
    SeatListItem(
        faqModuleLevel
    ) {
        // Both branches pull the card up by overlapSpacing. Only the compact branch also changes
        // the space the card takes in the layout.
        val cardModifier = if (isCompact) {
            val topOverlap = DesignTokens.overlapSpacing
            val bottomOverlap = DesignTokens.sectionSpacing
            // Pulls the card up by topOverlap and shrinks its reported height by both overlaps.
            Modifier.fillMaxWidth()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    val topOffset = -topOverlap.roundToPx()
                    val bottomOffset = -bottomOverlap.roundToPx()
                    // For example, if overlapSpacing rounds to 16 px, sectionSpacing to 24 px and
                    // the card measures 300 px, the reported height is 260. The card is placed at
                    // y = -16, so it draws from -16 to 284, which is 24 px past its reported
                    // bottom. A card shorter than 40 px reports 0 instead of a negative height.
                    layout(placeable.width, (placeable.height + topOffset + bottomOffset).coerceAtLeast(0)) {
                        placeable.place(0, topOffset)
                    }
                }
        } else {
            // offset only moves where the card is drawn. The slot keeps the card's full measured
            // height, so a gap equal to overlapSpacing remains below it.
            Modifier.fillMaxWidth()
                .offset(y = -DesignTokens.overlapSpacing)
        }
        ContentWrapper(
            cardModifier = cardModifier, content = CardContent(
                isFullWidth = true,
                composable = {
                    Column {
                        // This is the only section given a sectionKey; every other section uses
                        // MojoSection's default key.
                        MojoSection(
                            modifier = Modifier.padding(bottom = DesignTokens.contentSpacing),
                            provider = loyaltyMojoProvider,
                            sectionName = "feedback",
                            index = index,
                            sectionKey = "rewards-hub",
                            content = {}
                        )
                        MojoSection(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = DesignTokens.contentSpacing,
                                    vertical = DesignTokens.contentSpacing,
                                ),
                            provider = loyaltyMojoProvider,
                            sectionName = "faq",
                            index = index,
                            content = {}
                        )
                        // The bottom space is bannerOffset when not compact, the same offset
                        // BottomSheetContainer gives the carded banner in that mode.
                        Spacer(modifier = Modifier.fillMaxWidth().height(if (isCompact) DesignTokens.compactBottomSpacing else DesignTokens.bannerOffset))
                    }
                }
            )
        )
    }
}

/**
 * Packs index, sectionKey and sectionName, in that order, into MojoSectionInput for
 * RewardsSection. The caller's modifier goes on a wrapping Box because RewardsSection is given
 * none.
 */
@Composable
private fun MojoSection(
    modifier: Modifier = Modifier,
    provider: LoyaltyMojoProxyProvider,
    sectionName: String,
    index: Int,
    sectionKey: String = "10to1-rewards-hub",
    content: @Composable () -> Unit = {}
) {
    Box(modifier = modifier) {
        RewardsSection(
            miniModuleViewModel = MojoSectionInput(index, sectionKey, sectionName),
            mojoProxyProvider = provider.getLoyaltyMojoProvider(),
            content = content
        )
    }
}

@Composable
private fun ContentWrapper(
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    content: CardContent,
    variant: CardVariant = CardVariant.PRIMARY,
    showSelectedState: Boolean = false,
    showClickedState: Boolean = false
) {
    // Because of cardModifier.then(modifier), cardModifier's elements come first in the chain. No
    // caller in this file passes modifier or the selected and clicked flags, so only cardModifier
    // and the variant vary.
    CollectionCard(
        content = CardProps(
            content = content,
            variant = variant,
            border = Border.NONE,
            showSelectedState = showSelectedState,
            showClickedState = showClickedState,
            isDisabled = false
        ),
        modifier = cardModifier.then(modifier),
    )
}
