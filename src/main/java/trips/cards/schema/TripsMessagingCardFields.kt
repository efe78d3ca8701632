/*
 * Lists the fields requested for a trips messaging card. It has a card entry narrowed to
 * TripsMessagingCard and an actions entry that can hold five action types, each narrowed to its
 * own type name with its own field list. Every nested list starts with a __typename entry, so the
 * returned type can be told apart before the type-specific fields apply. The per-action lists come
 * before actionsSelections, and that before rootSelections, because object properties initialise
 * in declaration order and an earlier reference to a later one would see it unset.
 */
package trips.cards.schema

import notificationmodel.CardActionType
import notificationmodel.MessagingCardType
import app.content.TitleSource
import pc.a
import pc.b
import pc.t_2
import pc.u_2
import pc.z_2
import tripfragments.CardModel
import tripfragments.DataResult
import tripfragments.PageNavigator
import tripfragments.SeatListItem
import tripfragments.SortAndFilterBody
import tripfragments.TripViewModel

internal object TripsMessagingCardFields {
    private val messagingCardSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("TripsMessagingCard", listOf("TripsMessagingCard"))
            .c(DataResult.selections)
            .a()
    )

    private val textLinkActionSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("SellaToTextLinkAction", listOf("SellaToTextLinkAction"))
            .c(SeatListItem.selections)
            .a()
    )

    private val vaInitActionSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("TripsVAInitAction", listOf("TripsVAInitAction"))
            .c(PageNavigator.selections)
            .a()
    )

    private val babyQuipActionSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("TripsBabyQuipConsentSheetAction", listOf("TripsBabyQuipConsentSheetAction"))
            .c(CardModel.selections)
            .a()
    )

    private val textNavigationActionSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("SellaToTextNavigationAction", listOf("SellaToTextNavigationAction"))
            .c(TripViewModel.selections)
            .a()
    )

    private val thirdPartySheetActionSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("SellaToThirdPartyContextualCardSheetAction", listOf("SellaToThirdPartyContextualCardSheetAction"))
            .c(SortAndFilterBody.selections)
            .a()
    )

    /**
     * Each action type appears twice in the nesting: once here to pick the branch, and again
     * inside its own list with its fragment fields. To add an action type, declare its list above
     * this one and add a matching entry here.
     */
    private val actionsSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("SellaToTextLinkAction", listOf("SellaToTextLinkAction"))
            .c(textLinkActionSelections)
            .a(),
        u_2.a_2("TripsVAInitAction", listOf("TripsVAInitAction"))
            .c(vaInitActionSelections)
            .a(),
        u_2.a_2("TripsBabyQuipConsentSheetAction", listOf("TripsBabyQuipConsentSheetAction"))
            .c(babyQuipActionSelections)
            .a(),
        u_2.a_2("SellaToTextNavigationAction", listOf("SellaToTextNavigationAction"))
            .c(textNavigationActionSelections)
            .a(),
        u_2.a_2("SellaToThirdPartyContextualCardSheetAction", listOf("SellaToThirdPartyContextualCardSheetAction"))
            .c(thirdPartySheetActionSelections)
            .a()
    )

    /**
     * card and actions are the two root entries. TripCarouselFields nests this whole list under
     * its content entry.
     */
    private val rootSelections = listOf(
        t_2.a_2("card", b(MessagingCardType.type))
            .e(messagingCardSelections)
            .c(),
        t_2.a_2("actions", a(b(CardActionType.type)))
            .e(actionsSelections)
            .c()
    )

    /**
     * Returns the same prebuilt list on every access.
     */
    val selections: List<z_2> get() = rootSelections
}
