/*
 * Turns map activity into clickstream analytics events. attachTracking returns a copy of a map
 * configuration whose click, camera-move-end and lifecycle listeners record events and also call
 * the listeners the configuration already had. Content-presented reports go to the
 * onMapContentChange callback, not to Tracking. The camera listener and the load callback share a
 * captured previousMapBounds, which lets each user camera move be classed as a pan, zoom in or
 * zoom out. Each Tracking extension below builds one event from EventMetadata, maps the line of
 * business into that event's own enum, and passes the built event to trackEvent.
 */
package map.tracking

import clickstream.Tracking
import com.eg.clickstream.Event
import com.ixrezo.android.maps.api.Bounds
import com.ixrezo.android.maps.api.CameraMoveReason
import com.ixrezo.android.maps.api.EGCameraState
import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.EGMapLifecycleEventListener
import com.ixrezo.android.maps.api.MapFeature
import com.ixrezo.android.maps.api.MapIdentifiable
import com.ixrezo.android.maps.api.configuration.EGMapConfiguration
import com.ixrezo.android.maps.clustering.EGMapCluster
import domain.LineOfBusinessDomain
import java.util.Locale
import kotlin.math.abs
import mapfeature.MapFeatureQualifier

/**
 * Wraps the configuration's existing listeners instead of replacing them, so callers keep their
 * own behaviour. initializedMapBounds receives the camera state once the map reports it has
 * loaded. onMapContentChange receives a content summary each time the map presents content.
 */
