/*
 * Turns analytics fragments from the flight product details page into typed tracking events and
 * hands each one to Tracking. Every function takes the same path: it reads analyticsInfo from a
 * clickStream event, copies its event fields into a package-specific EventData, builds an
 * EventPage for the Flight product line whose second name is "<page name> Flight <tripType>", and
 * calls tracking.track. List extensions send one event per element in list order, and an empty
 * list sends nothing. Two functions choose the event class by exact event name and drop names they
 * don't know, while the two that take nullable input still send an event with default data. The
 * functions share no state and need no call order.
 */
package app.seat.recommendation

import analytics.Tracking
import checkout.CartDetails
import checkout.StepDetails
import clickstream.ClickStream
import clickstream.JourneyPill
import fragments.FlightSearchHolder
import fragments.FragmentData
import itemproduct.ItemProductData
import itemproduct.ItemProductPage
import itemproduct.ItemProductType
import itemproduct.ProductEvent
import offers.OfferDetails
import productcontent.EgcsDisplayHolder
import productcontent.PageContent
import records.ProductRecord
import summary.ItemSummaryHolder

/**
 * Sends one pillpresented event per element. Only eventType, eventName and eventVersion are
 * copied, and the clickStream payload is not forwarded, so the event goes out with no extra data.
 */
fun List<JourneyPill.Analytic>.trackJourneyPillAnalytics(tracking: Tracking, tripType: String) {
    for (item in this) {
        val info = item.clickStream.event.analyticsInfo
        val data = pillpresented.EventData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )
        // The first argument is the fixed page name and the second adds the trip type, so tripType
        // "OneWay" gives "Product Details Flight OneWay"; every tracker here builds this pair the
        // same way.
        val page = pillpresented.EventPage(
            "Product Details",
            "Product Details Flight $tripType",
            pillpresented.ProductLine.Flight
        )
        // Tracked without a payload
        tracking.track(pillpresented.Event(data, page))
    }
}

/**
 * Follows the same steps as the pill tracker, using the searchpresented event classes; it also
 * sends no payload.
 */
fun List<FlightSearchHolder.Analytic>.trackFlightSearchAnalytics(tracking: Tracking, tripType: String) {
    for (item in this) {
        val info = item.clickStream.event.analyticsInfo
        val data = searchpresented.EventData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )
        val page = searchpresented.EventPage(
            "Product Details",
            "Product Details Flight $tripType",
            searchpresented.ProductLine.Flight
        )
        // Tracked without a payload
        tracking.track(searchpresented.Event(data, page))
    }
}

/**
 * Sends one offerpresented event per offer analytic and forwards each item's clickStream payload
 * as the second argument of track.
 */
fun List<OfferDetails.Analytic>.trackOfferDetails(tracking: Tracking, tripType: String) {
    for (item in this) {
        val info = item.clickStream.event.analyticsInfo
        val data = offerpresented.EventData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )
        val page = offerpresented.EventPage(
            "Product Details",
            "Product Details Flight $tripType",
            offerpresented.ProductLine.Flight
        )
        tracking.track(
            offerpresented.Event(data, page),
            item.clickStream.payload
        )
    }
}

/**
 * Sends one cartpresented event per element and passes the element's own payload, so each event
 * keeps the data of its own item.
 */
fun List<CartDetails.Analytic>.trackCartDetails(tracking: Tracking, tripType: String) {
    for (item in this) {
        val info = item.clickStream.event.analyticsInfo
        val data = cartpresented.EventData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )
        val page = cartpresented.EventPage(
            "Product Details",
            "Product Details Flight $tripType",
            cartpresented.ProductLine.Flight
        )
        tracking.track(
            cartpresented.Event(data, page),
            item.clickStream.payload
        )
    }
}

/**
 * Sends one fragmentpresented event per fragment analytic, with the same three copied fields and
 * the item's payload.
 */
