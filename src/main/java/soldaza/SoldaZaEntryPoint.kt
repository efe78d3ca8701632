/*
 * Builds two Compose entry points for the same feature: a full-width banner card and a floating
 * action button. Each one fires an analytics event when it is first shown and another when it is
 * tapped. The taps then go to the caller's onClick. The banner looks like a pill-shaped search
 * field with a round search icon, but neither part reads input or handles clicks. The card's own
 * clickable handles every tap on the banner. The four event payloads are top-level vals, so they
 * are built once when the file's class is initialised. Both presented events then carry the same
 * random session id for the whole process.
 */
package soldaza

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import badge.StandardBadge
import badgestyle.BadgeSize
import badgestyle.BadgeStyle
import badgestyle.BadgeTheme
import button.ButtonIcon
import button.ButtonProps
import button.ButtonStyle
import button.TextSize
import card.Border
import card.CardContent
import card.CardProps
import card.CardVariant
import card.ModuleLevel
import com.eg.zenlatro.renvoNix.R
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.TextContent
import com.renvarix.egds.tokens.DesignTokens
import experiments.ExperimentKey
import icons.IconSize
import impressions.Event2
import impressions.EventPayload
import impressions.EventProperty
import impressions.EventUser
import app.providers.SharedProviders
import theme.AppTheme
import theme.SeatListItem
import typography.TypographyStyle
import visibility.onShown
import java.util.UUID

@Composable
fun SoldaZaBannerEntryPoint(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The tracker is read from a composition local during composition, and the click and
    // impression lambdas below capture it.
    val tracking = SharedProviders.tracking.current.tracking
    // This flag only picks the card variant. It is true in dark theme, despite its name.
    val isSecondary = isSystemInDarkTheme()

    SeatListItem(component = {
        val cardContent = CardContent(
            showDividers = true,
            moduleLevel = ModuleLevel.NONE,
            content = { SoldaZaCardContent() }
        )
        // Dark theme shows the secondary card variant, light theme the highlight one.
        val cardVariant = remember(isSecondary) { if (isSecondary) CardVariant.SECONDARY else CardVariant.HIGHLIGHT }
        val cardProps = CardProps(
            content = cardContent,
            variant = cardVariant,
            border = Border.NONE,
            isClickable = false
        )
        val placeholderText = stringResource(R.string.property_expert_card_placeholder)
        CollectionCard(
            modifier = modifier
                .semantics {
                    g2.b0_2.H0(this, true)
                    role = Role.Button
                    // The placeholder string is read outside this block because stringResource is
                    // composable and cannot run inside a semantics lambda. It becomes the whole
                    // card's accessibility label, read out as a button.
                    contentDescription = placeholderText
                }
                .onShown(
                    impressionName = "SoldaZaBannerImpression",
                    onShown = { tracking.track(bannerPresentedEvent) }
                )
                .fillMaxWidth()
                .testTag("property_expert_banner_test_tag")
                .clickable {
                    // The tapped event is sent before the caller's handler runs, so it is recorded
                    // whatever onClick does next.
                    tracking.track(bannerTappedEvent)
                    onClick()
                },
            props = cardProps,
        )
    })
}

/**
 * The session id comes from UUID.randomUUID() once, at initialisation. Every banner impression
 * sends that same id, and so does every FAB impression in fabPresentedEvent, until the process
 * restarts.
 */
val bannerPresentedEvent = EventPayload(
    event = Event2(
        clickStreamSchema = "soldaZa",
        operation = "soldaZa.propertyDetails.banner.presented",
    ),
    property = EventProperty(
        pageName = "propertyDetails",
        label = "Property Expert Banner Presented"
    ),
    user = EventUser(
        "soldaZa",
        sessionId = UUID.randomUUID().toString(),
    )
)

/**
 * The tapped events use the interactions package types and have no user block, unlike the
 * presented events built from the impressions types.
 */
val bannerTappedEvent = interactions.EventPayload(
    event = interactions.Event2(
        clickStreamSchema = "soldaZa",
        operation = "soldaZa.propertyDetails.banner.tapped",
    ),
    property = interactions.EventProperty(
        pageName = "propertyDetails",
        label = "Property Expert Banner Tapped"
    )
)

/**
 * This is a RowScope extension so it can call weight(1f). In the row at 185, that lets the fake
 * field take all width left after the search icon. RoundedCornerShape(50) is a percentage, so with
 * 50 per cent corners the box renders as a pill at any height.
 */
