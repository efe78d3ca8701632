/*
 * Converts two kinds of analytics events into per-section UI models, each a thin wrapper whose
 * data object holds the same tracking fields. ClickstreamEvent mappers read those fields directly
 * from the event, while TrackingEvent mappers read each one from payload.context. No mapper
 * transforms, validates or combines values; it only chooses which fields to pass. The fields left
 * out differ by source type, so anyone adding a section must decide which constructor default the
 * new mapper may rely on.
 */
package app.trips.mapping

import app.trips.events.ClickstreamEvent
import app.trips.events.TrackingEvent
import app.trips.models.actions.ActionsData
import app.trips.models.actions.ActionsModel
import app.trips.models.badges.BadgesData
import app.trips.models.badges.BadgesModel
import app.trips.models.banner.BannerData
import app.trips.models.banner.BannerModel
import app.trips.models.booking.BookingData
import app.trips.models.booking.BookingModel
import app.trips.models.details.DetailsData
import app.trips.models.details.DetailsModel
import app.trips.models.feed.FeedData
import app.trips.models.feed.FeedModel
import app.trips.models.footer.FooterData
import app.trips.models.footer.FooterModel
import app.trips.models.header.HeaderData
import app.trips.models.header.HeaderModel
import app.trips.models.itinerary.ItineraryData
import app.trips.models.itinerary.ItineraryModel
import app.trips.models.links.LinksData
import app.trips.models.links.LinksModel
import app.trips.models.media.MediaData
import app.trips.models.media.MediaModel
import app.trips.models.offer.OfferData
import app.trips.models.offer.OfferModel
import app.trips.models.overview.OverviewData
import app.trips.models.overview.OverviewModel
import app.trips.models.summary.SummaryData
import app.trips.models.summary.SummaryModel

// The context value is left at its default here.
fun ClickstreamEvent.toSummaryModel(): SummaryModel =
    SummaryModel(
        data = SummaryData(
            attributes = attributes,
            creative   = creative,
            path       = path,
            code       = code,
            format     = format
        )
    )

/**
 * Copies all six context fields, contextValue and format among them, so the header model carries
 * everything the tracking context holds. Each of the eleven TrackingEvent mappers here depends on
 * these context property names.
 */
fun TrackingEvent.toHeaderModel(): HeaderModel =
    HeaderModel(
        data = HeaderData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code,
            format = payload.context.format
        )
    )

/**
 * Builds the same field set as toHeaderModel. Only the wrapper type differs, so the choice of
 * mapper alone decides which section model the caller gets.
 */
fun TrackingEvent.toDetailsModel(): DetailsModel =
    DetailsModel(
        data = DetailsData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code,
            format = payload.context.format
        )
    )

/**
 * No field is derived or defaulted here, so whatever payload.context holds reaches FooterData
 * unchanged, including null wherever the property types allow it.
 */
fun TrackingEvent.toFooterModel(): FooterModel =
    FooterModel(
        data = FooterData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code,
            format = payload.context.format
        )
    )

/**
 * Passes format through, unlike toMediaModel, toBadgesModel and toLinksModel. Dropping that
 * argument would silently fall back to the ActionsData default, provided one exists.
 */
fun TrackingEvent.toActionsModel(): ActionsModel =
    ActionsModel(
        data = ActionsData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code,
            format = payload.context.format
        )
    )

/**
 * Reads payload.context afresh for every argument rather than binding it once. The six values
 * therefore come from whatever the context getters return at call time, in declaration order.
 */
fun TrackingEvent.toOverviewModel(): OverviewModel =
    OverviewModel(
        data = OverviewData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code,
            format = payload.context.format
        )
    )

// The context value is left at its default here.
fun ClickstreamEvent.toFeedModel(): FeedModel =
    FeedModel(
        data = FeedData(
            attributes = attributes,
            creative   = creative,
            path       = path,
            code       = code,
            format     = format
        )
    )


/**
 * Maps field for field by name, so a rename in BannerData or the context type breaks this mapper
 * at compile time rather than mixing values up.
 */
fun TrackingEvent.toBannerModel(): BannerModel =
    BannerModel(
        data = BannerData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code,
            format = payload.context.format
        )
    )

/**
 * Includes contextValue, which the ClickstreamEvent mappers omit. An itinerary built from a
 * TrackingEvent can therefore carry a context value that the summary, feed and offer models never
 * receive.
 */
fun TrackingEvent.toItineraryModel(): ItineraryModel =
    ItineraryModel(
        data = ItineraryData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code,
            format = payload.context.format
        )
    )

/**
 * Keeps the full six-field shape shared by the other complete TrackingEvent mappers. Adding a
 * field to the tracking context means updating each of these constructors by hand.
 */
fun TrackingEvent.toBookingModel(): BookingModel =
    BookingModel(
        data = BookingData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code,
            format = payload.context.format
        )
    )

// The context value is left at its default here.
fun ClickstreamEvent.toOfferModel(): OfferModel =
    OfferModel(
        data = OfferData(
            attributes = attributes,
            creative   = creative,
            path       = path,
            code       = code,
            format     = format
        )
    )

// The format is left at its default here.
fun TrackingEvent.toMediaModel(): MediaModel =
    MediaModel(
        data = MediaData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code
        )
    )

// The format is left at its default here.
fun TrackingEvent.toBadgesModel(): BadgesModel =
    BadgesModel(
        data = BadgesData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code
        )
    )


// The format is left at its default here.
fun TrackingEvent.toLinksModel(): LinksModel =
    LinksModel(
        data = LinksData(
            contextValue = payload.context.contextValue,
            attributes = payload.context.attributes,
            creative = payload.context.creative,
            path = payload.context.path,
            code = payload.context.code
        )
    )
