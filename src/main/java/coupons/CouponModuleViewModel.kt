package coupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.promotions.ui.PromotionAppliedEvent
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import queries.ApplyPromotionMutation
import uistate.UiEvent

/**
 * The coupon flow of the promotions module: whether the coupon sheet is open, the coupon applied to
 * the session and the last error (a code the server turned down, or no answer).
 */
class CouponModuleViewModel : ViewModel() {

    data class CouponState(
        val isSheetVisible: Boolean = false,
        val appliedCode: String? = null,
        val error: String? = null,
    )

    private val _couponState = MutableStateFlow(CouponState())
    val couponState: StateFlow<CouponState> = _couponState

    fun showCouponSheet() {
        _couponState.value = _couponState.value.copy(isSheetVisible = true)
    }

    fun dismissCouponSheet() {
        _couponState.value = _couponState.value.copy(isSheetVisible = false)
    }

    /**
     * Applies [code] to the session through the server. An applied coupon closes the sheet, is told
     * on [onMessage] and to the page's modules on [events]; a turned-down one stays as the error.
     */
    fun applyCoupon(
        client: ApolloClient,
        sessionId: String,
        code: String,
        onMessage: (String) -> Unit,
        events: MutableSharedFlow<UiEvent>,
    ) {
        viewModelScope.launch {
            val answer = try {
                client.mutation(ApplyPromotionMutation(sessionId, "COUPON", code.trim())).execute().data
            } catch (e: ApolloException) {
                null
            }
            when {
                answer == null -> _couponState.value = _couponState.value.copy(error = "The coupon could not be applied. Try again.")
                answer.applied -> {
                    _couponState.value = CouponState(appliedCode = code.trim())
                    onMessage(answer.message)
                    events.emit(PromotionAppliedEvent("COUPON"))
                }
                else -> _couponState.value = _couponState.value.copy(error = answer.message)
            }
        }
    }
}
