/*
 * Renders a single message card from GenericMessageData, showing only the first message text, the
 * heading text and the first link, each of which may be absent. The public composable reads the
 * telemetry and tracking providers from composition locals, chooses the card border and hands
 * everything to the private content composable inside the card's padding. The content reports a
 * presented event when it first appears on screen, and a link tap runs a telemetry log, a tracking
 * event and then the caller's callback, in that order.
 */
package app.messagemodule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.eg.zenlatro.checkout.common.MessageModuleLinkClickEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.SpotlightIcon
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.components.core.composables.TextLink
import com.renvarix.egds.tokens.DesignTokens

import checkout.messaging.analytics.MessageEventType
import analytics.buildEvent
import eventcomponent.buildComponent

import providers.LocalTelemetryProvider
import providers.LocalTrackingProvider
import app.checkout.signal.TelemetryLogger
import visibility.trackVisibility
import types.LineOfBusinessDomain

import card.CardVariant
import card.Border
import spotlight.ProductBadge
import iconmodel.SpotlightIconAttributes
import mappers.toProductBadge
import icons.toIconResource
import typography.TextType
import typography.TextWeight
import links.LinkType
import links.LinkSize
import tracking.Tracking
import messagedata.GenericMessageData

/**
 * When hasBorder is false the card gets Border.NONE. onClick and variant are passed to the card
 * unchanged, so a null onClick or variant reaches it as null.
 */
@Composable
fun GenericMessageComponent(
    data: GenericMessageData,
    modifier: Modifier = Modifier,
    hasBorder: Boolean = true,
    variant: CardVariant? = CardVariant.PRIMARY,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusinessDomain,
    onLinkClicked: (String?) -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    // Only the first message's first text is used, and any later messages, texts or links are
    // ignored. A null at any step of the chain gives null, which later hides that element.
    val text = data.messages?.firstOrNull()?.texts?.firstOrNull()?.text
    val label = data.heading?.texts?.firstOrNull()?.text
    val linkText = data.links?.firstOrNull()?.text
    // This comes from the first link's action, not its text, so it can be null while linkText is
    // set. In that case the link is still drawn, and the callback receives null.
    val linkLink = data.links?.firstOrNull()?.action?.linkData?.value
    // The providers are read here because composition locals can only be read during composition.
    // The click handler runs later, outside composition, so it gets them as arguments.
    val telemetryProvider = LocalTelemetryProvider.current
    val tracking = LocalTrackingProvider.current.tracking
    val collectionCardShouldFill = true
    val collectionCardBorder = if (hasBorder) Border.DEFAULT else Border.NONE
    // The card supplies its inner padding through this lambda, and it becomes the content's
    // modifier.
    CollectionCard(
        collectionCardShouldFill,
        modifier,
        onClick,
        variant,
        collectionCardBorder
    ) { padding ->
        GenericMessageContent(
            text = text,
            label = label,
            linkText = linkText,
            linkLink = linkLink,
            telemetryProvider = telemetryProvider,
            checkoutSessionId = checkoutSessionId,
            lineOfBusinessDomain = lineOfBusinessDomain,
            tracking = tracking,
            onLinkClicked = onLinkClicked,
            data = data,
            modifier = Modifier.padding(padding),
        )
    }
}

@Composable
private fun GenericMessageContent(
    text: String?,
    label: String?,
    linkText: String?,
    linkLink: String?,
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusinessDomain,
    tracking: Tracking,
    onLinkClicked: (String?) -> Unit,
    data: GenericMessageData,
    modifier: Modifier = Modifier
) {
    val baseModifier = modifier
    // The onFirstOnScreen callback is what sends the presented event, so the message is tracked
    // when it is shown, not when it is composed.
    val contentModifier = baseModifier.trackVisibility(
        contentName = "message",
        forceSend = true,
        onFirstOnScreen = {
            trackNotificationPresented(tracking, checkoutSessionId, linkText, lineOfBusinessDomain)
        }
    )
    Row(modifier = contentModifier, verticalAlignment = Alignment.CenterVertically) {
        val icon = data.messageIcon?.icon
        // The icon and its spacer appear only when an icon exists and its token maps to a
        // resource. Without one, the text starts at the row edge with no gap.
        if (icon != null) {
            val iconResource = icon.token.toIconResource()
            if (iconResource != null) {
                SpotlightIcon(
                    SpotlightIconAttributes(
                        iconResource,
                        theme = toProductBadge(icon.spotLight) ?: ProductBadge.INFO
                    ),
                    // Decorative icon, hidden from accessibility services
                    Modifier.testTag("GenericMessageComponentSpotlightIcon").clearAndSetSemantics {}
                )
                Spacer(Modifier.width(DesignTokens.iconSpacing))
            }
        }
        Column {
            // A blank label is treated like null, so neither the text nor its bottom padding is
            // added.
            if (!label.isNullOrBlank()) {
                StyledText(
                    label,
                    TextType.Body(TextWeight.BOLD),
                    Modifier
                        .padding(bottom = DesignTokens.headingSpacing)
                        .semantics { contentDescription = label }
                )
            }
            if (!text.isNullOrBlank()) {
                StyledText(
                    text,
                    TextType.Body(),
                    Modifier.semantics { contentDescription = text }
                )
            }
            // The link shows whenever its text is non-blank, even if it has no link value.
            if (!linkText.isNullOrBlank()) {
                TextLink(
                    LinkType.Standard(linkText, LinkSize.MEDIUM),
                    Modifier
                        .padding(top = DesignTokens.linkSpacing)
                        .testTag("GenericMessageComponentLink"),
                    {
                        handleLinkClick(
                            telemetryProvider,
                            checkoutSessionId,
                            lineOfBusinessDomain,
                            linkLink,
                            linkText,
                            tracking,
                            onLinkClicked
                        )
                    }
                )
            }
        }
    }
}

/**
 * A null linkText is sent as "fallback", so the event always carries a label. The domain's enum
 * name is passed to track alongside the event.
 */
private fun trackNotificationPresented(
    tracking: Tracking,
    checkoutSessionId: String,
    linkText: String?,
    lineOfBusinessDomain: LineOfBusinessDomain
) {
    lineOfBusinessDomain.name.let { bop ->
        tracking.track(buildEvent(
            MessageEventType.NOTIFICATION_PRESENTED,
            checkoutSessionId, linkText ?: "fallback",
            "message_module_reroute",
            lineOfBusinessDomain = lineOfBusinessDomain
        ), bop)
    }
}

/**
 * The telemetry element label prefers the link value, and uses the link text only when that value
 * is null.
 */
private fun handleLinkClick(
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusinessDomain,
    linkLink: String?,
    linkText: String,
    tracking: Tracking,
    onLinkClicked: (String?) -> Unit
) {
    TelemetryLogger.logInfo(telemetryProvider, MessageModuleLinkClickEvent(
        userAction = "message",
        component = buildComponent(),
        checkoutSessionId = checkoutSessionId,
        lineOfBusiness = lineOfBusinessDomain,
        elementLabel = linkLink ?: linkText
    ))
    tracking.track(buildEvent(
        MessageEventType.NOTIFICATION_LINK_SELECTED,
        checkoutSessionId, linkText,
        "message_module_reroute",
        lineOfBusinessDomain = lineOfBusinessDomain
    ), lineOfBusinessDomain.name)
    // The callback runs last, so both the telemetry log and the tracking event are issued before
    // the caller reacts to the tap.
    onLinkClicked(linkLink)
}