@Suppress("LongParameterList", "LongMethod")
fun EGMapConfiguration.attachTracking(
    eventMetadata: EventMetadata,
    tracking: Tracking,
    initializedMapBounds: (EGCameraState) -> Unit,
    onMapContentChange: (config: mapcontent.MapContentPresented) -> Unit,
): EGMapConfiguration {
    // Latitude span reference for classifying user camera moves. It is set by onMapLoaded and
    // after each user move. Moves the map reports with any other reason leave it unchanged, so the
    // next user move is compared against the last load or user move.
    var previousMapBounds: Bounds? = null

    // The new lifecycle listener wraps the configuration's current listener and is installed
    // through copy below.
    var mapLifecycleEventListener = object : EGMapLifecycleEventListener {
        override fun onMapContentPresented(
            visibleFeatures: List<MapFeature>,
            visibleClusters: List<EGMapCluster>,
            visibleBounds: Bounds,
            visibleZoom: Float,
            visibleCenter: EGLatLng
        ) {
            // The existing listener is called before the summary is built, so its behaviour does
            // not depend on the tracking code.
            this@attachTracking.mapLifecycleEventListener?.onMapContentPresented(visibleFeatures, visibleClusters, visibleBounds, visibleZoom, visibleCenter)

            // interactionType is always "user" here, whatever caused the content change. The map
            // model is null when no mapModelProvider is set.
            onMapContentChange(
                mapcontent.MapContentPresented.newBuilder(
                    mapcontent.Event(pageId = eventMetadata.pageId),
                    mapcontent.Identifiers.newBuilder().build(),
                    mapcontent.Experience(
                        eventMetadata.pageName,
                        lineOfBusiness = when (eventMetadata.lineOfBusiness) {
                            // Only the eight listed lines of business are mapped. Any other value
                            // leaves lineOfBusiness null. Every event builder in this file repeats
                            // this mapping with its own package's enum.
                            LineOfBusinessDomain.LODGING -> mapcontent.LineOfBusiness.Lodging
                            LineOfBusinessDomain.ACTIVITIES -> mapcontent.LineOfBusiness.Activity
                            LineOfBusinessDomain.CAR -> mapcontent.LineOfBusiness.Car
                            LineOfBusinessDomain.CRUISES -> mapcontent.LineOfBusiness.Cruise
                            LineOfBusinessDomain.FLIGHT -> mapcontent.LineOfBusiness.Flight
                            LineOfBusinessDomain.GROUNDTRANSFERS -> mapcontent.LineOfBusiness.GroundTransportation
                            LineOfBusinessDomain.PACKAGES -> mapcontent.LineOfBusiness.Package
                            LineOfBusinessDomain.RAILS -> mapcontent.LineOfBusiness.Rail
                            else -> null
                        }
                    )
                ).mapState(
                    mapcontent.MapState(
                        interactionType = "user",
                        bounds = formatBounds(visibleBounds),
                        latitude = visibleCenter.latitude,
                        longitude = visibleCenter.longitude,
                        zoomLevel = visibleZoom
                    )
                ).additionalContext(mapcontent.AdditionalContext(mapModel = eventMetadata.mapModelProvider?.invoke())).queryConfig(
                    mapcontent.QueryConfig(
                        TEMPresented = visibleFeatures.countMatchingFeatures(visibleClusters) {
                            // Counts loose features and the features held inside clusters. For
                            // example, 3 available properties shown directly plus clusters holding
                            // 2 and 4 available properties give 9.
                            it.type == MapFeature.Type.PROPERTY && it.status == MapIdentifiable.Status.Available
                        },
                        soldOut = visibleFeatures.countMatchingFeatures(visibleClusters) {
                            // soldOut is counted the same way for unavailable properties. The
                            // markers value that follows counts PROPERTY clusters themselves, not
                            // the features inside them.
                            it.type == MapFeature.Type.PROPERTY && it.status == MapIdentifiable.Status.Unavailable
                        },
                        markers = visibleClusters.filter { it.type == MapFeature.Type.PROPERTY }.size,
                        miniPinEnabled = visibleFeatures.countMatchingFeatures(visibleClusters) {
                            // A property counts toward miniPinEnabled when its qualifiers contain
                            // MINI_PIN's value.
                            it.type == MapFeature.Type.PROPERTY && it.qualifiers.contains(MapFeatureQualifier.MINI_PIN.value)
                        },
                        pinned = visibleFeatures.countMatchingFeatures(visibleClusters) {
                            // Unlike the counts above, pinned has no type check, so a feature of
                            // any type that carries the "pinned" qualifier is counted.
                            it.qualifiers.contains("pinned")
                        }
                    )
                ).build()
            )
        }

        // The filter is applied once to the visible list and once to each cluster's features, and
        // the sizes are added. A feature that appears both loose and inside a cluster is counted
        // twice. Empty lists contribute 0.
        private fun List<MapFeature>.countMatchingFeatures(
            visibleClusters: List<EGMapCluster>,
            mapFeatureFilter: (MapFeature) -> Boolean
        ) = filter(mapFeatureFilter)
            .size + visibleClusters.sumOf { cluster -> cluster.mapFeatures.filter(mapFeatureFilter).size }

        // Forwards first, then records the loaded bounds as the baseline for the first user move,
        // then notifies the caller.
        override fun onMapLoaded(cameraState: EGCameraState) {
            this@attachTracking.mapLifecycleEventListener?.onMapLoaded(cameraState)

            // If a user move ends before this runs, previousMapBounds is still null and the move
            // is compared against a span of 0.0.
            previousMapBounds = cameraState.bounds.bounds
            initializedMapBounds(cameraState)
        }
    }
    // Only these three listeners change in the copy; every other setting is carried over from the
    // receiver.
    return this.copy(
        mapFeatureClickedListener = {
            if (it.type == MapFeature.Type.PLACE) {
                // Places and properties each produce a selection event. Clicks on features of any
                // other type are only forwarded. Place qualifiers are converted to a list, while
                // property qualifiers are passed as they are.
                tracking.trackPlaceSelection(eventMetadata, it.id, it.qualifiers.toList())
            } else if (it.type == MapFeature.Type.PROPERTY) {
                tracking.trackPropertySelection(eventMetadata, it.id, it.qualifiers)
            }
            this@attachTracking.mapFeatureClickedListener?.onMapFeatureClick(it)
        },
        cameraMoveEndedListener = { cameraState, cameraMoveOrigin ->
            if (cameraMoveOrigin == CameraMoveReason.USER) {
                // Uses the north–south span as a scale measure. With no baseline the span is 0.0,
                // so any user move whose span is at least 1e-05 counts as ZOOM_OUT. For example,
                // with a previous span of 0.5: a current span of 0.500004 is a PAN, 1.0 is
                // ZOOM_OUT and 0.25 is ZOOM_IN.
                val previousLatitudeRange = previousMapBounds?.let { it.northeast.latitude - it.southwest.latitude } ?: 0.0
                val currentLatitudeRange = cameraState.bounds.bounds.let { it.northeast.latitude - it.southwest.latitude }
                // An unchanged latitude span is a pan; a wider span means the user zoomed out.
                val movementType =
                    if (abs(currentLatitudeRange - previousLatitudeRange) < 1e-05) CameraMovementType.PAN
                    else if (currentLatitudeRange > previousLatitudeRange) CameraMovementType.ZOOM_OUT
                    else CameraMovementType.ZOOM_IN
                // The camera state is sent before the movement event, and both use the
                // movementType computed above.
                tracking.trackCameraState(eventMetadata, cameraState.bounds.bounds, movementType, cameraState.zoomLevel)
                tracking.trackMovement(eventMetadata, movementType)
                // The baseline must be updated only after classification. Updating it earlier
                // would make every move compare against itself and be reported as a PAN.
                previousMapBounds = cameraState.bounds.bounds
            }
            this@attachTracking.cameraMoveEndedListener?.onCameraMoveEnded(cameraState, cameraMoveOrigin)
        },
        mapLifecycleEventListener = mapLifecycleEventListener
    )
}

