/*
 * Three Tracking extension functions report product-map interactions: travel-mode choice, selected
 * time and radius toggle. Each one maps the metadata's line of business to a card-content value
 * from its own analytics package. It then builds a module-level event with that package's builder
 * under the fixed module name "product_map", attaches the interaction as a user-interface string,
 * and sends it with track. Null metadata is tolerated: service type and card content become null
 * and origin becomes an empty string.
 */
package app.proximity.maps

import app.analytics.travelmode.AncillaryCardContent
import app.analytics.travelmode.AncillaryRequest
import app.analytics.travelmode.ActionHandler2
import app.analytics.travelmode.CardModel
import app.analytics.travelmode.DataResult
import app.analytics.travelmode.ModuleLevel
import userinterface.UserInterface
import app.content.LineOfBusiness2
import map.tracking.EventMetadata
import app.proximity.route.TravelMode
import app.tracking.Tracking
import app.analytics.traveltime.AncillaryCardContent as TimeAncillaryCardContent
import app.analytics.traveltime.AncillaryRequest as TimeAncillaryRequest
import app.analytics.traveltime.ActionHandler2 as TimeActionHandler2
import app.analytics.traveltime.CardModel as TimeCardModel
import app.analytics.traveltime.DataResult as TimeDataResult
import app.analytics.traveltime.ModuleLevel as TimeModuleLevel
import userinterface.UserInterface as TimeUserInterface
import app.analytics.mapradius.AncillaryCardContent as RadiusAncillaryCardContent
import app.analytics.mapradius.AncillaryRequest as RadiusAncillaryRequest
import app.analytics.mapradius.ActionHandler2 as RadiusActionHandler2
import app.analytics.mapradius.CardModel as RadiusCardModel
import app.analytics.mapradius.DataResult as RadiusDataResult
import app.analytics.mapradius.ModuleLevel as RadiusModuleLevel
import userinterface.UserInterface as RadiusUserInterface

internal fun Tracking.trackTravelMode(metadata: EventMetadata?, mode: TravelMode) {
    // Null metadata, or a line of business outside the eight listed cases, leaves the card content
    // null instead of failing.
    val ancillaryCardContent = when (metadata?.lineOfBusiness) {
        LineOfBusiness2.LODGING -> AncillaryCardContent.Lodging
        LineOfBusiness2.ACTIVITIES -> AncillaryCardContent.Activity
        LineOfBusiness2.CRUISES -> AncillaryCardContent.Cruise
        LineOfBusiness2.CAR -> AncillaryCardContent.Car
        LineOfBusiness2.FLIGHT -> AncillaryCardContent.Flight
        LineOfBusiness2.GROUNDTRANSFERS -> AncillaryCardContent.GroundTransportation
        LineOfBusiness2.RAILS -> AncillaryCardContent.Rail
        LineOfBusiness2.PACKAGES -> AncillaryCardContent.Package
        else -> null
    }
    // The builder takes an action handler with the module and service type, an empty data result,
    // and a card model with origin and card content. The ancillary request is added before build.
    val tracker = ModuleLevel.newBuilder(
        ActionHandler2(uISModule = "product_map", serviceType = metadata?.serviceType),
        DataResult(),
        CardModel(origin = metadata?.origin ?: "", ancillaryCardContent = ancillaryCardContent)
    ).ancillaryRequest(
        AncillaryRequest(
            userInterface = UserInterface(
                when (mode) {
                    // This when has no else branch, so WALKING reports "walk", DRIVING reports
                    // "drive", and a new TravelMode value would need its own branch here before
                    // the code compiles.
                    TravelMode.WALKING -> "walk"
                    TravelMode.DRIVING -> "drive"
                }
            )
        )
    ).build()
    // Each call builds and sends one new event; nothing here is cached or deduplicated.
    track(tracker)
}

/**
 * The time string is passed through unchanged as the user-interface value, so its format is
 * whatever the caller supplies.
 */
internal fun Tracking.trackTime(metadata: EventMetadata?, time: String) {
    val ancillaryCardContent = when (metadata?.lineOfBusiness) {
        LineOfBusiness2.LODGING -> TimeAncillaryCardContent.Lodging
        LineOfBusiness2.ACTIVITIES -> TimeAncillaryCardContent.Activity
        LineOfBusiness2.CRUISES -> TimeAncillaryCardContent.Cruise
        LineOfBusiness2.CAR -> TimeAncillaryCardContent.Car
        LineOfBusiness2.FLIGHT -> TimeAncillaryCardContent.Flight
        LineOfBusiness2.GROUNDTRANSFERS -> TimeAncillaryCardContent.GroundTransportation
        LineOfBusiness2.RAILS -> TimeAncillaryCardContent.Rail
        LineOfBusiness2.PACKAGES -> TimeAncillaryCardContent.Package
        else -> null
    }
    // Same builder shape as trackTravelMode, but it uses the traveltime package's types, which are
    // separate classes despite the shared names.
    val tracker = TimeModuleLevel.newBuilder(
        TimeActionHandler2(uISModule = "product_map", serviceType = metadata?.serviceType),
        TimeDataResult(),
        TimeCardModel(origin = metadata?.origin ?: "", ancillaryCardContent = ancillaryCardContent)
    ).ancillaryRequest(
        TimeAncillaryRequest(userInterface = TimeUserInterface(time))
    ).build()
    track(tracker)
}

/**
 * The toggle state is reported as "on" for true and "off" for false.
 */
internal fun Tracking.trackMapRadius(metadata: EventMetadata?, mapRadiusToggle: Boolean) {
    val ancillaryCardContent = when (metadata?.lineOfBusiness) {
        LineOfBusiness2.LODGING -> RadiusAncillaryCardContent.Lodging
        LineOfBusiness2.ACTIVITIES -> RadiusAncillaryCardContent.Activity
        LineOfBusiness2.CRUISES -> RadiusAncillaryCardContent.Cruise
        LineOfBusiness2.CAR -> RadiusAncillaryCardContent.Car
        LineOfBusiness2.FLIGHT -> RadiusAncillaryCardContent.Flight
        LineOfBusiness2.GROUNDTRANSFERS -> RadiusAncillaryCardContent.GroundTransportation
        LineOfBusiness2.RAILS -> RadiusAncillaryCardContent.Rail
        LineOfBusiness2.PACKAGES -> RadiusAncillaryCardContent.Package
        else -> null
    }
    // Uses the mapradius package's types; the three functions differ only in package and in the
    // user-interface string they attach.
    val tracker = RadiusModuleLevel.newBuilder(
        RadiusActionHandler2(uISModule = "product_map", serviceType = metadata?.serviceType),
        RadiusDataResult(),
        RadiusCardModel(origin = metadata?.origin ?: "", ancillaryCardContent = ancillaryCardContent)
    ).ancillaryRequest(
        RadiusAncillaryRequest(userInterface = RadiusUserInterface(if (mapRadiusToggle) "on" else "off"))
    ).build()
    track(tracker)
}
