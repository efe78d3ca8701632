/*
 * Turns room, rate plan and gallery interactions in the rooms and rates section into analytics
 * events sent through Tracking. Each function is an extension on Tracking that builds a header
 * (from the event category, plus the event name where it takes one) and an experience from the
 * page name. It fills a typed event builder with room, rate, product or gallery data, then calls
 * track once with the built event. Where a function takes them, pageName defaults to Product
 * Details and eventCategory to rooms_and_rates. Room and rate ids typed Int? are sent as text via
 * toString, so a null id arrives as the string "null", while the String? variants pass ids through
 * unchanged. trackGalleryIconClick is the only function that builds no event itself and instead
 * chooses between two others.
 */
package lodging.pdp.unitcategorization

import dm1.GalleryImageViewed
import dm1.ImageViewedContent
import dm1.ImageViewedExperience
import dm1.ImageViewedHeader
import dm1.ImageViewedInfo
import dm1.ImageViewedRoom
import dm1.AncillaryCardContent as GalleryImageItem
import em1.ImageInRoomOfferContent
import em1.ImageInRoomOfferEvent
import em1.ImageInRoomOfferExperience
import em1.ImageInRoomOfferHeader
import em1.ImageInRoomOfferInfo
import em1.ImageInRoomOfferItem
import em1.ImageInRoomOfferProduct
import em1.ListingsHeaderArgs
import hm1.ImageSelectedContent
import hm1.ImageSelectedEvent
import hm1.ImageSelectedExperience
import hm1.ImageSelectedHeader
import hm1.ImageSelectedInfo
import hm1.ImageSelectedItem
import hm1.ImageSelectedProduct
import hm1.ImageSelectedRoom
import im1.ImageSwipedContent
import im1.ImageSwipedEvent
import im1.ImageSwipedExperience
import im1.ImageSwipedHeader
import im1.ImageSwipedInfo
import im1.ImageSwipedItem
import im1.ImageSwipedProduct
import im1.ImageSwipedRoom
import im1.QueryConfig
import jm1.GalleryOpenedContent
import jm1.GalleryOpenedEvent
import jm1.GalleryOpenedExperience
import jm1.GalleryOpenedHeader
import jm1.GalleryOpenedInfo
import jm1.GalleryOpenedItem
import jm1.GalleryOpenedProduct
import jm1.GalleryOpenedRoom
import kv1.SearchResultContent
import kv1.SearchResultEvent
import kv1.SearchResultExperience
import kv1.SearchResultHeader
import kv1.SearchResultInfo
import kv1.SearchResultItem
import kv1.SearchResultProduct
import kv1.SearchResultRoom
import kv1.SearchResultSearchId
import l14.Tracking
import lr1.RoomTypeRatePlanEvent
import lr1.RoomTypeRatePlanExperience
import lr1.RoomTypeRatePlanHeader
import lr1.RoomTypeRatePlanRate
import lr1.RoomTypeRatePlanRoom
import ls1.PriceDetailEvent
import ls1.PriceDetailExperience
import ls1.PriceDetailHeader
import ls1.PriceDetailRate
import ls1.PriceDetailRoom
import app.clickstream4.EventHeader
import app.clickstream4.Experience2
import app.clickstream4.RatePlansItem
import app.clickstream4.RoomsItem
import app.clickstream4.StrikethroughPriceSelected
import pv1.RadioButtonEvent
import pv1.RadioButtonExperience
import pv1.RadioButtonHeader
import pv1.RadioButtonRate
import pv1.RadioButtonRoom
import dg1.CancellationEvent
import dg1.CancellationExperience
import dg1.CancellationHeader
import dg1.CancellationRate
import dg1.CancellationRoom
import wp1.ActionHandler2
import wp1.AncillaryRequest
import wp1.CardModel
import wp1.DataResult
import wp1.ModuleLevel
import ws1.IconClickContent
import ws1.IconClickEvent
import ws1.IconClickExperience
import ws1.IconClickHeader
import ws1.IconClickInfo
import ws1.IconClickItem
import ws1.IconClickProduct
import ws1.IconClickRoom

