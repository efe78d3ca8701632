/*
 * Turns the result of a conversation detail query into UI state that the screen can collect, and
 * reports failures to telemetry. observeQueryState maps each Response onto the uiState flow. Error
 * responses are logged and passed on with their errors. Success data is wrapped in
 * ConversationDetailUi, and a failure while building it becomes an Error state. publishSignal
 * forwards a new SignalEvent to the signal provider, and the nested factory builds the view model
 * from the two providers.
 */
package app.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cards.ConversationDetailUi
import com.eg.calnovan.providers.TelemetryProvider
import conversationdetail.ConversationDetailModel
import detailsignals.SignalEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import responses.Response
import signals.SignalProvider
import telemetry.ActionHandler
import telemetry.TelemetryEvent

class ConversationDetailViewModel(
    private val telemetry: TelemetryProvider,
    private val signals: SignalProvider
) : ViewModel() {
    /**
     * Starts as Loading, so anything collecting uiState sees a loading state before the first
     * observeQueryState call.
     */
    private val mutableUiState =
        MutableStateFlow<Response<ConversationDetailUi>>(Response.Loading(null))
    val uiState: StateFlow<Response<ConversationDetailUi>> = mutableUiState

    fun reportError(error: Throwable) {
        telemetry.logEvent(
            TelemetryEvent(
                "ConversationDetailTopBarQueryHandleError",
                ActionHandler.ERROR
            ), null, throwable = error
        )
    }

    fun publishSignal(): Boolean {
        return signals.publish(SignalEvent())
    }

    private fun buildErrorState(throwable: Throwable): Response.Error<ConversationDetailUi> =
        Response.Error(null, throwable, null, extensions = emptyMap())


    /**
     * Each call launches its own coroutine in viewModelScope and emits one state for the given
     * response.
     */
    fun observeQueryState(queryState: Response<ConversationDetailModel.Data>) {
        viewModelScope.launch {
            when (queryState) {
                is Response.Error -> {
                    // The error is logged before it is emitted, and the query's errors list is
                    // carried into the UI state.
                    reportError(queryState.throwable)
                    mutableUiState.emit(
                        Response.Error(
                            null,
                            queryState.throwable,
                            queryState.errors,
                            extensions = emptyMap()
                        )
                    )
                }

                is Response.Success -> {
                    // Building ConversationDetailUi may throw. The exception is logged and becomes
                    // an Error state with a null errors list, so the coroutine does not fail.
                    val state: Response<ConversationDetailUi> = try {
                        val detailUi = ConversationDetailUi(queryState.data)
                        Response.Success(detailUi, extensions = emptyMap())
                    } catch (e: Exception) {
                        reportError(e)
                        buildErrorState(e)
                    }
                    mutableUiState.emit(state)
                }

                is Response.Loading -> {
                    mutableUiState.emit(Response.Loading(null))
                }
            }
        }
    }

    class ConversationDetailViewModelFactory(
        private val telemetry: TelemetryProvider,
        private val signals: SignalProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: a ConversationDetailViewModel is returned whatever modelClass asks
            // for.
            return ConversationDetailViewModel(telemetry, signals) as T
        }
    }
}
