package checkout.loyalty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.signal.TelemetryLogger
import app.content.ContextInput2
import app.content.LineOfBusiness2
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.zenlatro.checkout.common.ModuleErrorEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import queries.UpdateSaveYourWayMutation
import saveyourway.LoyaltySywRequest
import sharedui.SharedUI

/**
 * The Save-Your-Way module's state: its title, the choice on its way to the server, the error shown
 * above the module, the session the booking goes on in after a choice, and the messages the server
 * answered choices with (each shown once). A choice goes to the server through [client], one at a
 * time.
 */
class LoyaltySaveYourWayViewModel(private val client: () -> ApolloClient) : ViewModel() {

    private val title = MutableStateFlow<String?>(null)
    private val burnUpdate = MutableStateFlow<LoyaltyBurnUpdate?>(null)
    private val error = MutableStateFlow<LoyaltySYWError?>(null)
    private val messages = Channel<String>(Channel.BUFFERED)
    private var currentSessionId: String? = null
    private var pending: LoyaltySywRequest? = null

    fun setTitle(title: String?) {
        this.title.value = title
    }

    fun getBurnUpdate(): StateFlow<LoyaltyBurnUpdate?> = burnUpdate

    fun setSaveOption(update: LoyaltyBurnUpdate) {
        burnUpdate.value = update
    }

    fun getErrorState(): StateFlow<LoyaltySYWError?> = error

    fun setError(error: LoyaltySYWError?) {
        this.error.value = error
    }

    /** The session the server moved the booking to after the last choice; none before any. */
    fun getCheckoutSessionId(): String? = currentSessionId

    /** The server's messages about the choices, each once. */
    fun saveYourWayMessages(): Flow<String> = messages.receiveAsFlow()

    /**
     * Sends [request] unless the same one is already on its way. A choice the server takes is
     * confirmed ([onSuccess]), told as chosen ([onSelected] with whether the cash is banked) and its
     * message sent on; one it can't take is rolled back ([onFailure]), shown as the request's error
     * and logged. Either way the options show again.
     */
    fun updateSaveYourWayOption(
        request: LoyaltySywRequest,
        context: ContextInput2,
        onFailure: () -> Unit,
        onSuccess: () -> Unit,
        onSelected: (Boolean) -> Unit,
        lineOfBusiness: LineOfBusiness2,
        telemetryProvider: TelemetryProvider,
    ) {
        if (pending == request) return
        pending = request
        viewModelScope.launch {
            val update = try {
                client().mutation(UpdateSaveYourWayMutation(request.checkoutSessionId, request.currentSessionId, request.bankNow)).execute().data?.update
            } catch (e: ApolloException) {
                null
            }
            pending = null
            if (update?.success == true) {
                currentSessionId = update.checkoutSessionId ?: currentSessionId
                onSuccess()
                onSelected(request.bankNow)
                update.message?.let { messages.send(it) }
            } else {
                onFailure()
                error.value = LoyaltySYWError(request.errorHeading, request.errorBody)
                TelemetryLogger.logError(
                    telemetryProvider,
                    ModuleErrorEvent(
                        moduleName = "LOYALTY_SAVE_YOUR_WAY_MODULE",
                        checkoutSessionId = request.checkoutSessionId,
                        lineOfBusiness = lineOfBusiness,
                        orderId = "",
                        productCodes = emptyList(),
                        errorMessage = update?.message ?: "save_your_way_update_failed",
                        isExperimentEnabled = false,
                    ),
                )
            }
            burnUpdate.value = LoyaltyBurnUpdate(false)
        }
    }

    companion object {
        /** Makes the view model over the shared UI's GraphQL client. */
        fun factory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoyaltySaveYourWayViewModel { SharedUI.analyticsLogger } as T
        }
    }
}
