/*
 * Extension accessors follow nested query and fragment data down to the single values a card
 * shows, such as the first image URL, price text, label, code or payload. A null link anywhere in
 * a chain gives null, and several text accessors turn that null into an empty string. The file
 * also replaces a Compose card's read state and maps menu actions and notification states to inbox
 * model values.
 */
package mapping.extensions

import androidx.compose.runtime.MutableState
import app.cards.FeedCard
import inbox.model.PropertyPriceSummaryConfig
import inbox.model.ReadState
import inbox.query.DataResult
import notificationmodel.NotificationMenuAction
import notificationmodel.NotificationState
import pc.m0_2
import shared.fragment.HeadingData
import trips.fragment.BlockData
import trips.fragment.ItemDetails
import trips.fragment.PayloadData
import trips.fragment.SeatSelectionState

/**
 * Goes through getFirstResponse, so a null receiver or a missing response, content or block all
 * give null.
 */
val DataResult.Data?.getFirstBlock: BlockData? get() = getFirstResponse?.block?.blockData

val DataResult.Data?.getFirstResponse: SeatSelectionState? get() = this?.response?.content?.seatSelectionState

/**
 * With no images, or an image without a URL, the result is an empty string rather than null.
 */
val ItemDetails.getFirstImageUrl: String get() = images.firstOrNull()?.imageData?.url.orEmpty()

val ItemDetails.getFirstPrice get() = priceItems?.firstOrNull()?.priceDetails?.price?.priceData

val ItemDetails.getPriceText: String get() = getFirstPrice?.text.orEmpty()

val SeatSelectionState.getItemDetails: ItemDetails get() = this.details.itemDetails

/**
 * Reads only the first price item, the same one getFirstPrice uses, and gives an empty string if
 * any link is missing.
 */
val ItemDetails.getFirstLabel: String get() = priceItems?.firstOrNull()?.priceDetails?.label?.labelData?.text?.value.orEmpty()

val PayloadData.CardModel.getTitle: String get() = content.title

val ItemDetails.getSubtitle: String? get() = subtitle?.textData?.text

// Without an explicit state the card keeps its current read state.
fun MutableState<FeedCard>.updateState(state: ReadState? = null) {
    // Assigning a new copied card to value notifies Compose readers. When state is null, the copy
    // takes its read state from the card's status.readState.
    value = when (val currentCard = value) {
        is FeedCard.BookingCard -> currentCard.copy(
            state = state ?: currentCard.status.readState
        )
        is FeedCard.GenericCard -> currentCard.copy(
            state = state ?: currentCard.status.readState
        )
    }
}

/**
 * Uses preferred when it is non-null, and otherwise fallback, which may also be null.
 */
val SeatSelectionState.Target.getTargetItem: m0_2? get() = preferred ?: fallback

/**
 * Takes the last payload in the list. takeIf turns an empty list into null, so last() is never
 * called on an empty list.
 */
val DataResult.Data?.getFirstPayload: PayloadData? get() = this?.getFirstResponse?.payloads?.takeIf { it.isNotEmpty() }?.last()?.payloadData

val ItemDetails.getOfferDetails: HeadingData get() = offer.headingData

val PayloadData.Label.getLabelText: String get() = this.content.text

val List<PayloadData.Code>.getFirstCode: String?
    get() = firstOrNull()?.headingData?.text

/**
 * getOrNull returns null for any index outside the list, including negative ones, instead of
 * throwing.
 */
fun List<PayloadData.TextItem>.getTextAt(index: Int): String? =
    getOrNull(index)?.textData?.text

val ItemDetails.getDisplayName: String
    get() = getOfferDetails.text

/**
 * Four menu actions map to configs that carry iconId. Any other action maps to Unknown, which does
 * not keep the id.
 */
fun NotificationMenuAction.toIcon(iconId: String): PropertyPriceSummaryConfig =
    when (this) {
        NotificationMenuAction.DELETE -> PropertyPriceSummaryConfig.Delete(iconId)
        NotificationMenuAction.MARK_AS_READ -> PropertyPriceSummaryConfig.MarkAsRead(iconId)
        NotificationMenuAction.MARK_AS_UNREAD -> PropertyPriceSummaryConfig.MarkAsUnread(iconId)
        NotificationMenuAction.PRICE_TRACKING_UNSUBSCRIBE -> PropertyPriceSummaryConfig.PriceTrackingUnsubscribe(iconId)
        else -> PropertyPriceSummaryConfig.Unknown
    }

/**
 * READ, SEEN and UNSEEN map one to one, and every other notification state becomes UNKNOWN.
 */
val NotificationState.toReadState: ReadState
    get() = when (this) {
        NotificationState.READ -> ReadState.READ
        NotificationState.SEEN -> ReadState.SEEN
        NotificationState.UNSEEN -> ReadState.UNSEEN
        else -> ReadState.UNKNOWN
    }