/**
 * Records a radio button choice as a single room entry holding a single rate. The ids are String?
 * and go into the event as given, so a null stays null rather than becoming text.
 */
fun Tracking.trackRoomsRadioButtonSelected(roomOfferSelectedId: String?, ratePlanSelectedId: String?,
                                           eventName: String = "rooms_and_rates_radio_button.selected",
                                           eventCategory: String = "rooms_and_rates", pageName: String = "Product Details") {
    val header = RadioButtonHeader(
        eventCategory = eventCategory,
        eventName = eventName
    )
    val experienceInfo = RadioButtonExperience(pageName = pageName)
    RadioButtonEvent.builder(header, experienceInfo).also { event ->
        event.setRooms(
            arrayOf(RadioButtonRoom(
                roomId = roomOfferSelectedId,
                rates = arrayOf(RadioButtonRate(
                    ratePlanId = ratePlanSelectedId
                ))))
        )
        track(event.build())
    }
}

/**
 * Uses the same one-room, one-rate payload as the radio button event, but with the
 * RoomTypeRatePlan types and a default event name of options_button.selected.
 */
fun Tracking.trackRoomTypeAndRatePlanSelected(roomTypeId: String?, ratePlanId: String?,
                                              eventName: String = "options_button.selected",
                                              eventCategory: String = "rooms_and_rates", pageName: String = "Product Details") {
    val header = RoomTypeRatePlanHeader(eventCategory = eventCategory, eventName = eventName)
    val experienceInfo = RoomTypeRatePlanExperience(pageName = pageName)
    RoomTypeRatePlanEvent.builder(header, experienceInfo).also { event ->
        event.setRooms(arrayOf(
            RoomTypeRatePlanRoom(roomId = roomTypeId, rates = arrayOf(RoomTypeRatePlanRate(ratePlanId = ratePlanId)))
        ))
        track(event.build())
    }
}

/**
 * Reports a price detail tap with the same one-room, one-rate payload. Only the event types and
 * the default name price_detail.selected differ from trackRoomTypeAndRatePlanSelected.
 */
fun Tracking.trackPriceDetailSelected(roomTypeId: String?, ratePlanId: String?,
                                              eventName: String = "price_detail.selected",
                                              eventCategory: String = "rooms_and_rates", pageName: String = "Product Details") {
    val header = PriceDetailHeader(eventCategory = eventCategory, eventName = eventName)
    val experienceInfo = PriceDetailExperience(pageName = pageName)
    PriceDetailEvent.builder(header, experienceInfo).also { event ->
        event.setRooms(arrayOf(
            PriceDetailRoom(roomId = roomTypeId, rates = arrayOf(PriceDetailRate(ratePlanId = ratePlanId)))
        ))
        track(event.build())
    }
}


/**
 * Sends the interaction through the card model builder. The room offer id becomes the single
 * item's cardId, and the rate plan id becomes its only action name. Both ids are converted with
 * toString, so 42 and 7 are sent as "42" and "7", and a null id as "null".
 */
fun Tracking.trackRoomOfferAndRatePlanSelected(roomOfferSelectedId: Int?, ratePlanSelectedId: Int?,
                                               eventName: String = "more_details.selected",
                                               eventCategory: String = "rooms_and_rates", pageName: String = "Product Details") {
    val ancillaryRequest = AncillaryRequest(
        eventCategory = eventCategory, eventName = eventName
    )
    val actionHandler = ActionHandler2(pageName = pageName)
    CardModel.builder(ancillaryRequest, actionHandler).also { modelBuilder ->
        modelBuilder.setItems(arrayOf(
            ModuleLevel(
                cardId = roomOfferSelectedId.toString(),
                dataTracking = arrayOf(DataResult(actionName = ratePlanSelectedId.toString()))
            )
        ))
        track(modelBuilder.build())
    }
}

/**
 * Shares the more_details.selected default name with trackRoomOfferAndRatePlanSelected but emits a
 * StrikethroughPriceSelected event, with the ids placed as roomId and ratePlanId in a one-entry
 * rooms list. Which payload shape gets tracked depends only on which of the two functions the
 * caller uses.
 */
