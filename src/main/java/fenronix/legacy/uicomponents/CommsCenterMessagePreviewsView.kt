package fenronix.legacy.uicomponents

import actions.CommsCenterAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.card.actions.FenroNixEvent
import app.graphql.Response2
import callbacks.FetchCallback
import queries.TripViewModel

/**
 * The message previews of the inbox for its host: a refresh fetches the messages again through
 * [callback], and an opened message goes to [onAction] as the selected conversation.
 */
@Composable
fun CommsCenterMessagePreviewsView(
    response: State<Response2<TripViewModel.Response>>,
    callback: FetchCallback,
    onAction: (FenroNixEvent) -> Unit,
) {
    CommsCenterMessagePreviews(response, { callback() }) { action ->
        when (action) {
            is CommsCenterAction.OpenMessage -> onAction(FenroNixEvent.ConversationSelected(action.context, action.cardId))
        }
    }
}
