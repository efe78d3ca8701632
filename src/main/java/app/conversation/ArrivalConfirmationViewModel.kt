/*
 * Keeps one conversation item and its check-in status for the arrival confirmation UI.
 * updateConversation must run first: it wraps the model in a DynamicContentConversationDetailItem
 * and copies that item's status into the state. confirmArrival then sends a mutation for that
 * item's id with a read status taken from the check-in type. It sets the UI status at once,
 * without waiting for the mutation's response.
 */
package app.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContextInput2
import app.content.MessageReadStatus
import app.conversation.state.ArrivalUiState
import app.mutations.ArrivalConfirmationRequest
import app.notification.CheckInStatus
import app.notification.CheckInType
import com.eg.zenlatro.fenronix.model.cc.ConversationDetailModel
import com.eg.zenlatro.fenronix.model.conversation.dynamicContent.DynamicContentConversationDetailItem
import com.eg.calnovan.providers.TelemetryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import scopes.Navigator
import calnovan.telemetry.TelemetryEvent
import calnovan.telemetry.TelemetrySeverity
import calnovan.viewmodel.MutationViewModel2

class ArrivalConfirmationViewModel(
    private val mutationsViewModel: MutationViewModel2,
    private val telemetryProvider: TelemetryProvider
) : ViewModel() {
    /**
     * The item starts as null, so confirmArrival does nothing and returns null until
     * updateConversation has stored an item.
     */
    private val mutableUiState = MutableStateFlow(ArrivalUiState(null))
    val uiState: StateFlow<ArrivalUiState> = mutableUiState

    /**
     * Gives the read status sent in the mutation: CONFIRM_CHECK_IN sends SEEN and
     * ASSISTANCE_CHECK_IN sends READ. The when has no else branch, so a new CheckInType constant
     * needs a branch here.
     */
    fun CheckInType.mapToVisibilityStatus() =
        when (this) {
            CheckInType.CONFIRM_CHECK_IN -> SEEN_STATUS
            CheckInType.ASSISTANCE_CHECK_IN -> READ_STATUS
        }

    /**
     * Gives the status shown in the UI, separate from the status sent to the server.
     */
    fun CheckInType.mapToUiStatus() =
        when (this) {
            CheckInType.CONFIRM_CHECK_IN -> CheckInStatus.SUCCESS
            CheckInType.ASSISTANCE_CHECK_IN -> CheckInStatus.NEED_ASSISTANCE
        }

    /**
     * Any Exception thrown while building the item is caught and logged, and the state is left as
     * it was.
     */
    fun updateConversation(model: ConversationDetailModel) = try {
        val conversationDetailItem = DynamicContentConversationDetailItem(
            model
        )
        mutableUiState.update {
            it.copy(
                item = conversationDetailItem,
                status = conversationDetailItem.status
            )
        }
    } catch (ex: Exception) {
        telemetryProvider.logEvent(
            event = TelemetryEvent(
                name = "VRBOARRIVALCONFIRMATIONV1-DataHandleError - Containers",
                severity = TelemetrySeverity.ERROR
            ),
            emptyMap(),
            throwable = ex
        )
    }

    /**
     * Returns null when no item is stored, and Unit otherwise. For example, ASSISTANCE_CHECK_IN
     * sends READ for the item's id and then sets the status to NEED_ASSISTANCE.
     */
    fun confirmArrival(
        context: ContextInput2,
        type: CheckInType,
        viewMetaData: Navigator?
    ) = mutableUiState.value.item?.let {
        mutationsViewModel.mutateWithMetadata(
            metadataFragment = ArrivalConfirmationRequest(
                context = context,
                conversationIds = listOf(it.id),
                status = type.mapToVisibilityStatus()
            ),
            viewMetadata = viewMetaData,
            mutationResponseListener = {
                // The mutation result is ignored; the UI state is updated right away below
            }
        )
        // The status changes whatever the mutation result turns out to be, because the response
        // listener above does nothing.
        mutableUiState.update {
            it.copy(
                status = type.mapToUiStatus()
            )
        }
    }

    /**
     * Always builds an ArrivalConfirmationViewModel, whatever modelClass is asked for, and casts
     * it to T without a check.
     */
    class ArrivalConfirmationViewModelFactory(
        private val mutationsViewModel: MutationViewModel2,
        private val telemetryProvider: TelemetryProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            ArrivalConfirmationViewModel(
                mutationsViewModel = mutationsViewModel,
                telemetryProvider = telemetryProvider
            ) as T
    }

    companion object {
        @JvmField
        val SEEN_STATUS = MessageReadStatus.SEEN

        @JvmField
        val READ_STATUS = MessageReadStatus.READ
    }
}
