/*
 * Defines the closed set of events the card actions exchange: reminder actions, read actions, an
 * error retry, and events that carry an Android Context for navigation. Sealed grouping makes a
 * when over ReminderAction or ReadAction exhaustive. Deeplink events fix isExternal at
 * construction, either from the link text or from a factory.
 */
package app.card.actions

import android.content.Context
import permissions.PermissionRequester

sealed interface FenroNixEvent {
    sealed interface ReminderAction: FenroNixEvent
    data object OnDismissPushOptInReminder : ReminderAction
    class RequestPushPermission(val source: PermissionRequester.Source): ReminderAction

    sealed interface ReadAction: FenroNixEvent
    data object OnAllNotificationsRead : ReadAction
    data object OnAllConversationRead : ReadAction
    class UnreadCounts(val unseenNotifications: Int, val unreadConversations: Int) : ReadAction

    data object ErrorTryAgain : FenroNixEvent

    sealed class ContextualEvent(val context: Context): FenroNixEvent
    class OpenUrl(context: Context, val url: String): ContextualEvent(context)
    class OpenUrlInBrowser(context: Context, val url: String, val shouldOpenLinksInBrowser: Boolean = false): ContextualEvent(context)
    class OpenSettings(context: Context): ContextualEvent(context)
    class OpenResource(context: Context, val resource: String): ContextualEvent(context)
    /** A call to action of a message was tapped: the host goes on to what it leads to. */
    class InteractionEvent(context: Context, val payload: String): ContextualEvent(context)
    /**
     * Holds a Context yet extends FenroNixEvent directly, so a branch on ContextualEvent does not
     * match it.
     */
    class ConversationSelected(val context: Context, val conversationId: String) : FenroNixEvent

    sealed class DeeplinkNavigation(context: Context, val deeplink: String, val isExternal: Boolean, ) : ContextualEvent(context)
    class HtmlDeeplink : DeeplinkNavigation {
        constructor(context: Context, deeplink: String) : super(context, deeplink, deeplink.contains("html")) {}
    }

    class TurnOffAlertsDeeplink : DeeplinkNavigation {
        constructor(context: Context, deeplink: String, isExternal: Boolean) : super(context, deeplink, isExternal) {
        }

        companion object FACTORY {
            operator fun invoke(context: Context, deeplink: String): TurnOffAlertsDeeplink {
                return TurnOffAlertsDeeplink(
                    context,
                    "$deeplink&turnoffalerts=true",
                    false,
                )
            }
        }
    }
}
