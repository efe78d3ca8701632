package checkout.promotions.ui

import coupons.CouponModuleViewModel
import giftcards.GiftCardData
import giftcards.GiftCardViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import promotions.PromotionsAndPaymentViewModel
import uistate.UiEvent

/**
 * The entry link's tap. A coupon with an error opens the coupon sheet again, so the error is seen.
 * Otherwise the offered kinds ([content]) are counted, leaving out gift cards while they are off or
 * their session is not known: one kind opens its own sheet, two open the sheet that offers both,
 * none opens nothing.
 */
fun handlePaymentEvent(
    content: List<String>,
    hasCouponError: Boolean,
    giftCardData: GiftCardData?,
    viewModel: PromotionsAndPaymentViewModel,
    couponViewModel: CouponModuleViewModel,
    giftCardViewModel: GiftCardViewModel,
    isGiftCardEnabled: Boolean,
    events: MutableSharedFlow<UiEvent>,
    onMessage: (String) -> Unit,
) {
    val items = content.filter { it == "COUPON" || (it == "GIFT_CARD" && isGiftCardEnabled && giftCardData != null) }
    when {
        hasCouponError || items == listOf("COUPON") -> couponViewModel.showCouponSheet()
        items == listOf("GIFT_CARD") -> giftCardViewModel.showGiftCardSheet(giftCardData!!, onMessage, isGiftCardEnabled, events)
        items.isNotEmpty() -> viewModel.showSheet(items)
    }
}
