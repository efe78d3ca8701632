/*
 * Base for view models that apply notification interactions to their own message list through
 * updateMessageState. handleInteraction marks an incomplete interaction as Sent locally and
 * publishes SkeletonContent. Otherwise it runs a mutation whose responses drive the message state:
 * Loading sets it to Pending, Error sets it to Sent and publishes the skeleton signal, and Success
 * sets it to Sent with the returned message.
 */
package app.conversation

import androidx.lifecycle.ViewModel
import app.actions.SkeletonContent
import app.content.ContextInput2
import app.graphql.Response2
import app.notification.NotificationInteractionModel
import app.recommendations.RecommendationsResponse
import app.signals.SignalProvider
import com.bex.graphqlmodels.fragment.FenroNixMessageFragment
import com.eg.zenlatro.fenronix.model.cc.ConversationState
import scopes.Navigator
import calnovan.viewmodel.MutationViewModel2

abstract class InteractionViewModel(
    val viewModel: MutationViewModel2,
    val signalProvider: SignalProvider
) : ViewModel() {
    /**
     * Subclasses find the message by messageId and apply the state. A non-null updatedMessage
     * replaces the message's content.
     */
    abstract fun updateMessageState(
        messageId: String,
        state: ConversationState,
        updatedMessage: FenroNixMessageFragment?
    )

    fun handleInteraction(
        viewMetadata: Navigator?,
        contextInput: ContextInput2,
        interactionModel: NotificationInteractionModel,
    ) {
        if (interactionModel.isIncomplete) {
            signalProvider.publish(SkeletonContent)
            updateMessageState(interactionModel.messageId, ConversationState.Sent, null)
        } else {
            // The listener can be called more than once, so a message may go from Pending to Sent.
            viewModel.mutateWithMetadata(
                metadataFragment = interactionModel.toEvent(contextInput),
                viewMetadata = viewMetadata,
                mutationResponseListener = { result ->
                    when (result) {
                        is Response2.ErrorResponse -> {
                            signalProvider.publish(SkeletonContent)
                            updateMessageState(interactionModel.messageId, ConversationState.Sent, null)
                        }

                        is Response2.LoadingResponse -> {
                            updateMessageState(interactionModel.messageId, ConversationState.Pending, null)
                        }

                        is Response2.SuccessResponse -> {
                            // The cast requires the mutation's success data to be a
                            // RecommendationsResponse.Data.
                            val cardData = (result.data as RecommendationsResponse.Data).card
                            val conversationMessage = cardData?.detail?.message
                            // A missing card or message still marks the interaction Sent, but with
                            // no new content, so the skeleton signal is published as well.
                            if (conversationMessage == null) {
                                signalProvider.publish(SkeletonContent)
                            }
                            updateMessageState(interactionModel.messageId, ConversationState.Sent, conversationMessage)
                        }
                    }
                }
            )
        }
    }
}
