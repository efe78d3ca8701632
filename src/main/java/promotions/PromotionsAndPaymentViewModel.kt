package promotions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.LineOfBusiness
import checkout.promotions.ui.PromotionAppliedEvent
import giftcards.GiftCardData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import uistate.UiEvent

/**
 * The promotions and payment module's state: the sheet that offers the session's kinds of
 * promotion ("COUPON", "GIFT_CARD") and the session that a gift card goes to.
 */
class PromotionsAndPaymentViewModel : ViewModel() {

    data class SheetState(val isVisible: Boolean = false)

    private val _sheetState = MutableStateFlow(SheetState())
    val sheetState: StateFlow<SheetState> = _sheetState

    /** The kinds of promotion the open sheet offers. */
    var sheetItems: List<String> by mutableStateOf(emptyList())
        private set

    /** The session a gift card is applied to; null until the module knows its session. */
    var giftCardData: GiftCardData? by mutableStateOf(null)

    fun showSheet(items: List<String>) {
        sheetItems = items
        _sheetState.value = SheetState(isVisible = true)
    }

    fun dismissSheet() {
        _sheetState.value = SheetState(isVisible = false)
    }

    /**
     * Another module changed the session's coupon: the page's modules hear it on [events], and
     * [onCouponChanged] hears that the change has been handed on.
     */
    fun refreshCoupon(
        sessionId: String,
        sessionToken: String,
        lineOfBusiness: LineOfBusiness,
        onMessage: (String) -> Unit,
        events: MutableSharedFlow<UiEvent>,
        onCouponChanged: (Boolean) -> Unit,
    ) = refresh("COUPON", events, onCouponChanged)

    /** As [refreshCoupon], for a gift card; the gift card's session is kept for its sheet. */
    fun refreshGiftCard(
        sessionId: String,
        sessionToken: String,
        lineOfBusiness: LineOfBusiness,
        onMessage: (String) -> Unit,
        events: MutableSharedFlow<UiEvent>,
        onCouponChanged: (Boolean) -> Unit,
    ) {
        giftCardData = GiftCardData(sessionId, sessionToken)
        refresh("GIFT_CARD", events, onCouponChanged)
    }

    private fun refresh(kind: String, events: MutableSharedFlow<UiEvent>, onCouponChanged: (Boolean) -> Unit) {
        viewModelScope.launch {
            events.emit(PromotionAppliedEvent(kind))
            onCouponChanged(false)
        }
    }
}