fun Tracking.trackRoomOfferAndRatePlanDetails(roomOfferSelectedId: Int?, ratePlanSelectedId: Int?,
                                              eventName: String = "more_details.selected",
                                              eventCategory: String = "rooms_and_rates", pageName: String = "Product Details") {
    val header = EventHeader(
        eventCategory = eventCategory,
        eventName = eventName
    )
    val experience = Experience2(pageName = pageName)
    StrikethroughPriceSelected.builder(header, experience).also { builder ->
        builder.setRooms(arrayOf(
            RoomsItem(
                roomId = roomOfferSelectedId.toString(),
                ratePlans = arrayOf(RatePlansItem(ratePlanId = ratePlanSelectedId.toString()))
            )

        ))
        track(builder.build())
    }
}

/**
 * Reports a cancellation option choice as one room with one rate. Both Int? ids are converted to
 * strings before going into the event.
 */
fun Tracking.trackCancellationOptionsSelected(roomOfferSelectedId: Int?, ratePlanSelectedId: Int?,
                                              eventName: String = "cancellation_options.selected",
                                              eventCategory: String = "rooms_and_rates", pageName: String = "Product Details") {
    val header = CancellationHeader(eventCategory = eventCategory, eventName = eventName)
    val experience = CancellationExperience(pageName = pageName)
    CancellationEvent.builder(header, experience).also { builder ->
        builder.setRooms(
            arrayOf(CancellationRoom(
            roomId = roomOfferSelectedId.toString(),
            rates = arrayOf(CancellationRate(ratePlanId = ratePlanSelectedId.toString()))
        ))
        )
        track(builder.build())
    }
}


/**
 * Builds a search result event whose header carries only the category, with no event name. The
 * content holds the gallery name and max position plus the single image shown. Product and room
 * are required builder arguments rather than values set afterwards.
 */
fun Tracking.trackGallerySearchResultViewed(galleryMaxPosition: Int, galleryName: String, galleryPosition: Int,
                                            imageId: String, pageName: String = "Product Details",
                                            productId: String, roomOfferSelectedId: Int?, roomPosition: Int,
                                            searchId: String?, eventCategory: String = "rooms_and_rates") {
    val header = SearchResultHeader(eventCategory = eventCategory)
    val experienceInfo = SearchResultExperience(pageName = pageName)
    val content = SearchResultContent(
        gallery = SearchResultInfo(galleryName = galleryName, galleryMaxPosition = galleryMaxPosition),
        items = arrayOf(
            SearchResultItem(imageId = imageId, galleryPosition = galleryPosition)
        )
    )
    SearchResultEvent.builder(header, experienceInfo, products = arrayOf(SearchResultProduct(productId = productId)), content,
        rooms = arrayOf(SearchResultRoom(
            roomId = roomOfferSelectedId.toString(), roomPosition = roomPosition,
        ))).also {event ->
        searchId?.let {
            event.setSearch(SearchResultSearchId(
                searchId = it
            ))
        }
        track(event.build())
    }
}

/**
 * Records a gallery opening. Unlike the viewed, swiped and selected events, it sends gallerySize
 * instead of a max position, and it sets products, gallery content and rooms on the builder after
 * creating it. trackGalleryIconClick reaches this when its flag is false.
 */
fun Tracking.trackGalleryOpened(gallerySize: Int, galleryName: String, galleryPosition: Int, imageId: String,
                                productId: String, roomOfferSelectedId: Int?, roomPosition: Int,
                                pageName: String = "Product Details", eventCategory: String = "rooms_and_rates") {
    val header = GalleryOpenedHeader(eventCategory = eventCategory)
    val experienceInfo = GalleryOpenedExperience(pageName = pageName)
    GalleryOpenedEvent.builder(header, experienceInfo).also { builder ->
        builder.setProducts(products = arrayOf(GalleryOpenedProduct(productId = productId)))
        builder.setGallery(content = GalleryOpenedContent(
            items = arrayOf(GalleryOpenedItem(imageId = imageId, galleryPosition = galleryPosition)),
            gallery = GalleryOpenedInfo(galleryName = galleryName, gallerySize = gallerySize)
        ))
        builder.setRooms(arrayOf(GalleryOpenedRoom(
            roomId = roomOfferSelectedId.toString(),
            roomPosition = roomPosition,
        )))
        track(builder.build())
    }
}