@Composable
private fun RowScope.SoldaZaBannerTextInput() {
    Box(
        modifier = Modifier.focusable()
            .padding(end = DesignTokens.inputGap)
            .fillMaxWidth()
            .weight(1f)
            .background(
                color = AppTheme.colors.surface,
                shape = RoundedCornerShape(50)
            )
            .border(
                width = DesignTokens.borderWidth,
                color = AppTheme.colors.primary,
                shape = RoundedCornerShape(50)
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // The placeholder is drawn in the primary colour at half alpha so it reads as hint text.
        // There is no editable field behind it.
        Text(
            text = stringResource(R.string.property_expert_card_placeholder),
            modifier = Modifier.padding(
                horizontal = DesignTokens.contentPadding,
                vertical = DesignTokens.contentPadding
            ),
            color = AppTheme.colors.primary.copy(alpha = 0.5f)
        )
    }
}

@Composable
private fun SoldaZaCardContent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Giving the heading weight(1f) lets it fill the row, which pushes the beta badge to the
        // right edge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            EGDSText(
                Modifier.weight(1f).focusable(),
                TextContent(stringResource(R.string.property_expert_card_heading)),
                TypographyStyle.Heading
            )
            StandardBadge(
                BadgeStyle.Standard(BadgeTheme.LoyaltyExtraHigh, BadgeSize.SMALL),
                text = stringResource(R.string.beta_ver)
            )
        }
        // The heading and subheading are made focusable so keyboard and accessibility focus can
        // stop on each text block.
        EGDSText(
            Modifier.focusable(),
            TextContent(stringResource(R.string.property_expert_card_subheading)),
            TypographyStyle.Subheading
        )
        Row(
            modifier = Modifier.padding(top = DesignTokens.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SoldaZaBannerTextInput()
            // This is read here for the same reason as at 90: the string must be resolved in
            // composable scope before the semantics lambda captures it.
            val search = stringResource(R.string.search)
            // The icon button is labelled and given a button role, but it has no click handler.
            // Because of that, a tap on it is taken by the enclosing card's clickable and tracked
            // as a banner tap.
            Box(
                modifier = Modifier.focusable()
                    .background(AppTheme.colors.primary, CircleShape)
                    .padding(DesignTokens.iconPadding)
                    .semantics {
                        contentDescription = search
                        role = Role.Button
                    },
                contentAlignment = Alignment.Center
            ) {
                EGDSIcon(
                    com.renvarix.egds.tokens.R.drawable.icon__search,
                    IconSize.M,
                    tint = AppTheme.colors.onPrimary
                )
            }
        }
    }
}

@Composable
fun SoldaZaFAB(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val tracking = SharedProviders.tracking.current.tracking
    val experimentProvider = SharedProviders.experiment.current

    // The FAB is shown only when the resolved experiment answers true to isVariant1. Any other
    // variant counts as disabled.
    val soldaZaExperimentEnabled = experimentProvider.resolveExperimentAndLog(ExperimentKey.AiSoldaZa.id)
        .isVariant1()

    // When the check is false, nothing is emitted, so neither the impression nor the tap event can
    // fire for the FAB.
    if(soldaZaExperimentEnabled) {
        SeatListItem(component = {
            EGDSButton(
                ButtonProps(
                    style = ButtonStyle.Floating(TextSize.LARGE),
                    icon = ButtonIcon.Resource(com.renvarix.egds.tokens.R.drawable.icon__search),
                    text = stringResource(R.string.property_expert_ask),
                    contentDescription = stringResource(R.string.property_expert_desc)
                ),
                onClick = {
                    tracking.track(fabTappedEvent)
                    onClick()
                },
                modifier = modifier
                    .testTag("property_expert_fab_test_tag")
                    .onShown(
                        impressionName = "SoldaZaFABImpression",
                        onShown = { tracking.track(fabPresentedEvent) }
                    )
            )
        })
    }
}

/**
 * This has the same structure as bannerPresentedEvent except for the operation and label. It draws
 * its own UUID at initialisation, separate from the banner's.
 */
val fabPresentedEvent = EventPayload(
    event = Event2(
        clickStreamSchema = "soldaZa",
        operation = "soldaZa.propertyDetails.fab.presented",
    ),
    property = EventProperty(
        pageName = "propertyDetails",
        label = "Property Expert FAB Presented"
    ),
    user = EventUser(
        "soldaZa",
        sessionId = UUID.randomUUID().toString(),
    )
)

/**
 * Like bannerTappedEvent, this carries no user or session id. It is sent from the button's onClick
 * before the caller's handler.
 */
val fabTappedEvent = interactions.EventPayload(
    event = interactions.Event2(
        clickStreamSchema = "soldaZa",
        operation = "soldaZa.propertyDetails.fab.tapped",
    ),
    property = interactions.EventProperty(
        pageName = "propertyDetails",
        label = "Property Expert FAB Tapped"
    )
)
