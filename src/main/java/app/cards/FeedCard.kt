/*
 * Turns a feed response into FeedCard values that share display fields, a menu, a read state and
 * optional impression and click analytics. parseCards is the entry point. It picks one of two
 * response lists depending on isControlFeed and hands each element to a secondary constructor.
 * Each constructor walks the accessors of its source type, and it uses an empty deeplink or null
 * analytics where optional links are absent.
 */
package app.cards

import app.analytics.tracking2.AnalyticsState
import graphql.ErrorRenderers
import graphql.SeatSelectionState
import graphql.TravelGuideRecommendationData
import mapping.extensions.getTargetItem
import mapping.extensions.toReadState

/**
 * A card of the notification feed: either a generic card or a booking confirmation card
 */
internal sealed class FeedCard (
    val cardId: String,
    val title: String,
    val body: String?,
    val dateText: String?,
    val iconId: String,
    val state: CardState,
    val menu: NotificationMenuModel,
    val deeplink: String,
    val impressionAnalytics: AnalyticsState?,
    val clickAnalytic: AnalyticsState?
) {
    /**
     * Unread covers UNSEEN as well as any other non-READ state, so every unseen card is also
     * unread.
     */
    internal val isUnseen: Boolean get() = state == CardState.UNSEEN
    internal val isUnread: Boolean get() = state != CardState.READ

    class BookingCard(
        cardId: String,
        title: String,
        body: String?,
        dateText: String?,
        iconId: String,
        state: CardState,
        menu: NotificationMenuModel,
        deeplink: String,
        impressionAnalytics: AnalyticsState?,
        clickAnalytic: AnalyticsState?,
        val bookingConfirmation: app.cards.BookingConfirmation
    ) : FeedCard(
        cardId = cardId,
        title = title,
        body = body,
        dateText = dateText,
        iconId = iconId,
        state = state,
        menu = menu,
        deeplink = deeplink,
        impressionAnalytics = impressionAnalytics,
        clickAnalytic = clickAnalytic
    ) {
        /**
         * Unlike GenericCard, this reads deeplink and click analytics through non-null calls on
         * d(), so only the final value may be missing. A missing value gives an empty deeplink.
         */
        constructor(card: ErrorRenderers) : this(
            cardId = card.c(),
            title = card.l().a().e(),
            body = card.b()?.firstOrNull()?.a()?.e(),
            dateText = card.k()?.a()?.e(),
            iconId = card.e().a().id,
            state = card.j().toReadState(),
            menu = NotificationMenuModel(card),
            deeplink = card.d().a().f().a().c().a().b()?.value ?: "",
            impressionAnalytics = card.g()?.firstOrNull()?.a()?.let { AnalyticsState(it) },
            clickAnalytic = AnalyticsState(card.d().a().f().a().b().a()),
            bookingConfirmation = BookingConfirmation(card.f().a(), card.n().a()),
        )
    }

    class GenericCard(
        cardId: String,
        title: String,
        body: String?,
        dateText: String?,
        iconId: String,
        state: CardState,
        menu: NotificationMenuModel,
        deeplink: String,
        impressionAnalytics: AnalyticsState?,
        clickAnalytic: AnalyticsState?,
    ) : FeedCard(
            cardId = cardId,
            title = title,
            body = body,
            dateText = dateText,
            iconId = iconId,
            state = state,
            menu = menu,
            deeplink = deeplink,
            impressionAnalytics = impressionAnalytics,
            clickAnalytic = clickAnalytic
    ) {
        /**
         * Deeplink and click analytics both come from the first element of f(). When that list is
         * null or empty, the card gets an empty deeplink and no click analytics.
         */
        constructor(card: TravelGuideRecommendationData) : this(
            cardId = card.c(),
            title = card.k().a().e(),
            body = card.b()?.firstOrNull()?.a()?.e(),
            dateText = card.j()?.a()?.e(),
            iconId = card.d().a().id,
            state = card.i().toReadState(),
            menu = NotificationMenuModel(card),
            deeplink = card.f()?.firstOrNull()?.a()?.f()?.a()?.c()?.a()?.b()?.value ?: "",
            impressionAnalytics = card.e()?.firstOrNull()?.a()?.let { AnalyticsState(it) },
            clickAnalytic = card.f()?.firstOrNull()?.a()?.f()?.a()?.b()?.a()?.let { AnalyticsState(it) }
        )
    }


    internal companion object {
        fun parseCards(response: SeatSelectionState, isControlFeed: Boolean): List<FeedCard> {
            // The control feed maps every entry of g() to a GenericCard without a type check, and
            // the result keeps the source order.
            return if (isControlFeed) {
                (response.g() ?: emptyList()).map { GenericCard(it.a()) }
            } else {
                val cards = response.d() ?: emptyList()
                cards.mapNotNull {
                    // Entries whose target item is neither type are dropped by mapNotNull rather
                    // than failing; for example, three entries with one unknown type give two
                    // cards.
                    when (val item = getTargetItem(it)) {
                        is TravelGuideRecommendationData -> GenericCard(item)
                        is ErrorRenderers -> BookingCard(item)
                        else -> null
                    }
                }
            }
        }
    }
}
