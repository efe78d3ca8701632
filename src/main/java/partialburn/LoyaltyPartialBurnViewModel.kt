package partialburn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import loyaltyquery.ApplyLoyaltyBurnMutation
import sharedui.SharedUI

/**
 * The partial burn's state: the amount of loyalty cash used on the booking as the server last took
 * it (none before any change) and the server's message about it. A change goes to the server
 * through [client].
 */
class LoyaltyPartialBurnViewModel(private val client: () -> ApolloClient) : ViewModel() {

    private val applied = MutableStateFlow<Double?>(null)
    val appliedCash: StateFlow<Double?> = applied

    private val message = MutableStateFlow<String?>(null)
    val serverMessage: StateFlow<String?> = message

    /** Uses [amount] of the cash on the checkout session's booking; [onApplied] hears whether some is used now. */
    fun applyAmount(checkoutSessionId: String, amount: Double, onApplied: (Boolean) -> Unit) {
        viewModelScope.launch {
            val update = try {
                client().mutation(ApplyLoyaltyBurnMutation(checkoutSessionId, amount > 0, Optional.present(amount))).execute().data?.update
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (update != null) message.value = update.message
            if (update?.success == true) {
                applied.value = amount
                onApplied(amount > 0)
            } else {
                onApplied((applied.value ?: 0.0) > 0)
            }
        }
    }

    companion object {
        /** Makes the view model over the shared UI's GraphQL client. */
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoyaltyPartialBurnViewModel { SharedUI.analyticsLogger } as T
        }
    }
}
