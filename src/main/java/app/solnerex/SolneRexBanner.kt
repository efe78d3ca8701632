/*
 * Renders a loyalty messaging card banner from a query result and wires its buttons, links and
 * triggers to tracking and to caller callbacks. The state-driven entry point shows skeleton lines
 * while loading and hands a non-null loyalty card from a success to the card-level overload. On
 * error it only reports a performance error event, and only for signed-in users. The card overload
 * lays out an optional mark or icon, the heading and message text, and an action section whose
 * position depends on the available width. The action section emits buttons, links and spannable
 * trigger text, and each click records analytics before forwarding a value to the optional
 * OneKeyMessagingCardAction callbacks.
 */
package app.solnerex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import teldalia.OneKeyMessagingCardAction

import card.Border

import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSMark
import com.renvarix.egds.components.core.composables.EGDSStandardLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens

import egdsbutton.ButtonAttributes
import egdsbutton.ButtonSize
import egdsbutton.ButtonType

import egdsicon.IconSize

import egdslink.LinkSize
import egdslink.LinkStyle

import egdstext.EGDSTextStyle
import egdstext.TextTheme
import egdstext.TextWeight

import eventtracking.Tracking

import fragment.LoyaltyMessagingCard

import instrumentation.ComponentInstrumentation
import instrumentation.PerformanceTrackableSuccess
import instrumentation.PerformanceTrackableSwitchEffect
import instrumentation.RenderingState
import instrumentation.insurtechTriggerAnalytics
import instrumentation.insurtechTriggerFallbackAnalytics
import instrumentation.linkAnalytics
import instrumentation.primaryButtonAnalytics
import instrumentation.tertiaryButtonAnalytics
import instrumentation.trackClick

import ixtedor.IxtedorTrigger

import locals.LocalPerformanceInstrumentation
import locals.LocalTracking

import modifiers.clickableWithReferrer

import teldalia.AncillaryRequest
import teldalia.AndroidSolneRexQuery

import pageidentity.PageIdentity
import pageidentity.toTrackingPayload

import performance.PerformanceErrorEvent
import performance.PerformanceEvent

import resources.resolveIconId

import scope.currentScopeProvider

import services.EGResult

import skeleton.SkeletonLines

import theme.toCardTheme
import theme.toTextTheme

/**
 * Entry point that switches on the query result and wraps every state in a light grey Surface. A
 * success without a loyalty card, or any error, therefore leaves only an empty Surface.
 */
@Composable
fun OneKeyMessagingCardBanner(
    state: State<EGResult<AndroidSolneRexQuery.Data>>,
    modifier: Modifier = Modifier,
    borderType: Border? = Border.NONE,
    messagingCardAction: OneKeyMessagingCardAction? = null,
    pageIdentity: PageIdentity? = null,
    instrumentationResponse: ComponentInstrumentation? = null,
    isSignedIn: Boolean = false
) {
    // The switch effect is composed only when the instrumentation names this exact component and
    // the result has settled. For example, componentName "OneKeyMessagingCardBanner" with a
    // Success or Error passes, while any other name, or a Loading state, skips it.
    if (instrumentationResponse?.componentName == "OneKeyMessagingCardBanner" &&
        state.value !is EGResult.Loading
    ) {
        PerformanceTrackableSwitchEffect(
            state.value,
            instrumentation = instrumentationResponse,
            resultClass = AndroidSolneRexQuery::class
        )
    }

    // The instrumentation and the page name are used only by the Error branch, where the page name
    // becomes the tag of the reported event.
    val performanceTrackable = LocalPerformanceInstrumentation.current
    val performanceTrackingTag = currentScopeProvider().pageInfo.pageName
    val backgroundColor = Color.LightGray

    Surface(
        modifier = modifier,
        color = backgroundColor
    ) {
        when (state.value) {
            is EGResult.Loading -> {
                SkeletonLines(testTag = "skeletonLines")
            }
            is EGResult.Success -> {
                // A null anywhere along data, messagingCard or loyaltyMessagingCard makes the
                // success branch render nothing.
                val loyaltyMessagingCard = state.value.data?.messagingCard?.loyaltyMessagingCard
                if (loyaltyMessagingCard != null) {
                    OneKeyMessagingCardBanner(
                        loyaltyMessagingCard = loyaltyMessagingCard,
                        borderType = borderType,
                        messagingCardAction = messagingCardAction,
                        pageIdentity = pageIdentity,
                        instrumentationResponse = instrumentationResponse,
                        isSignedIn = isSignedIn
                    )
                }
            }
            is EGResult.Error -> {
                // Errors are never shown to the user. They are reported only for signed-in
                // sessions, with the throwable attached, and the banner stays empty either way.
                if (isSignedIn) {
                    val throwable =
                        (state.value as EGResult.Error<AndroidSolneRexQuery.Data>).throwable
                    performanceTrackable.trackEvent(
                        PerformanceErrorEvent(
                            performanceTrackingTag,
                            "oneKeyMessagingCardBanner",
                            throwable = throwable
                        )
                    )
                }
            }
        }
    }
}

