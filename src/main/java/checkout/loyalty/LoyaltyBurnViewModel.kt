package checkout.loyalty

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.signal.PublishedEvent
import app.checkout.signal.TelemetryLogger
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.LineOfBusiness2
import com.apollographql.apollo3.ApolloClient
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.zenlatro.checkout.common.ModuleErrorEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import loyaltyquery.ApplyLoyaltyBurnMutation
import loyaltyquery.LoyaltyBurnQuery
import sharedui.SharedUI
import uistate.UiEvent

/**
 * The loyalty burn module's state: whether the cash is used on the booking (as the server last
 * said, and as the switch shows now), whether a change is on its way, the last answer the module
 * showed and the layout it shows in. A change goes to the server through [client].
 */
class LoyaltyBurnViewModel(private val client: () -> ApolloClient) : ViewModel() {

    /** Whether a change of the switch is on its way to the server. */
    data class LoadingState(val isLoading: Boolean = false)

    val isBurnApplied: MutableState<Boolean> = mutableStateOf(false)
    private var initialBurnApplied = false

    private val loading = MutableStateFlow(LoadingState())
    val loadingState: StateFlow<LoadingState> = loading

    private val response = MutableStateFlow<LoyaltyBurnQuery.LoyaltyBurn?>(null)
    val loyaltyBurnResponse: StateFlow<LoyaltyBurnQuery.LoyaltyBurn?> = response

    var isCompactLayout: Boolean = false
        private set

    /** What the server said last: the switch goes back to it when a change fails. */
    fun setInitialBurnApplied(isBurnApplied: Boolean) {
        initialBurnApplied = isBurnApplied
    }

    fun refreshResponse(response: LoyaltyBurnQuery.LoyaltyBurn) {
        this.response.value = response
    }

    fun onCompactLayoutChanged(isCompact: Boolean) {
        isCompactLayout = isCompact
    }

    /**
     * Uses the cash on the booking ([isBurn]) or stops, through the server. While it is on its way
     * the switch can't be turned and the page's spinner shows ([toggleCentreLoadingSpinner]). Taken,
     * it is the state the switch goes back to, [onSuccess] runs and the page hears it on
     * [inboundFlow]; turned down, the switch goes back and the failure is logged.
     */
    fun applyLoyaltyBurn(
        isBurn: Boolean,
        contextInput: ContextInput,
        checkoutSessionId: String,
        lineOfBusiness: LineOfBusiness,
        telemetryProvider: TelemetryProvider,
        onSuccess: () -> Unit,
        toggleCentreLoadingSpinner: (Boolean) -> Unit,
        isSwitchEnabled: MutableState<Boolean>,
        inboundFlow: MutableSharedFlow<UiEvent>,
    ) {
        loading.value = LoadingState(true)
        isSwitchEnabled.value = false
        toggleCentreLoadingSpinner(true)
        viewModelScope.launch {
            val update = try {
                client().mutation(ApplyLoyaltyBurnMutation(checkoutSessionId, isBurn)).execute().data?.update
            } catch (e: Exception) {
                null
            }
            if (update?.success == true) {
                initialBurnApplied = isBurn
                onSuccess()
                inboundFlow.emit(PublishedEvent.GenericEvent("loyalty_burn", isBurn))
            } else {
                isBurnApplied.value = initialBurnApplied
                TelemetryLogger.logError(
                    telemetryProvider,
                    ModuleErrorEvent(
                        moduleName = "loyalty_burn",
                        checkoutSessionId = checkoutSessionId,
                        lineOfBusiness = LineOfBusiness2.fromValue(lineOfBusiness.name),
                        orderId = "",
                        productCodes = emptyList(),
                        errorMessage = update?.message ?: "loyalty_burn_update_failed",
                        isExperimentEnabled = false,
                    ),
                )
            }
            isSwitchEnabled.value = true
            toggleCentreLoadingSpinner(false)
            loading.value = LoadingState(false)
        }
    }

    companion object {
        /** Makes the view model over the shared UI's GraphQL client. */
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoyaltyBurnViewModel { SharedUI.analyticsLogger } as T
        }
    }
}