fun List<FragmentData.Analytic>.trackContentDetails(tracking: Tracking, tripType: String) {
    for (item in this) {
        val info = item.clickStream.event.analyticsInfo
        val data = fragmentpresented.EventData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )
        val page = fragmentpresented.EventPage(
            "Product Details",
            "Product Details Flight $tripType",
            fragmentpresented.ProductLine.Flight
        )
        tracking.track(
            fragmentpresented.Event(data, page),
            item.clickStream.payload
        )
    }
}

/**
 * Sends detailspresented events. The same ProductRecord.Analytic list type also feeds
 * trackBookingDetails and trackFlightLegDetails, so the caller's choice of function alone decides
 * which event class is recorded.
 */
fun List<ProductRecord.Analytic>.trackPriceDetails(tracking: Tracking, tripType: String) {
    for (item in this) {
        val info = item.clickStream.event.analyticsInfo
        val data = detailspresented.EventData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )
        val page = detailspresented.EventPage(
            "Product Details",
            "Product Details Flight $tripType",
            detailspresented.ProductLine.Flight
        )
        tracking.track(
            detailspresented.Event(data, page),
            item.clickStream.payload
        )
    }
}

/**
 * Tracks the seat event that matches the event name of [egcsDisplayAnalytics].
 *
 * Names handled:
 *  - "seats_special_message.presented"
 *  - "seats_for_fee.presented"
 *  - "seats_included.presented"
 *  - "seat_map.presented"
 *
 * Any other name is ignored.
 */
fun trackEgsSeatEvents(egcsDisplayAnalytics: EgcsDisplayHolder.Analytic, tracking: Tracking, tripType: String) {
    // Matches the exact, case-sensitive event name against four literals. The when is used as a
    // statement with no else branch, so any other name, such as "seat_map.selected", falls through
    // and nothing is tracked.
    when (egcsDisplayAnalytics.clickStream.event.analyticsInfo.eventName) {

        "seats_special_message.presented" -> {
            // Each branch re-reads analyticsInfo and builds its data with the same fields, so only
            // the package of the event classes differs between branches.
            val info = egcsDisplayAnalytics.clickStream.event.analyticsInfo
            val data = seatsspecialmessage.EventData(
                eventType = info.eventType,
                eventName = info.eventName,
                eventVersion = info.eventVersion
            )
            val page = seatsspecialmessage.EventPage(
                "Product Details",
                "Product Details Flight $tripType",
                seatsspecialmessage.ProductLine.Flight
            )
            tracking.track(
                seatsspecialmessage.Event(data, page),
                egcsDisplayAnalytics.clickStream.payload
            )
        }

        "seats_for_fee.presented" -> {
            val info = egcsDisplayAnalytics.clickStream.event.analyticsInfo
            val data = seatsforfee.EventData(
                eventType = info.eventType,
                eventName = info.eventName,
                eventVersion = info.eventVersion
            )
            val page = seatsforfee.EventPage(
                "Product Details",
                "Product Details Flight $tripType",
                seatsforfee.ProductLine.Flight
            )
            tracking.track(
                seatsforfee.Event(data, page),
                egcsDisplayAnalytics.clickStream.payload
            )
        }

        "seats_included.presented" -> {
            val info = egcsDisplayAnalytics.clickStream.event.analyticsInfo
            val data = seatsincluded.EventData(
                eventType = info.eventType,
                eventName = info.eventName,
                eventVersion = info.eventVersion
            )
            val page = seatsincluded.EventPage(
                "Product Details",
                "Product Details Flight $tripType",
                seatsincluded.ProductLine.Flight
            )
            tracking.track(
                seatsincluded.Event(data, page),
                egcsDisplayAnalytics.clickStream.payload
            )
        }

        "seat_map.presented" -> {
            val info = egcsDisplayAnalytics.clickStream.event.analyticsInfo
            val data = seatmap.EventData(
                eventType = info.eventType,
                eventName = info.eventName,
                eventVersion = info.eventVersion
            )
            val page = seatmap.EventPage(
                "Product Details",
                "Product Details Flight $tripType",
                seatmap.ProductLine.Flight
            )
            tracking.track(
                seatmap.Event(data, page),
                egcsDisplayAnalytics.clickStream.payload
            )
        }

        // No tracker for other egcs display codes
    }
}