/**
 * Each corner is first rounded to two decimals by formatCoordinate. Null bounds, or a null corner,
 * make the affected coordinates null rather than throwing an exception.
 */
fun formatBounds(bounds: Bounds?): String {
    val neLat = formatCoordinate(bounds?.northeast?.latitude)
    val neLng = formatCoordinate(bounds?.northeast?.longitude)
    val swLat = formatCoordinate(bounds?.southwest?.latitude)
    val swLng = formatCoordinate(bounds?.southwest?.longitude)
    // The output lists northeast before southwest, and each opening parenthesis is preceded by a
    // literal backslash. %f prints six decimals, so a latitude of 40.7128 becomes 40.71 and then
    // prints as "40.710000". A null argument is printed as "null".
    return String.format(Locale.ENGLISH, "\\(%f %f) \\(%f %f)", neLat, neLng, swLat, swLng)
}

fun formatCoordinate(num: Double?): Double? = String.format(Locale.ENGLISH, "%.2f", num).toDoubleOrNull()

/**
 * missingElements, dataSource and primaryTypeDisplayName are optional; each adds a context pair
 * only when it is non-null.
 */
fun Tracking.trackCardEvent(
    metadata: EventMetadata,
    cardId: String,
    isPlace: Boolean,
    missingElements: String? = null,
    dataSource: String? = null,
    primaryTypeDisplayName: String? = null,
) {
    // The first context pair is always present. It pairs cardId with "place" for places, or
    // otherwise with metadata.itemType. missingElements is also keyed by cardId. The other two
    // pairs use fixed keys. listOfNotNull drops the absent pairs before the list is spread into
    // the builder's vararg.
    trackEvent(
        mapcard.MapCardEvent.newBuilder(
            mapcard.Event(pageId = metadata.pageId),
            mapcard.Identifiers.newBuilder().build(),
            mapcard.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> mapcard.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> mapcard.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> mapcard.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> mapcard.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> mapcard.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> mapcard.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> mapcard.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> mapcard.LineOfBusiness.Rail
                    else -> null
                }
            ),
            *listOfNotNull(
                mapcard.ContextPair(cardId, if (isPlace) "place" else metadata.itemType),
                missingElements?.let { mapcard.ContextPair(cardId, it) },
                dataSource?.let { mapcard.ContextPair("data_source", it) },
                primaryTypeDisplayName?.let { mapcard.ContextPair("primary_type_display_name", it) }
            ).toTypedArray()
        ).build()
    )
}

/**
 * Sends an event that carries only the page and line-of-business context, with no map data.
 */