/**
 * Records a swipe between gallery images. The item position sent is derived from the direction,
 * while the direction text itself goes into the query config.
 */
fun Tracking.trackGalleryImageSwiped(galleryMaxPosition: Int, galleryName: String, galleryPosition: Int, imageId: String,
                                     roomOfferSelectedId: Int?, roomPosition: Int, pageName: String = "Product Details",
                                     productId: String, scrollDirection: String, eventCategory: String = "rooms_and_rates") {
    val header = ImageSwipedHeader(eventCategory = eventCategory)
    val experienceInfo = ImageSwipedExperience(pageName = pageName)
    // Matching is exact and case-sensitive. With galleryPosition 3, "left" gives 4, and any other
    // value, such as "right" or "Left", gives 2. The result is not clamped, so 0 with "right"
    // gives -1.
    val imageSwipedItemGalleryPosition = when(scrollDirection) {
        "left" -> galleryPosition + 1
        else -> galleryPosition - 1
    }
    ImageSwipedEvent.builder(header, experienceInfo,
        ImageSwipedContent(
            items = arrayOf(ImageSwipedItem(galleryPosition = imageSwipedItemGalleryPosition, imageId = imageId)),
            gallery = ImageSwipedInfo(galleryName = galleryName, galleryMaxPosition = galleryMaxPosition),
            queryConfig = QueryConfig(direction = scrollDirection)),
        products = arrayOf(ImageSwipedProduct(productId = productId))).also { builder ->
            builder.setRooms(arrayOf(
                ImageSwipedRoom(roomId = roomOfferSelectedId.toString(), roomPosition = roomPosition)
            ))
        track(builder.build())
    }
}

/**
 * Records a tap on a specific gallery image. The product array and the gallery content are
 * required builder arguments, and the room, with its stringified id and list position, is set
 * afterwards.
 */
fun Tracking.trackGalleryImageSelected(galleryMaxPosition: Int, galleryName: String, galleryPosition: Int,
                                       imageId: String, pageName: String = "Product Details",
                                       productId: String, roomOfferSelectedId: Int?, roomPosition: Int,
                                       eventCategory: String = "rooms_and_rates") {
    val header = ImageSelectedHeader(eventCategory = eventCategory)
    val experienceInfo = ImageSelectedExperience(pageName = pageName)
    ImageSelectedEvent.builder(header, experienceInfo, arrayOf(ImageSelectedProduct(productId = productId)),
        ImageSelectedContent(
            gallery = ImageSelectedInfo(galleryMaxPosition = galleryMaxPosition, galleryName = galleryName),
            items = arrayOf(
                ImageSelectedItem(imageId = imageId, galleryPosition = galleryPosition)
            )
        )).also { builder ->
        builder.setRooms(rooms = arrayOf(ImageSelectedRoom(
            roomId = roomOfferSelectedId.toString(),
            roomPosition = roomPosition)))
        track(builder.build())
    }
}

/**
 * Builds the event for an image inside a room offer card. The room goes in as a ListingsHeaderArgs
 * entry holding the stringified offer id and the room's position. trackGalleryIconClick calls this
 * with its gallerySize passed as galleryMaxPosition.
 */
fun Tracking.trackGalleryImageInRoomOffer(galleryMaxPosition: Int, galleryName: String, galleryPosition: Int,
                                          imageId: String, pageName: String = "Product Details",
                                          productId: String, roomOfferSelectedId: Int?, roomPosition: Int,
                                          eventCategory: String = "rooms_and_rates") {
    val header = ImageInRoomOfferHeader(eventCategory = eventCategory)
    val experienceInfo = ImageInRoomOfferExperience(pageName = pageName)
    ImageInRoomOfferEvent.builder(header, experienceInfo,
        ImageInRoomOfferContent(
            gallery = ImageInRoomOfferInfo(galleryMaxPosition = galleryMaxPosition, galleryName = galleryName),
            items = arrayOf(
                ImageInRoomOfferItem(galleryPosition = galleryPosition, imageId = imageId)
            )),
        arrayOf(ImageInRoomOfferProduct(productId = productId))).also { builder ->
        builder.setRooms(arrayOf(ListingsHeaderArgs(roomId = roomOfferSelectedId.toString(), roomPosition = roomPosition)))
        track(builder.build())
    }
}