/**
 * Destructuring takes the four values by position through component1 to component4, in the order
 * eventCategory, eventName, eventType, eventVersion. The local names therefore depend on that
 * component order, not on property names. Unlike the list trackers, this one also copies
 * eventCategory into the event data.
 */
fun ProductRecord.Analytic.trackSummaryDetails(tracking: Tracking, tripType: String) {
    val (eventCategory, eventName, eventType, eventVersion) = clickStream.event.analyticsInfo
    val data = detailsimpression.EventData(
        eventType = eventType,
        eventCategory = eventCategory,
        eventName = eventName,
        eventVersion = eventVersion
    )
    val page = detailsimpression.EventPage(
        "Product Details",
        "Product Details Flight $tripType",
        detailsimpression.ProductLine.Flight
    )
    // The payload is forwarded to track as it is, so any payload on the analytic reaches the
    // detailsimpression event.
    val payload = clickStream.payload
    tracking.track(detailsimpression.Event(data, page), payload)
}

fun ClickStream.trackClickStreamImpression(tracking: Tracking, tripType: String) {
    // Uses the same positional destructuring as trackSummaryDetails, but on the ClickStream
    // receiver directly, so it reads event.analyticsInfo without the clickStream step.
    val (eventCategory, eventName, eventType, eventVersion) = event.analyticsInfo
    val data = clickstreamimpression.EventData(
        eventType = eventType,
        eventCategory = eventCategory,
        eventName = eventName,
        eventVersion = eventVersion
    )
    val page = clickstreamimpression.EventPage(
        "Product Details",
        "Product Details Flight $tripType",
        clickstreamimpression.ProductLine.Flight
    )
    // The initializer cannot refer to the local being declared, so the right side reads the
    // receiver's payload property, and the local simply shadows it.
    val payload = payload
    tracking.track(clickstreamimpression.Event(data, page), payload)
}

/**
 * Calls track exactly once, even when egAnalytic is null. In that case the event is built from a
 * no-argument EventData() and sent with a null payload.
 */
fun trackEgAnalytic(egAnalytic: ProductRecord.Analytic?, tracking: Tracking, tripType: String) {
    // Falls back to empty event data when the analytic is missing
    val data = egAnalytic?.clickStream?.event?.analyticsInfo?.let {
        analyticimpression.EventData(
            eventType = it.eventType,
            eventCategory = it.eventCategory,
            eventName = it.eventName,
            eventVersion = it.eventVersion
        )
    } ?: analyticimpression.EventData()
    val page = analyticimpression.EventPage(
        "Product Details",
        "Product Details Flight $tripType",
        analyticimpression.ProductLine.Flight
    )
    // The safe calls make the payload null whenever egAnalytic or its clickStream is absent, so
    // track must accept a null second argument.
    tracking.track(
        analyticimpression.Event(data, page),
        egAnalytic?.clickStream?.payload
    )
}


/**
 * Works like trackEgAnalytic but for a selection event. When clickStreamFragment is null, a
 * default clickstreamselected.EventData() is still sent with a null payload, so each call records
 * exactly one event.
 */
fun trackClickStream(clickStreamFragment: ClickStream?, tracking: Tracking, tripType: String) {
    // Falls back to empty event data when the fragment is missing
    val streamData = clickStreamFragment?.event?.analyticsInfo?.let {
        clickstreamselected.EventData(
            eventType = it.eventType,
            eventCategory = it.eventCategory,
            eventName = it.eventName,
            eventVersion = it.eventVersion
        )
    } ?: clickstreamselected.EventData()
    val streamPage = clickstreamselected.EventPage(
        "Product Details",
        "Product Details Flight $tripType",
        clickstreamselected.ProductLine.Flight
    )
    val streamModel = clickstreamselected.Event(streamData, streamPage)
    tracking.track(streamModel, clickStreamFragment?.payload)
}

/**
 * Sends one detailsviewed event per element with the same three copied fields and the item's
 * payload, over the same list type that trackPriceDetails uses.
 */
