/*
 * Lists the fields requested for a contextual trip card. These are its type name, an image
 * narrowed to the Image type, and a cards carousel narrowed to TripContextualCardCarousel, which
 * reuses the carousel field list.
 */
package trips.cards.schema

import imagefragments.LinkClickListener
import notificationmodel.CardsCarouselType
import notificationmodel.ImageType
import app.content.TitleSource
import pc.b
import pc.t_2
import pc.u_2
import pc.z_2

internal object TripContextualCardFields {
    private val cardImageSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("Image", listOf("Image"))
            .c(LinkClickListener.selections)
            .a()
    )

    /**
     * The first time this list is built, reading TripCarouselFields.selections initialises that
     * object. That in turn initialises TripsMessagingCardFields.
     */
    private val cardCarouselSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        u_2.a_2("TripContextualCardCarousel", listOf("TripContextualCardCarousel"))
            .c(TripCarouselFields.selections)
            .a()
    )

    private val rootSelections = listOf(
        t_2.a_2("__typename", b(TitleSource.type))
            .c(),
        t_2.a_2("image", b(ImageType.type))
            .e(cardImageSelections)
            .c(),
        t_2.a_2("cardsCarousel", CardsCarouselType.type)
            .e(cardCarouselSelections)
            .c()
    )

    /**
     * Returns the prebuilt list on every access rather than rebuilding it.
     */
    val selections: List<z_2> get() = rootSelections
}
