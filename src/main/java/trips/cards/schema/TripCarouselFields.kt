/*
 * Describes which fields to request for a trip carousel. It has a carousel entry narrowed to the
 * TripCarousel type and a content entry narrowed to TripsContextualMessagingCard. The nested lists
 * must be declared above rootSelections, because object properties initialise top to bottom.
 */
package trips.cards.schema

import notificationmodel.CarouselType
import notificationmodel.ContextualContentType
import app.content.TitleSource
import pc.a
import pc.b
import pc.t_2
import pc.u_2
import pc.z_2
import tripfragments.ActionHandler2

internal object TripCarouselFields {

    private val carouselImageSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("TripCarousel", listOf("TripCarousel"))
            .c(ActionHandler2.selections)
            .a()
    )

    private val carouselCardSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("TripsContextualMessagingCard", listOf("TripsContextualMessagingCard"))
            .c(TripsMessagingCardFields.selections)
            .a()
    )

    private val rootSelections = listOf(
        t_2.a_2("carousel", b(CarouselType.type))
            .e(carouselImageSelections)
            .c(),
        t_2.a_2("content", b(a(b(ContextualContentType.type))))
            .e(carouselCardSelections)
            .c()
    )

    /**
     * Returns the same list instance on every access. TripContextualCardFields nests this list
     * under its carousel entry.
     */
    val selections: List<z_2> get() = rootSelections
}
