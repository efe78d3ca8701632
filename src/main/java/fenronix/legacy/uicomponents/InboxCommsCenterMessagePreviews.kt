/*
 * Chooses between two inbox screens behind an experiment check and, in one branch, composes a
 * conversation detail and a message-preview list in a shared Box. Each part of that screen gets a
 * copy of the ambient navigator carrying its own view id. The preview list publishes a signal
 * whenever its lifecycle resumes.
 */
package fenronix.legacy.uicomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.card.actions.FenroNixEvent
import app.card.actions.InboxAppContext
import app.content.ContentRequest
import app.providers.SharedProviders
import conversation.detail.InboxConversationDetails
import conversations.TravelGuideRecommendationData
import experimentation.AncillaryCardContent
import experiments.ExperimentKey
import optionals.AttachRecInputMapper
import scopes.ComponentProvider
import scopes.Navigator
import scopes.TrackingInfo
import signals.ModuleLevel

@Composable
fun InboxChatListScreen(
    modifier: Modifier,
    inboxAppContext: InboxAppContext,
    onAction: (FenroNixEvent) -> Unit
) {
    // The branch depends only on the boolean returned for this key; when it is false, the
    // Box-based screen below is used instead.
    if (AncillaryCardContent.DefaultErrorContent(ExperimentKey.VrboUsingInteractionsUiStack, true)) {
        TravelGuideRecommendationData.InboxChatList(modifier, inboxAppContext, onAction = onAction)
    } else {
        InboxCommsCenterMessagePreviewsScreen(modifier, inboxAppContext, onAction = onAction)
    }
}

@Composable
fun InboxCommsCenterMessagePreviews(onAction: (FenroNixEvent) -> Unit) {
    commsCenterMessagePreviews(
        contentRequest = ContentRequest(
            inputMapper = AttachRecInputMapper.of(roomId = 100)
        ),
        testTagChatTitle = "vrbo_inbox_list",
        onAction = onAction
    )
    // Read during composition because composition locals cannot be read inside the non-composable
    // effect lambda below.
    val signalProvider = SharedProviders.signalSource.current
    // Runs on every ON_RESUME, so returning to the screen publishes a fresh ModuleLevel each time,
    // not only on first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        signalProvider.publish(
            ModuleLevel()
        )
    }
}

/**
 * Screen that shows the selected conversation detail and the inbox chat list in one [Box],
 * each wrapped with its own tracking view id.
 * @param onAction
 * Receives the actions raised by the screen's content
 */
@Composable
public fun InboxCommsCenterMessagePreviewsScreen(
    modifier: Modifier,
    inboxAppContext: InboxAppContext,
    onAction: (FenroNixEvent) -> Unit
) {
    // Box does not arrange its children, so the detail and the list overlap, with the list drawn
    // last and on top.
    Box(modifier = modifier) {
        // Copies the current navigator with tracking info for the given view id
        val navigatorForView: @Composable (String) -> Navigator = { viewId ->
            ComponentProvider.currentNavigator().copy(
                trackingInfo = TrackingInfo(
                    pageName = ComponentProvider.currentNavigator().pageContext.pageName,
                    viewId = viewId
                )
            )
        }
        // navigatorForView is evaluated here, outside any ProvideNavigator, so both views copy the
        // same outer navigator and differ only in viewId.
        ComponentProvider.ProvideNavigator(navigatorForView("vrbo_inbox_conversation_detail")) {
            InboxConversationDetails(
                inboxCardModel = inboxAppContext.cardModel,
                cardContent = inboxAppContext.cardContent,
                onAction
            )
        }
        ComponentProvider.ProvideNavigator(navigatorForView("vrbo_inbox")) {
            InboxCommsCenterMessagePreviews(onAction = onAction)
        }
    }
}