/**
 * Card-level overload that builds the banner from an already resolved LoyaltyMessagingCard.
 * Calling it directly is the only way to supply brPageIdentity, since the state overload never
 * forwards it.
 */
@Composable
fun OneKeyMessagingCardBanner(
    loyaltyMessagingCard: LoyaltyMessagingCard,
    modifier: Modifier = Modifier,
    borderType: Border? = Border.NONE,
    messagingCardAction: OneKeyMessagingCardAction? = null,
    pageIdentity: PageIdentity? = null,
    brPageIdentity: AncillaryRequest.Data? = null,
    instrumentationResponse: ComponentInstrumentation? = null,
    isSignedIn: Boolean = false
) {
    // Declared outside BoxWithConstraints and starts false. Only the card click sets it, after
    // which the success instrumentation below stays composed for as long as this composable
    // remains in composition.
    var isVisible by remember { mutableStateOf(false) }

    BoxWithConstraints(modifier = modifier) {
        // Wide layouts place the actions beside the text instead of below it
        val isWideLayout = maxWidth > 575.dp
        // A card without a theme gets the plain card spacing as padding. The same flag, inverted,
        // later drives the inverse styling of the action controls.
        val isThemeless = loyaltyMessagingCard.theme == null
        val bannerPadding = if (isThemeless) {
            DesignTokens.cardSpacing
        } else {
            DesignTokens.themedCardPadding
        }

        val egdsTracking = LocalTracking.current.tracking
        val analytics = loyaltyMessagingCard.cardAnalytics?.analytics
        val analyticsRef = analytics?.referrerId.toString()
        val localPerformanceInstrumentation = LocalPerformanceInstrumentation.current
        val performanceTrackingTag = currentScopeProvider().pageInfo.pageName
        val modifierRef = Modifier.testTag("oneKeyMessagingCardBanner")

        EGDSCard(
            hasNestedContent = true,
            modifier = clickableWithReferrer(modifierRef, analyticsRef) {
                // The click event is sent only when card analytics exist, using the payload
                // derived from pageIdentity. The visibility flag is set regardless, so success
                // instrumentation still fires for cards without analytics.
                if (analytics != null) {
                    egdsTracking.trackEvent(
                        analytics.referrerId,
                        analytics.linkName,
                        analytics.eventType?.rawValue,
                        toTrackingPayload(pageIdentity)
                    )
                }
                isVisible = true
                // Signed-in clicks additionally emit a performance event tagged with the page
                // name.
                if (isSignedIn) {
                    localPerformanceInstrumentation.trackEvent(
                        PerformanceEvent(
                            performanceTrackingTag,
                            "oneKeyMessagingCardBanner"
                        )
                    )
                }
            },
            theme = toCardTheme(loyaltyMessagingCard.theme),
            border = borderType
        ) {
            Row(
                modifier = Modifier.padding(bannerPadding),
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.cardSpacing),
                verticalAlignment = Alignment.Top
            ) {
                // Both the mark token and the icon token are passed on, and LoyaltyIcon prefers
                // the mark. The mark's description doubles as its accessible label.
                val iconToken = loyaltyMessagingCard.graphic?.mark?.token
                val iconName = loyaltyMessagingCard.graphic?.icon?.iconFragment?.token
                val iconDescription = loyaltyMessagingCard.graphic?.icon?.iconFragment?.description
                val linkText = loyaltyMessagingCard.graphic?.mark?.description
                LoyaltyIcon(
                    iconToken = iconToken,
                    iconLabel = iconName,
                    iconDescription = iconDescription,
                    linkLabel = linkText
                )
                Column(
                    modifier = Modifier.weight(1.0f)
                ) {
                    // With a heading, the message becomes the secondary line. Without one, the
                    // message itself is rendered in the heading style under the heading test tag.
                    loyaltyMessagingCard.heading?.let { heading ->
                        LoyaltyCardTextContentSection(
                            heading,
                            "oneKeyMessagingCardHeading",
                            loyaltyMessagingCard.message,
                            "oneKeyMessagingCardSubheading",
                            toTextTheme(loyaltyMessagingCard.theme)
                        )
                    }
                    if (loyaltyMessagingCard.heading == null) {
                        LoyaltyCardTextContentSection(
                            loyaltyMessagingCard.message,
                            "oneKeyMessagingCardHeading",
                            theme = toTextTheme(loyaltyMessagingCard.theme)
                        )
                    }
                    // In narrow layouts the action row is skipped only when there are no actions,
                    // no links and no spannable items. For example, empty actions and null links
                    // with two spannable items still render the row.
                    if (!isWideLayout) {
                        val actions = loyaltyMessagingCard.actions
                        val links = loyaltyMessagingCard.links
                        val isIxtedorCard =
                            !brPageIdentity?.spannableText?.items.isNullOrEmpty()
                        val baseCondition =
                            actions.isNullOrEmpty() && links.isNullOrEmpty()
                        val finalCondition = baseCondition && !isIxtedorCard
                        if (!finalCondition) {
                            Row(
                                modifier = Modifier.padding(top = DesignTokens.cardSpacing),
                                horizontalArrangement = Arrangement.spacedBy(DesignTokens.cardSpacing),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Here !isThemeless fills the isSignedIn parameter of the action
                                // section, so themed cards get inverse tertiary buttons and links.
                                // brPageIdentity arrives there as instrumentationResponse.
                                LoyaltyCardActionSection(
                                    loyaltyMessagingCard,
                                    messagingCardAction,
                                    !isThemeless,
                                    pageIdentity,
                                    brPageIdentity
                                )
                            }
                        }
                    }
                }
                // The wide layout has no emptiness check, so its Row is always composed, even when
                // the section emits nothing.
                if (isWideLayout) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(DesignTokens.cardSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LoyaltyCardActionSection(
                            loyaltyMessagingCard,
                            messagingCardAction,
                            !isThemeless,
                            pageIdentity,
                            brPageIdentity
                        )
                    }
                }
            }
        }
    }

    // Composed only after the first card click, reporting RENDERING_SUCCESS with the caller's
    // instrumentation renamed to this component. A null instrumentationResponse passes null
    // through the safe call.
    if (isVisible) {
        PerformanceTrackableSuccess(
            instrumentationResponse?.copy(componentName = "OneKeyMessagingCardBanner"),
            RenderingState.RENDERING_SUCCESS
        )
    }
}

