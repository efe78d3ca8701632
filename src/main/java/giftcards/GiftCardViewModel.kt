package giftcards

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
 * The gift card flow of the promotions module: the open sheet with the session it applies to, and
 * the last error.
 */
class GiftCardViewModel : ViewModel() {

    data class GiftCardState(val data: GiftCardData? = null, val error: String? = null) {
        val isSheetVisible: Boolean get() = data != null
    }

    private val _giftCardState = MutableStateFlow(GiftCardState())
    val giftCardState: StateFlow<GiftCardState> = _giftCardState

    /** Opens the sheet for [data]'s session; with gift cards turned off it is told and stays shut. */
    fun showGiftCardSheet(
        data: GiftCardData,
        onMessage: (String) -> Unit,
        isGiftCardEnabled: Boolean,
        events: MutableSharedFlow<UiEvent>,
    ) {
        if (!isGiftCardEnabled) {
            onMessage("Gift cards can't be used for this booking")
            return
        }
        _giftCardState.value = GiftCardState(data = data)
    }

    fun dismissGiftCardSheet() {
        _giftCardState.value = GiftCardState()
    }

    /**
     * Applies the card [number] to the open sheet's session. An applied card closes the sheet, is
     * told on [onMessage] and [events], and [onApplied] runs (the module loads again).
     */
    fun applyGiftCard(
        client: ApolloClient,
        number: String,
        onMessage: (String) -> Unit,
        events: MutableSharedFlow<UiEvent>,
        onApplied: () -> Unit,
    ) {
        val data = _giftCardState.value.data ?: return
        viewModelScope.launch {
            val answer = try {
                client.mutation(ApplyPromotionMutation(data.sessionId, "GIFT_CARD", number.trim())).execute().data
            } catch (e: ApolloException) {
                null
            }
            when {
                answer == null -> _giftCardState.value = _giftCardState.value.copy(error = "The gift card could not be applied. Try again.")
                answer.applied -> {
                    _giftCardState.value = GiftCardState()
                    onMessage(answer.message)
                    events.emit(PromotionAppliedEvent("GIFT_CARD"))
                    onApplied()
                }
                else -> _giftCardState.value = _giftCardState.value.copy(error = answer.message)
            }
        }
    }
}