fun Tracking.trackMapInteraction(
    metadata: EventMetadata,
) {
    trackEvent(
        mapinteraction.MapInteractionEvent.newBuilder(
            mapinteraction.Event(pageId = metadata.pageId),
            mapinteraction.Identifiers.newBuilder().build(),
            mapinteraction.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> mapinteraction.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> mapinteraction.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> mapinteraction.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> mapinteraction.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> mapinteraction.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> mapinteraction.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> mapinteraction.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> mapinteraction.LineOfBusiness.Rail
                    else -> null
                }
            )
        ).build()
    )
}

/**
 * Records the given map provider and optional selection id and type.
 */
fun Tracking.trackMapProvider(
    metadata: EventMetadata,
    mapProvider: String,
    mapSelectionId: String?,
    mapSelectionType: String?
) {
    // This is the only event here whose Event part also carries metadata.featureId.
    trackEvent(
        mapprovider.MapProviderEvent.newBuilder(
            mapprovider.Event(featureId = metadata.featureId, pageId = metadata.pageId),
            mapprovider.Identifiers.newBuilder().build(),
            mapprovider.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> mapprovider.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> mapprovider.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> mapprovider.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> mapprovider.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> mapprovider.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> mapprovider.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> mapprovider.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> mapprovider.LineOfBusiness.Rail
                    else -> null
                }
            ),
            mapprovider.MapProviderInfo(mapProvider, mapSelectionId, mapSelectionType)
        ).build()
    )
}

/**
 * qualifiers may be null. In that case both the source and the qualifier array on the selection
 * are null.
 */
fun Tracking.trackPlaceSelection(metadata: EventMetadata, mapSelectionId: String, qualifiers: List<String>?) {
    trackEvent(
        placeselection.PlaceSelected.newBuilder(
            placeselection.Event(pageId = metadata.pageId),
            placeselection.Identifiers.newBuilder().build(),
            placeselection.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> placeselection.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> placeselection.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> placeselection.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> placeselection.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> placeselection.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> placeselection.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> placeselection.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> placeselection.LineOfBusiness.Rail
                    else -> null
                }
            ),
            placeselection.MapSelection(
                placeselection.GeometryType.Point,
                mapSelectionId,
                when {
                    // Checks GAIA_PLACE before GOOGLE_PLACE, so a feature that carries both
                    // qualifiers is reported as "gaia". Neither qualifier gives a null source.
                    qualifiers?.contains("GAIA_PLACE") == true -> "gaia"
                    qualifiers?.contains("GOOGLE_PLACE") == true -> "google"
                    else -> null
                },
                qualifiers?.toTypedArray()
            )
        ).build()
    )
}

/**
 * Reports the map id together with the bounds formatted by formatBounds, so null bounds are sent
 * as null coordinates.
 */
fun Tracking.trackMapBounds(metadata: EventMetadata, mapId: String, bounds: Bounds?) {
    trackEvent(
        mapbounds.MapBoundsEvent.newBuilder(
            mapbounds.Event(pageId = metadata.pageId),
            mapbounds.Identifiers.newBuilder().build(),
            mapbounds.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> mapbounds.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> mapbounds.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> mapbounds.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> mapbounds.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> mapbounds.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> mapbounds.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> mapbounds.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> mapbounds.LineOfBusiness.Rail
                    else -> null
                }
            ),
            mapbounds.MapInfo(mapId, formatBounds(bounds))
        ).build()
    )
}

/**
 * Builds the same context-only payload as trackMapInteraction, but under the map action event
 * type.
 */
fun Tracking.trackMapAction(
    metadata: EventMetadata,
) {
    trackEvent(
        mapaction.MapActionEvent.newBuilder(
            mapaction.Event(pageId = metadata.pageId),
            mapaction.Identifiers.newBuilder().build(),
            mapaction.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> mapaction.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> mapaction.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> mapaction.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> mapaction.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> mapaction.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> mapaction.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> mapaction.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> mapaction.LineOfBusiness.Rail
                    else -> null
                }
            )
        ).build()
    )
}

/**
 * The product id is taken from metadata.itemType, not from the clicked feature. The qualifier set
 * is copied into an array in the set's iteration order.
 */
