/*
 * Renders a slim loyalty account summary with several pieces: a badge, a rewards label with an
 * optional info icon that opens a pop-up, the rewards amount as a hero heading, a rewards message
 * and, when present, the expiry text of the first expiring reward. AccountSummarySlim picks the
 * layout. With a module level it wraps AccountSummarySlimContent in a borderless full-width card;
 * with none it stacks the same pieces in a column spaced by section and item spacing.
 * RewardsTextAndIcon holds the only local state, a remembered flag that a tap on the icon sets and
 * pop-up dismissal clears. While the flag is true the pop-up is composed and analytics may be
 * sent.
 */
package sylavel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import analyticsdata.DataResult

import badge.LoyaltyBadge

import card.CardAttributes
import card.CardBorder
import card.CardContent

import com.renvarix.egds.components.core.composables.ContainerCard
import com.renvarix.egds.components.core.composables.HeadingContent
import com.renvarix.egds.components.core.composables.SizedIcon
import com.renvarix.egds.components.core.composables.StyledAnnotatedText
import com.renvarix.egds.components.core.composables.StyledHeading
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.tokens.SpacingTokens

import iconsize.toIconSize

import icons.iconResourceId

import loyaltyfragments.LoyaltyRewardsValueSection

import message.RewardsMessage

import modulelevel.ModuleLevel
import modulelevel.ModuleLevelScope
import modulelevel.ProvideModuleLevel

import popup.UniversalPopUpFlagship

import providers.LocalTelemetryProvider

import reporting.LoyaltyAnalytics

import tracking.Tracking

import typography.ComposeFlags
import typography.HeadingSize

/**
 * This displays the "Expiring soon" text below the rewards value, taken from the first expiring reward.
 *
 * @param modifier Modifier for the composable
 * @param text String
 */
@Composable
fun RewardsExpiringSoonText(
    modifier: Modifier = Modifier, text: String
) {
    // The test tag is chained after the caller's modifier, so a caller's own modifiers are applied
    // first and the tag is still added.
    Row(
        modifier = modifier.testTag("rewardsExpiringSoonText")
    ) {
        StyledText(
            text = text,
            style = ComposeFlags.Style(
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Builds one annotated string from two spans: the label at normal baseline, then an 8 sp
 * superscript. With rewardsValue null the second span is empty, so only the label shows, which is
 * how RewardsTextAndIcon calls it.
 */
@Composable
fun RewardsText(rewards: String, rewardsValue: String? = null) {
    StyledAnnotatedText(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(baselineShift = BaselineShift.None)
            ) {
                append(rewards)
            }

            withStyle(
                style = SpanStyle(
                    fontSize = 8.sp,
                    baselineShift = BaselineShift.Superscript,
                )
            ) {
                append(rewardsValue.orEmpty())
            }
        },
        style = ComposeFlags.Style(),
        modifier = Modifier
            .padding(
                end = SpacingTokens.itemSpacing,
            )
            .testTag("rewardsTextRewardsActivity")
    )
}

@Composable
fun RewardsTextAndIcon(
    loyaltyRewardsValue: LoyaltyRewardsValueSection,
    tracking: Tracking,
    onLinkClick: (String) -> Unit = {}
) {
    // Read here during composition because the LaunchedEffect block below is a coroutine, where
    // CompositionLocal values cannot be read.
    val sharedProviders = LocalTelemetryProvider.current
    // remember keeps the flag across recompositions. It starts false, so nothing pop-up related is
    // composed until the icon is clicked.
    var showPopUp by remember { mutableStateOf(false) }
    val tealeafTracking: DataResult? =
        loyaltyRewardsValue.rewardsActivity.loyaltyRewardsActivity.infoIcon?.loyaltyInfoIcon?.analytics?.analyticsData
    if (showPopUp) {

        // Analytics are reported once each time the pop-up opens, and only when the info icon
        // carries analytics data; a missing icon, missing analytics or null data skips the call.
        if (tealeafTracking != null) {
            // Keyed on Unit, the effect starts when this branch enters composition and is
            // cancelled when showPopUp turns false and the branch leaves. Opening the pop-up again
            // starts a new effect.
            LaunchedEffect(Unit) {
                LoyaltyAnalytics.track(tealeafTracking, tracking, sharedProviders)
            }

        }
        // The pop-up content is composed under a null module level rather than whatever level
        // surrounds it.
        ProvideModuleLevel(null) {
            val popUpFlagShip =
                loyaltyRewardsValue.rewardsActivity.loyaltyRewardsActivity.infoIcon?.loyaltyInfoIcon?.popUp?.universalPopUp

            // If the info icon carries no pop-up model, nothing is shown here. showPopUp is reset
            // only through onDismissRequest.
            popUpFlagShip?.let { universalPopupFlagshipModel ->
                UniversalPopUpFlagship(
                    modifier = Modifier.testTag("AccountSummaryLoyaltyUniversalPopUpDialog"),
                    universalPopUpFlagshipModel = universalPopupFlagshipModel,
                    onLinkTextClick = { clickUrl ->
                        onLinkClick(clickUrl)
                    },
                    onDismissRequest = {
                        showPopUp = false
                    },
                    universalPopUpType = UniversalPopUpType.Default
                )
            }
        }
    }
    val rewardsText = loyaltyRewardsValue.rewardsActivity.loyaltyRewardsActivity.text
    val iconToken =
        loyaltyRewardsValue.rewardsActivity.loyaltyRewardsActivity.infoIcon?.loyaltyInfoIcon?.iconInfo?.icon
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RewardsText(rewardsText)

        // The icon appears only when the token exists, iconResourceId resolves it and the result
        // converts to an Int. A null at any step skips the icon, leaving the label alone with no
        // way to set showPopUp. A click sets the flag, which recomposes this function into the
        // pop-up branch above.
        iconToken?.token?.let {
            iconResourceId(it)?.toInt()
                ?.let { id ->
                    painterResource(id)
                }?.let { icon ->
                    SizedIcon(
                        icon = icon,
                        rememberIconSize = toIconSize(iconToken.size),
                        modifier = Modifier
                            .testTag("AccountSummaryRewardsActivityIcon")
                            .clickable { showPopUp = true },
                        contentDescription = iconToken.description
                    )
                }

        }


    }
}

/**
 * Slim account summary. When a module level is given, the content is shown inside a card; otherwise it is laid out
 * directly in a column.
 */
@Composable
fun AccountSummarySlim(
    modifier: Modifier = Modifier,
    badge: LoyaltyBadge,
    loyaltyRewardsValueSection: LoyaltyRewardsValueSection,
    tracking: Tracking,
    level: ModuleLevel?,
    onLinkClick: (String) -> Unit = {},
) {
    // A non-null level takes the card path. The column after the elvis operator is composed when
    // level is null.
    level?.let {
        ModuleLevelScope(
            level = level
        ) {
            // The card has no inner padding and no border; AccountSummarySlimContent supplies its
            // own top and bottom padding instead.
            ContainerCard(
                CardAttributes(
                    content = CardContent(
                        padded = false,
                        content = {
                            AccountSummarySlimContent(
                                modifier = modifier,
                                badge = badge,
                                loyaltyRewardsValueSection = loyaltyRewardsValueSection,
                                tracking = tracking,
                                level = level,
                                onLinkClick = onLinkClick
                            )
                        }
                    ),
                    border = CardBorder.NONE,
                    fullWidth = true
                ),
                Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.sectionSpacing)
                    .testTag("AccountSummarySlimVisibility")
            )
        }

    } ?: Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In this path the inner column's spacedBy arrangement creates the gaps, so no Spacers are
        // needed, unlike the card body.
        AccountSummaryBadge(actionInfo = badge)

        Column(
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Read without using the result
            loyaltyRewardsValueSection.expiringRewards
            RewardsTextAndIcon(loyaltyRewardsValueSection, tracking, onLinkClick)
            RewardsAmount(loyaltyRewardsValueSection)
            RewardsMessage(loyaltyRewardsValueSection.rewardsMessage?.message)

            // Only the first expiring reward is looked at. A null list, an empty list, a missing
            // expiryInfo or an empty expiryText all render nothing. For example, a single reward
            // whose expiryText is "" shows no expiry line.
            loyaltyRewardsValueSection.expiringRewards?.let {
                if (it.size > 0) {
                    val item = it.elementAtOrNull(0)?.expiryInfo
                    val expiryString = item?.expiryText ?: ""
                    if (expiryString.isNotEmpty()) {
                        RewardsExpiringSoonText(
                            text = expiryString
                        )
                    }
                }
            }
        }
    }
}