/**
 * Emits its controls straight into the caller's layout, so their arrangement comes from there. The
 * isSignedIn flag only toggles inverse styling of tertiary buttons and links, and a non-null
 * instrumentationResponse adds the spannable trigger text at the end.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoyaltyCardActionSection(
    messagingCard: LoyaltyMessagingCard,
    messagingCardAction: OneKeyMessagingCardAction?,
    isSignedIn: Boolean = false,
    pageIdentity: PageIdentity? = null,
    instrumentationResponse: AncillaryRequest.Data? = null
) {
    val egdsTracking = LocalTracking.current.tracking
    val actions = messagingCard.actions
    // Each action can yield up to three controls, always in the order primary, tertiary, ixtedor
    // trigger.
    actions?.forEach { action ->
        val primaryButton = action.primaryButton
        primaryButton?.let { button ->
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                EGDSButton(
                    ButtonAttributes(ButtonType.Primary(ButtonSize.SMALL), text = button.label),
                    {
                        // Tracking runs before the callback, and only when the analytics helper
                        // returns a value. The callback then gets the button's link resource,
                        // which is null if the action, link or resource is missing.
                        primaryButtonAnalytics(button)?.let { analytics ->
                            trackClick(analytics, egdsTracking, pageIdentity)
                        }
                        messagingCardAction?.onAction?.invoke(
                            button.action?.link?.resource?.value
                        )
                    },
                    Modifier.testTag("oneKeyMessagingCardButtonPrimary")
                )
            }
        }
        val tertiaryButton = action.tertiaryButton
        // Follows the same flow as the primary button, except that inverse follows the isSignedIn
        // flag.
        tertiaryButton?.let { button ->
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                EGDSButton(
                    ButtonAttributes(
                        ButtonType.Tertiary(ButtonSize.SMALL),
                        text = button.label,
                        inverse = isSignedIn
                    ),
                    {
                        tertiaryButtonAnalytics(button)?.let { analytics ->
                            trackClick(analytics, egdsTracking, pageIdentity)
                        }
                        messagingCardAction?.onAction?.invoke(
                            button.action?.link?.resource?.value
                        )
                    },
                    Modifier.testTag("oneKeyMessagingCardButtonTertiary")
                )
            }
        }
        val ixtedorTrigger = action.ixtedorTrigger
        // A missing label falls back to an empty string, and the link is still composed.
        ixtedorTrigger?.let { trigger ->
            EGDSStandardLink(
                LinkStyle.Inline(trigger.label ?: "", LinkSize.MEDIUM, isSignedIn),
                Modifier.testTag("oneKeyMessagingCardIxtedorTrigger"),
                {
                    // Unlike trackIxtedorTrigger, this path has no fallback analytics. When the
                    // helper returns null no click is recorded, but onAction still runs.
                    insurtechTriggerAnalytics(trigger)?.let { analytics ->
                        trackClick(analytics, egdsTracking, pageIdentity)
                    }
                    // Ixtedor triggers pass their actionId rather than a link resource.
                    messagingCardAction?.onAction?.invoke(trigger.actionId)
                }
            )
        }
    }
    val links = messagingCard.links
    // Links report through onLinkClick rather than onAction. Their analytics are always tracked,
    // because linkAnalytics is passed straight to trackClick.
    links?.forEach { link ->
        EGDSStandardLink(
            LinkStyle.Inline(link.text, LinkSize.MEDIUM, isSignedIn),
            Modifier.testTag("oneKeyMessagingCardLink"),
            {
                trackClick(linkAnalytics(link), egdsTracking, pageIdentity)
                messagingCardAction?.onLinkClick?.invoke(link.action.resource.value)
            }
        )
    }
    // The spannable ixtedor text comes after all actions and links, and only when ancillary data
    // was given.
    if (instrumentationResponse != null) {
        IxtedorExperienceDialogSpannableText(
            instrumentationResponse,
            messagingCardAction,
            isSignedIn,
            pageIdentity,
            egdsTracking
        )
    }
}

/**
 * Draws the heading in the medium-weight heading style. When subHeading is non-null, a secondary
 * line follows, spaced by subheadingSpacing, and a null subHeadingTag becomes an empty test tag.
 */