fun Tracking.trackPropertySelection(metadata: EventMetadata, mapSelectionId: String, qualifiers: Set<String>) {
    trackEvent(
        propertyselection.PropertySelected.newBuilder(
            propertyselection.Event(pageId = metadata.pageId),
            propertyselection.Identifiers.newBuilder().build(),
            propertyselection.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> propertyselection.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> propertyselection.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> propertyselection.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> propertyselection.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> propertyselection.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> propertyselection.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> propertyselection.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> propertyselection.LineOfBusiness.Rail
                    else -> null
                }
            ),
            propertyselection.PropertySelection(
                propertyId = mapSelectionId,
                productId = metadata.itemType,
                qualifiers = qualifiers.toTypedArray()
            )
        ).build()
    )
}

/**
 * Picks one of three event types from the movement type. The attachTracking camera listener calls
 * it right after trackCameraState.
 */
fun Tracking.trackMovement(metadata: EventMetadata, movementType: CameraMovementType) {
    val event: Event = when (movementType) {
        CameraMovementType.ZOOM_IN -> zoomin.MapZoomInApplied.newBuilder(
            zoomin.Event(pageId = metadata.pageId),
            zoomin.Identifiers.newBuilder().build(),
            zoomin.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> zoomin.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> zoomin.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> zoomin.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> zoomin.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> zoomin.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> zoomin.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> zoomin.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> zoomin.LineOfBusiness.Rail
                    else -> null
                }
            )
        ).build()

        // The zoom-out event is built with create on clickstream5.MapZoomOutApplied. Its arguments
        // come from the zoomout package, as the other branches use their own packages.
        CameraMovementType.ZOOM_OUT -> clickstream5.MapZoomOutApplied.create(
            zoomout.Event(pageId = metadata.pageId),
            zoomout.Identifiers.newBuilder().build(),
            zoomout.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> zoomout.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> zoomout.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> zoomout.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> zoomout.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> zoomout.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> zoomout.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> zoomout.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> zoomout.LineOfBusiness.Rail
                    else -> null
                }
            )
        ).build()

        CameraMovementType.PAN -> pan.MapPanApplied.newBuilder(
            pan.Event(pageId = metadata.pageId),
            pan.Identifiers.newBuilder().build(),
            pan.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> pan.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> pan.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> pan.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> pan.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> pan.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> pan.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> pan.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> pan.LineOfBusiness.Rail
                    else -> null
                }
            )
        ).build()
    }
    // The event from whichever branch matched is sent once.
    trackEvent(event)
}

/**
 * Records the movement type's value string next to the rounded bounds and the raw zoom level.
 */
fun Tracking.trackCameraState(metadata: EventMetadata, bounds: Bounds?, movementType: CameraMovementType, zoomLevel: Float) {
    trackEvent(
        camerastate.CameraStateEvent.newBuilder(
            camerastate.Event(pageId = metadata.pageId),
            camerastate.Identifiers.newBuilder().build(),
            camerastate.Experience(
                metadata.pageName,
                lineOfBusiness = when (metadata.lineOfBusiness) {
                    LineOfBusinessDomain.LODGING -> camerastate.LineOfBusiness.Lodging
                    LineOfBusinessDomain.ACTIVITIES -> camerastate.LineOfBusiness.Activity
                    LineOfBusinessDomain.CAR -> camerastate.LineOfBusiness.Car
                    LineOfBusinessDomain.CRUISES -> camerastate.LineOfBusiness.Cruise
                    LineOfBusinessDomain.FLIGHT -> camerastate.LineOfBusiness.Flight
                    LineOfBusinessDomain.GROUNDTRANSFERS -> camerastate.LineOfBusiness.GroundTransportation
                    LineOfBusinessDomain.PACKAGES -> camerastate.LineOfBusiness.Package
                    LineOfBusinessDomain.RAILS -> camerastate.LineOfBusiness.Rail
                    else -> null
                }
            ),
            camerastate.CameraState(formatBounds(bounds), movementType.value, zoomLevel)
        ).build()
    )
}