fun List<ProductRecord.Analytic>.trackBookingDetails(tracking: Tracking, tripType: String) {
    for (item in this) {
        val info = item.clickStream.event.analyticsInfo
        val data = detailsviewed.EventData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )
        val page = detailsviewed.EventPage(
            "Product Details",
            "Product Details Flight $tripType",
            detailsviewed.ProductLine.Flight
        )
        tracking.track(
            detailsviewed.Event(data, page),
            item.clickStream.payload
        )
    }
}

/**
 * Builds ItemProductData, ItemProductPage and ProductEvent from the itemproduct package, and uses
 * ItemProductType.Flight as the product line, but otherwise follows the same per-item steps.
 */
fun List<ProductRecord.Analytic>.trackFlightLegDetails(tracking: Tracking, tripType: String) {
    for (item in this) {
        val info = item.clickStream.event.analyticsInfo
        val data = ItemProductData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )
        val page = ItemProductPage(
            "Product Details",
            "Product Details Flight $tripType",
            ItemProductType.Flight
        )
        tracking.track(
            ProductEvent(data, page),
            item.clickStream.payload
        )
    }
}

/**
 * Uses the steppresented classes, the same ones as the "step.presented" branch of trackStepEvents,
 * so both functions produce events of the same class from different sources.
 */
fun List<ItemSummaryHolder.Analytic>.trackItemSummaries(tracking: Tracking, tripType: String) {
    for (item in this) {
        val info = item.clickStream.event.analyticsInfo
        val data = steppresented.EventData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )
        val page = steppresented.EventPage(
            "Product Details",
            "Product Details Flight $tripType",
            steppresented.ProductLine.Flight
        )
        tracking.track(
            steppresented.Event(data, page),
            item.clickStream.payload
        )
    }
}

/**
 * Tracks a product details step by its event name:
 *  - "step.presented"
 *  - "seats_mixed_inclusions.presented"
 *
 * Any other name is ignored.
 */
fun StepDetails.Analytic.trackStepEvents(tracking: Tracking, tripType: String) {
    // Only "step.presented" and "seats_mixed_inclusions.presented" send an event. The when has no
    // else branch, so any other name ends the call without tracking anything.
    when (clickStream.event.analyticsInfo.eventName) {

        "step.presented" -> {
            val info = clickStream.event.analyticsInfo
            val data = steppresented.EventData(
                eventType = info.eventType,
                eventName = info.eventName,
                eventVersion = info.eventVersion
            )
            val page = steppresented.EventPage(
                "Product Details",
                "Product Details Flight $tripType",
                steppresented.ProductLine.Flight
            )
            tracking.track(steppresented.Event(data, page), clickStream.payload)
        }

        "seats_mixed_inclusions.presented" -> {
            val info = clickStream.event.analyticsInfo
            val data = seatsmixedinclusions.EventData(
                eventType = info.eventType,
                eventName = info.eventName,
                eventVersion = info.eventVersion
            )
            val page = seatsmixedinclusions.EventPage(
                "Product Details",
                "Product Details Flight $tripType",
                seatsmixedinclusions.ProductLine.Flight
            )
            tracking.track(seatsmixedinclusions.Event(data, page), clickStream.payload)
        }
    }
}

/**
 * Unlike the other trackers, the page name comes from the caller. pageName "Checkout" with
 * tripType "OneWay" gives the pair "Checkout" and "Checkout Flight OneWay". One event is sent per
 * element of items, in order, with that element's payload.
 */
fun PageContent.Page.trackProductDetailsPage(tracking: Tracking, tripType: String, pageName: String) {
    for (item in items) {
        val info = item.clickStream.event.analyticsInfo
        val data = pagepresented.EventData(
            eventType = info.eventType,
            eventName = info.eventName,
            eventVersion = info.eventVersion
        )

        val page = pagepresented.EventPage(
            pageName,
            "$pageName Flight $tripType",
            pagepresented.ProductLine.Flight
        )
        tracking.track(
            pagepresented.Event(
                data,
                page
            ),
            item.clickStream.payload
        )
    }
}