@Composable
fun LoyaltyCardTextContentSection(
    heading: String,
    headingTestTag: String,
    subHeading: String? = null,
    subHeadingTag: String? = null,
    theme: TextTheme
) {
    EGDSText(
        heading,
        EGDSTextStyle.Heading(TextWeight.MEDIUM, theme),
        Modifier.testTag(headingTestTag)
    )
    subHeading?.let { text ->
        EGDSText(
            text,
            EGDSTextStyle.Secondary(theme = theme),
            Modifier.padding(top = DesignTokens.subheadingSpacing).testTag(subHeadingTag ?: "")
        )
    }
}

/**
 * Draws at most one graphic. A non-null iconToken selects the mark path, and the icon name is then
 * ignored even if the mark token does not resolve, because the else branch is reached only when
 * iconToken is null.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoyaltyIcon(
    iconToken: String?,
    iconLabel: String?,
    iconDescription: String?,
    linkLabel: String?
) {
    if (iconToken != null) {
        val iconKey = resolveIconId(iconToken)
        // An unresolved token draws nothing at all, with no fallback to the icon.
        if (iconKey != null) {
            val iconId = iconKey.toInt()
            // Decorative marks without a description are hidden from accessibility services
            val modifier = if (linkLabel != null && linkLabel.isNotEmpty()) {
                Modifier.size(DesignTokens.iconSize).testTag(iconToken).semantics {
                    role = Role.Image
                }
            } else {
                Modifier.size(DesignTokens.iconSize).testTag(iconToken).semantics {
                    invisibleToUser()
                }
            }
            EGDSMark(iconId, modifier, linkLabel)
        }
    } else if (iconLabel != null) {
        val iconKey = resolveIconId(iconLabel)
        if (iconKey != null) {
            val iconId = iconKey.toInt()
            // The icon follows the same visibility rule as the mark but keys on iconDescription,
            // which is also handed to EGDSIcon, or an empty string when null. The icon is drawn at
            // IconSize.L without the fixed size modifier.
            val modifier = if (iconDescription != null && iconDescription.isNotEmpty()) {
                Modifier.testTag(iconLabel).semantics {
                    role = Role.Image
                }
            } else {
                Modifier.testTag(iconLabel).semantics {
                    invisibleToUser()
                }
            }
            EGDSIcon(iconId, IconSize.L, modifier, iconDescription ?: "")
        }
    }
}

/**
 * Presents the spannable items as one accessible button. clearAndSetSemantics replaces all
 * descendant semantics with the accessibility label and the Button role, so screen readers see a
 * single node.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun IxtedorExperienceDialogSpannableText(
    instrumentationResponse: AncillaryRequest.Data? = null,
    messagingCardAction: OneKeyMessagingCardAction?,
    isSignedIn: Boolean = false,
    pageIdentity: PageIdentity? = null,
    egdsTracking: Tracking
) {
    FlowRow(
        modifier = Modifier
            .testTag("oneKeyMessagingCardSpannableIxtedorTrigger")
            .clearAndSetSemantics {
                contentDescription =
                    instrumentationResponse?.spannableText?.accessibilityLabel.toString()
                role = Role.Button
            }
            .clickable {
                // Activating the whole row fires every trigger in order. For example, three items
                // of which two carry a trigger produce two tracked clicks and two onAction calls.
                instrumentationResponse?.spannableText?.items?.forEach { item ->
                    item.trigger?.ixtedorTrigger?.let { trigger ->
                        trackIxtedorTrigger(trigger, egdsTracking, pageIdentity, messagingCardAction)
                    }
                }
            },
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.inlineSpacing)
    ) {
        // Each item may contribute plain text, a link, both or neither. They are laid out inline
        // and wrap to new lines as width runs out.
        val items = instrumentationResponse?.spannableText?.items
        items?.forEach { item ->
            val termsText = item.text?.plainText?.text
            termsText?.let { text ->
                EGDSText(
                    text,
                    EGDSTextStyle.Body(TextWeight.NORMAL),
                    Modifier
                )
            }
            // The inline link clears its own semantics so it does not appear as a separate node
            // beside the row's combined button. Its click tracks only its own trigger.
            val trigger = item.trigger?.ixtedorTrigger
            trigger?.let { ixtedorTrigger ->
                EGDSStandardLink(
                    LinkStyle.Inline(ixtedorTrigger.label ?: "", LinkSize.SMALL, isSignedIn),
                    Modifier.clearAndSetSemantics {},
                    {
                        trackIxtedorTrigger(
                            ixtedorTrigger,
                            egdsTracking,
                            pageIdentity,
                            messagingCardAction
                        )
                    }
                )
            }
        }
    }
}

/**
 * Records a click for one trigger and then forwards its actionId to onAction. The analytics
 * builder is chosen by whether the trigger carries clickAnalytics, so triggers without them are
 * still tracked through the fallback builder.
 */
fun trackIxtedorTrigger(
    ixtedorTrigger: IxtedorTrigger,
    tracking: Tracking,
    teldaLiaBannerPageIdentity: PageIdentity?,
    oneKeyMessagingCardAction: OneKeyMessagingCardAction?
) {
    if (ixtedorTrigger.clickAnalytics != null) {
        trackClick(insurtechTriggerAnalytics(ixtedorTrigger), tracking, teldaLiaBannerPageIdentity)
    } else {
        trackClick(insurtechTriggerFallbackAnalytics(ixtedorTrigger), tracking, teldaLiaBannerPageIdentity)
    }
    oneKeyMessagingCardAction?.onAction?.invoke(ixtedorTrigger.actionId)
}
