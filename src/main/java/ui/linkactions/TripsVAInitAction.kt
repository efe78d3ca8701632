/*
 * Opens a virtual agent entry point, either by navigating to an itinerary or by showing a chat
 * dialog, and may then track it. Both entry points go through handleInitAction, which picks the
 * path from two experiment flags and the action's intent arguments. handleTripsInitAction always
 * logs an impression from the action's analytics, while trackAndHandleInitAction logs only when an
 * event is given. The dialog shows ChatBotMessaging for the action's thread, fed with the intent
 * arguments mapped to ActionArgument pairs.
 */
package ui.linkactions

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.clickstream.Event
import hj2.DialogHelper
import hj2.DialogParams
import hu3.ActionEvent
import l14.ExperimentProvider
import l14.Tracking
import pc.w0_2
import pj2.ExperimentKey
import qg.SelectPlanEvent
import sj2.AnalyticsHelper
import app.chatbot.ChatBotMessaging
import app.content.ActionArgument
import app.content.EventType2
import yb0.VaInitAction

@Deprecated("This looks to be a duplicated function of handleInitAction. This needs to be deleted")
internal fun handleTripsInitAction(
    tripsVAInitAction: VaInitAction,
    dialogHelper: DialogHelper,
    tracking: Tracking,
    localExperimentProvider: ExperimentProvider,
    onDismiss: () -> Unit,
    navAction: (ActionEvent) -> Unit
) {
    // Handling runs before the impression is tracked.
    handleInitAction(tripsVAInitAction, dialogHelper, onDismiss, navAction, localExperimentProvider)
    trackImpression(tracking, tripsVAInitAction.analytics.clientSideAnalytics)
}

private fun trackImpression(
    tracking: Tracking,
    uisPrimeClientSideAnalytics: SelectPlanEvent
) {
    AnalyticsHelper.trackAnalytics(
        tracking,
        ClientSideAnalytics(
            uisPrimeClientSideAnalytics.linkName,
            uisPrimeClientSideAnalytics.referrerId,
            EventType2.IMPRESSION
        )
    )
}

internal fun VaInitAction.trackAndHandleInitAction(
    dialogHelper: DialogHelper,
    tracking: Tracking,
    event: Event? = null,
    serverPayload: String? = null,
    localExperimentProvider: ExperimentProvider,
    onDismiss: () -> Unit,
    navAction: (ActionEvent) -> Unit
) {
    handleInitAction(this, dialogHelper, onDismiss, navAction, localExperimentProvider)
    // serverPayload is sent as the clientAnalyticsContext of the tracking call.
    event?.let {
        tracking.track(
            event = it,
            clientAnalyticsContext = serverPayload
        )
    }
}


private fun handleInitAction(
    action: VaInitAction,
    dialogHelper: DialogHelper,
    onDismiss: () -> Unit,
    navAction: (ActionEvent) -> Unit,
    localExperimentProvider: ExperimentProvider
) {
    // A null config or a null argument list makes the comparison false, so the chat dialog is
    // shown.
    if (action.config?.intentArguments
            ?.let { isHotelMessagingEnabled(localExperimentProvider, it) } == true
    ) {
        // On this path no dialog is shown, even when navigateToItinerary finds no itinerary number
        // and sends nothing.
        navigateToItinerary(navAction, action.config?.intentArguments)
    } else {
        invokeChatBothMessaging(dialogHelper, onDismiss, action)
    }
}

private fun invokeChatBothMessaging(
    dialogHelper: DialogHelper,
    onDismiss: () -> Unit,
    tripsVAInitAction: VaInitAction
) {
    // If threadId is null the dialog still opens, but its content renders nothing.
    dialogHelper.show(
        DialogParams(
            title = tripsVAInitAction.title,
            onDismiss = {
                dismissDialog(dialogHelper)
            },
            content = {
                tripsVAInitAction.threadId?.let { threadId ->
                    ChatBotMessaging(
                        threadId = threadId,
                        config = w0_2.c_2(
                            mapIntentArguments(tripsVAInitAction.config?.intentArguments)
                        ),
                        modifier = Modifier.testTag("ChatBotMessagingComponent")
                    ) {
                        // The caller's onDismiss fires only from this ChatBotMessaging callback;
                        // dismissing the dialog itself only calls dismissDialog.
                        onDismiss.invoke()
                    }
                }
            }
        )
    )
}

private fun dismissDialog(dialogHelper: DialogHelper) {
    dialogHelper.dismiss()
}

private fun mapIntentArguments(intentArguments: List<VaInitAction.IntentArgument>?): List<ActionArgument>? {
    // Null input gives null rather than an empty list; each key and value is copied in order.
    return intentArguments?.map { ActionArgument(it.key, it.value) }
}

internal fun navigateToItinerary(
    navAction: (ActionEvent) -> Unit,
    actionArgument: List<VaInitAction.IntentArgument>?
) {
    // Each key takes the value of its first matching argument; a missing key gives null.
    val itineraryNumber = actionArgument?.firstOrNull { it.key == "itineraryNumber" }?.value
    val orderNumber = actionArgument?.firstOrNull { it.key == "orderNumber" }?.value
    val orderLineId = actionArgument?.firstOrNull { it.key == "orderLineId" }?.value
    val interactionId = actionArgument?.firstOrNull { it.key == "interactionId" }?.value
    // Only the itinerary number is required; for example itineraryNumber=123 and orderNumber=9
    // navigate with 123, 9, null, null.
    if (itineraryNumber != null) {
        navAction(
            ActionEvent.Itinerary(
                itineraryNumber,
                orderNumber,
                orderLineId,
                interactionId
            )
        )
    }
}

internal fun isHotelMessagingEnabled(
    localExperimentProvider: ExperimentProvider,
    intentLauncher: List<VaInitAction.IntentArgument>?
): Boolean {
    var hotelActionArgument = false
    val inboxConversationExperiment =
        localExperimentProvider.resolveExperiment(ExperimentKey.EnhancedInboxConversation.id)
                .isVariant1()
    val hotelMessagingExperiment =
        localExperimentProvider.resolveExperiment(ExperimentKey.EnhancedInboxConversationHCom.id)
                .isVariant1()
    // Either experiment in variant 1 is enough; with both off, the arguments are never inspected.
    if (inboxConversationExperiment || hotelMessagingExperiment) {
        intentLauncher?.let {
            for (action in intentLauncher) {
                // Matches on the argument's value, not its key; for example [("intent",
                // "MESSAGE_HOTEL")] with EnhancedInboxConversationHCom in variant 1 returns true.
                if (action.value == "MESSAGE_HOTEL") {
                    hotelActionArgument = true
                    break
                }
            }
        }
    }
    return hotelActionArgument
}