/**
 * Card body used when a module level exists. It provides that level to its descendants, then lays
 * out the same pieces in the same order as the column path. Gaps come from explicit Spacers:
 * badgeSpacing after the badge and itemSpacing after the label row.
 */
@Composable
fun AccountSummarySlimContent(
    modifier: Modifier,
    badge: LoyaltyBadge,
    loyaltyRewardsValueSection: LoyaltyRewardsValueSection,
    tracking: Tracking,
    level: ModuleLevel,
    onLinkClick: (String) -> Unit = {}
) {
    ProvideModuleLevel(
        level = level
    ) {
        // The caller's modifier lands on this inner column, inside the card. In the column path it
        // is applied to the outer column instead.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    top = SpacingTokens.sectionSpacing,
                    bottom = SpacingTokens.bottomSpacing
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AccountSummaryBadge(actionInfo = badge)
            Spacer(modifier = Modifier.height(SpacingTokens.badgeSpacing))
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Read without using the result
                loyaltyRewardsValueSection.expiringRewards
                RewardsTextAndIcon(loyaltyRewardsValueSection, tracking, onLinkClick)
                Spacer(modifier = Modifier.height(SpacingTokens.itemSpacing))
                RewardsAmount(loyaltyRewardsValueSection)
                RewardsMessage(loyaltyRewardsValueSection.rewardsMessage?.message)

                // Same rule as the column path: the line appears only when the first reward's
                // expiryText is non-empty.
                loyaltyRewardsValueSection.expiringRewards?.let {
                    if (it.size > 0) {
                        val item = it.elementAtOrNull(0)?.expiryInfo
                        val expiryString = item?.expiryText ?: ""
                        if (expiryString.isNotEmpty()) {
                            RewardsExpiringSoonText(
                                text = expiryString
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Shows loyaltyProp.amount as a Hero-size heading, passing isCropped as true to HeadingContent.
 */
@Composable
fun RewardsAmount(
    loyaltyProp: LoyaltyRewardsValueSection
) {
    StyledHeading(
        anonymousImage = HeadingContent(loyaltyProp.amount, isCropped = true),
        hero = HeadingSize.Hero,
        modifier = Modifier.testTag("RewardsAmount")
    )
}
