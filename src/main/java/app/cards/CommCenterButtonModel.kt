/*
 * Turns a CommCenterButton into a button model that picks its visual style and sends impression
 * and interaction analytics. A payments subclass adds a label, a link target, an icon name and a
 * factory that maps that icon name to a contextual event. The base class takes flattened fields;
 * its private constructor unwraps the nested fragment and is reachable only from inside the class,
 * which is how PaymentsButtonModel is built. Every payments field is worked out once, at
 * construction.
 */
package app.cards

import android.content.Context
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics as AnalyticsData
import inbox.CommCenterButton
import inbox.UiLinkAction
import com.eg.calnovan.providers.TelemetryProvider
import composables.toTextModel
import tracking.Tracking
import fragments.InboxButtonLinkModel
import schema.LinkType
import buttons.ButtonType as ButtonStyle
import buttons.TextSize
import actions.ButtonType
import app.card.actions.FenroNixEvent
import app.notification.NotificationInteractionModel
import clickstream.AnalyticsHelper
import analytics.TrackingHelper
import textstyle.TextAlignment

open class CommCenterButtonModel(
        val impressionAnalytics: AnalyticsData?,
        val interactionAnalytics: AnalyticsData?,
        val uiLinkAction: UiLinkAction?,
        val button: CommCenterButton.Button?,
        val isLinkOnly: Boolean,
        val link: InboxButtonLinkModel?
) {
    /**
     * Comes from the link action, not from interactionAnalytics, and is null when the action or
     * its analytics is missing.
     */
    val clickAnalytics = uiLinkAction?.analytics?.clientSideAnalytics

    /**
     * Comparing with true turns a null isLinkOnly into false.
     */
    private constructor(commCenterButton: CommCenterButton): this (
            commCenterButton.impressionAnalytics?.analytics,
            commCenterButton.interactionAnalytics?.analytics,
            commCenterButton.action?.uiLinkAction,
            commCenterButton.button,
            commCenterButton.isLinkOnly == true,
            commCenterButton.link?.inboxButtonLink
    )

    /**
     * The button's GraphQL __typename is matched against the ButtonType values. All three known
     * variants use SMALL text, and a null button or an unknown type falls back to default.
     */
    fun resolveButtonStyle(default: ButtonStyle): ButtonStyle {
        return when (button?.__typename) {
            ButtonType.UISecondaryButton.value -> ButtonStyle.Secondary(TextSize.SMALL)
            ButtonType.UITertiaryButton.value -> ButtonStyle.Tertiary(TextSize.SMALL)
            ButtonType.UIPrimaryButton.value -> ButtonStyle.Primary(TextSize.SMALL)
            else -> default
        }
    }

    fun trackImpression(tracking: Tracking, telemetry: TelemetryProvider) {
        TrackingHelper.track(tracking, telemetry, impressionAnalytics)
    }

    /**
     * Interaction analytics are sent first, then the click is sent only when the link action
     * carried analytics.
     */
    fun trackInteraction(tracking: Tracking, telemetry: TelemetryProvider) {
        TrackingHelper.track(tracking, telemetry, interactionAnalytics)
        clickAnalytics?.let { AnalyticsHelper.trackClick(tracking, it) }
    }

    class PaymentsButtonModel(commCenterButton: CommCenterButton, isPaymentsHandlerEnabled: Boolean): CommCenterButtonModel(commCenterButton) {
        companion object {
            private const val ICON_NAME_UI_HOST_SUPPORT = "hostSupport"
            private const val ICON_NAME_UI_CONFIRM = "confirm"
            private const val ICON_NAME_UI_ASSISTANCE = "assistance"
            private const val ICON_NAME_UI_INSTANT_SUPPORT = "instantSupport"

            // Without an icon name and with the payments handler enabled, the instant support event is used.
            private fun buildView(model: PaymentsButtonModel, isPaymentsHandlerEnabled: Boolean, context: Context): FenroNixEvent.ContextualEvent? = if(model.iconName?.isNotEmpty() != true && isPaymentsHandlerEnabled) {
                val label = model.label
                FenroNixEvent.TurnOffAlertsDeeplink(context, label, model.isExternal)
            } else when (model.iconName) {
                ICON_NAME_UI_INSTANT_SUPPORT -> {
                    val label = model.label
                    FenroNixEvent.TurnOffAlertsDeeplink(context, label, model.isExternal)
                }
                ICON_NAME_UI_HOST_SUPPORT ->{
                    FenroNixEvent.OpenResource(context,model.label)
                }
                ICON_NAME_UI_ASSISTANCE ->{
                    null
                }
                ICON_NAME_UI_CONFIRM ->{
                    null
                }
                else -> {
                    FenroNixEvent.OpenUrl(context, model.label)
                }
            }
        }

        /**
         * Assigned in the init block below. It can read iconName there only because iconName is
         * initialised earlier in the text, so moving init above it would break this.
         */
        val isStarIcon : Boolean
        /** A payment button is drawn only with a link to follow. */
        val isValid: Boolean get() = label.isNotEmpty()
        /**
         * Empty when there is no action or resource, which makes isValid false.
         */
        val label = uiLinkAction?.resource?.value ?: ""
        val isExternal = uiLinkAction?.target == LinkType.EXTERNAL
        /**
         * Takes the first non-null iconId in the order primary, secondary, tertiary, and keeps the
         * text before the first underscore, so "hostSupport_x" becomes "hostSupport" and a name
         * without an underscore stays whole.
         */
        val iconName = button?.let {
            (it.uiPrimaryButton?.iconId ?: it.uiSecondaryButton?.iconId ?: it.uiTertiaryButton?.iconId)?.substringBefore('_')
        }
        val title = commCenterButton.title?.heading?.text
        val imageModel = commCenterButton.title?.heading?.let {
            it.toTextModel(textAlign = TextAlignment.Start)
        }
        /**
         * Waits to build the event until a Context is supplied, and keeps this model and the
         * handler flag from construction.
         */
        val viewFactory: (Context) -> FenroNixEvent.ContextualEvent? = {

            buildView(this, isPaymentsHandlerEnabled, it)
        }

        init {
            // Any substring match counts, so "starFilled" gives true, while a null icon name is
            // checked as empty and gives false.
            this.isStarIcon = (iconName ?: "").contains("star")
        }

        /**
         * The message model pairs this button's label with the given message id.
         */
        fun createMessageModel(messageId: String): NotificationInteractionModel {
            return NotificationInteractionModel(label, messageId)
        }
    }
}
