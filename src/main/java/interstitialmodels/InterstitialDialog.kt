package interstitialmodels

/**
 * The promotions interstitial of checkout: its items, each a coupon item (a promotion text with its
 * icon) or a gift card item (entries whose details carry a promotion text and an icon).
 */
object InterstitialDialog {
    data class SheetItem(val fragments: Fragments)

    data class Fragments(val couponItem: CouponItem?, val giftCardItem: GiftCardItem?)

    data class CouponItem(val content: CouponContent?)

    data class CouponContent(val promotionText: PromotionText?)

    data class PromotionText(val text: String, val graphic: Graphic?)

    data class Graphic(val iconContent: IconContent?)

    data class IconContent(val icon: Icon?)

    data class Icon(val token: String)

    data class GiftCardItem(val items: List<GiftCardEntry>?)

    data class GiftCardEntry(val details: GiftCardDetails?)

    data class GiftCardDetails(val textContent: TextContent?, val graphic: GiftCardGraphic?)

    data class TextContent(val promotionText: PromotionText?)

    data class GiftCardGraphic(val icon: Icon?)
}