/**
 * Logs an image coming into view with no room id, product or event category. The header is built
 * with no arguments, and the room entry carries only its position.
 */
fun Tracking.trackGalleryImageViewed(galleryMaxPosition: Int, galleryName: String, galleryPosition: Int, imageId: String,
                                     pageName: String = "Product Details", roomPosition: Int) {
    val header = ImageViewedHeader()
    val experienceInfo = ImageViewedExperience(pageName = pageName)
    val content = ImageViewedContent(
        gallery = ImageViewedInfo(galleryName = galleryName, galleryMaxPosition = galleryMaxPosition),
        items = arrayOf(
            GalleryImageItem(imageId = imageId, galleryPosition = galleryPosition)
        ))

    // Because also returns its receiver, viewedEvent is the builder itself, and build is called on
    // it exactly once below.
    val viewedEvent = GalleryImageViewed.builder(header, experienceInfo, content).also {builder ->
        builder.setRooms(arrayOf(ImageViewedRoom(roomPosition = roomPosition)))
    }
    track(viewedEvent.build())
}

/**
 * Chooses which gallery event to send. true routes to trackGalleryImageInRoomOffer and false to
 * trackGalleryOpened, both with the same image, product, room and size values. Page name and
 * category fall back to their defaults because none are passed.
 */
fun Tracking.trackGalleryIconClick(galleryIconClicked: Boolean, galleryPosition: Int, gallerySize: Int, galleryName: String,
                                   imageId: String, productId: String, roomOfferSelectedId: Int?, roomPosition: Int) {
    if (galleryIconClicked) {
        // The size goes into the max position field here, so a 5-image gallery is reported with
        // galleryMaxPosition 5.
        trackGalleryImageInRoomOffer(galleryMaxPosition = gallerySize, galleryName = galleryName,
            galleryPosition = galleryPosition, imageId = imageId, productId = productId,
            roomOfferSelectedId = roomOfferSelectedId, roomPosition = roomPosition)
    } else {
        trackGalleryOpened(gallerySize = gallerySize, galleryName = galleryName, galleryPosition = galleryPosition,
            imageId = imageId, productId = productId, roomOfferSelectedId = roomOfferSelectedId, roomPosition = roomPosition)
    }
}

/**
 * Sends an icon click event carrying the gallery, one product and one room. The header takes no
 * arguments, so no category or event name is set here, and the image id is stored in the item's
 * theId field.
 */
fun Tracking.trackGalleryImageWithRoomOffer(galleryMaxPosition: Int, galleryName: String, galleryPosition: Int,
                                            imageId: String, pageName: String = "Product Details", productId: String,
                                            roomOfferSelectedId: Int?, roomPosition: Int) {
    val header = IconClickHeader()
    val experienceInfo = IconClickExperience(pageName = pageName)
    val imageSwipedClickContent = IconClickContent(
        gallery = IconClickInfo(
            galleryName = galleryName, galleryMaxPosition = galleryMaxPosition
        ),
        items = arrayOf(
            IconClickItem(
                theId = imageId, galleryPosition = galleryPosition
            )
        ))
    // The builder is created first and filled inside also. The event is built and tracked only
    // after all three setters have run.
    val clickEvent = IconClickEvent.builder(header, experienceInfo)
    clickEvent.also { builder ->
        builder.setGallery(imageSwipedClickContent)
        builder.setProducts(arrayOf(IconClickProduct(productId = productId)))
        builder.setRooms(arrayOf(IconClickRoom(
            roomPosition = roomPosition, roomId = roomOfferSelectedId.toString())))
    }
    track(clickEvent.build())
}
