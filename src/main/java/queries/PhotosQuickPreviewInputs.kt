/*
 * Declares the photos quick preview query on MapQuery, handing it the operation name and document
 * from the companion object. variables writes the required context and destination, then each
 * optional input whose Optional is Present, and data wraps the answer's photosQuickPreview object
 * with SocialInteractionItem.from. The selection under photosQuickPreview is
 * SocialInteractionItem.FIELDS, so the fields asked for and the fields read are both kept in that
 * one type.
 */
package queries

import app.content.ContextInput2
import app.content.ContextItemInput
import app.content.DestinationInput
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.LocationFilterInput
import app.content.MapAreaInput
import app.content.OfferSummary
import app.content.PhotosInput
import app.content.ProductShoppingCriteriaInput
import app.content.SortOrderInput
import app.content.ViewportInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import models.SocialInteractionItem

/**
 * The photos quick preview of a destination: the social post whose photos the preview shows. Of
 * its optional inputs only those present go out (each as an object: no caller sets a field of
 * them), and [showHeader] as a flag.
 */
data class PhotosQuickPreviewInputs(
    val contextInput: ContextInput2,
    val searchCriteria: Optional<FilterOption>,
    val contextItems: Optional<List<ContextItemInput>>,
    val locationFilter: Optional<LocationFilterInput>,
    val destination: DestinationInput,
    val photos: Optional<PhotosInput>,
    val sortOrder: Optional<SortOrderInput>,
    val mapArea: Optional<MapAreaInput>,
    val offerSummary: Optional<OfferSummary>,
    val viewport: Optional<ViewportInput>,
    val flightSearchDetails: Optional<FlightSearchDetails>,
    val showHeader: Optional<Boolean>,
    val shoppingCriteria: Optional<ProductShoppingCriteriaInput>,
) : MapQuery<PhotosQuickPreviewInputs.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val photosQuickPreview: SocialInteractionItem?) : Query.Data

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only the name is written here; writeContextInput is left to write the value that must
        // follow it.
        writer.name("context"); writeContextInput(writer, contextInput)
        // Of the destination only regionId goes out, inside the destination object.
        writer.name("destination").beginObject().name("regionId").value(destination.regionId).endObject()
        // Each of these nine inputs is written as an empty object when Present and left out when
        // Absent, so the server sees an unset variable. With only photos and viewport present, the
        // output gains "photos":{} and "viewport":{}.
        listOf(
            "searchCriteria" to searchCriteria, "locationFilter" to locationFilter, "photos" to photos, "sortOrder" to sortOrder,
            "mapArea" to mapArea, "offerSummary" to offerSummary, "viewport" to viewport,
            "flightSearchDetails" to flightSearchDetails, "shoppingCriteria" to shoppingCriteria,
        ).forEach { (name, value) -> if (value is Optional.Present) writer.name(name).beginObject().endObject() }
        // contextItems is an array, so it is handled on its own: one empty object per item. Three
        // items give [{},{},{}], and a Present empty list gives [].
        if (contextItems is Optional.Present) {
            writer.name("contextItems").beginArray()
            contextItems.value.forEach { _ -> writer.beginObject().endObject() }
            writer.endArray()
        }
        // Unlike the other optionals, showHeader carries its own Boolean value.
        if (showHeader is Optional.Present) writer.name("showHeader").value(showHeader.value)
    }

    /**
     * When objOrNull yields null, from is not called and Data holds null.
     */
    override fun data(map: Map<String, Any?>): Data = Data(map.objOrNull("photosQuickPreview")?.let { SocialInteractionItem.from(it) })

    companion object {
        const val OPERATION_NAME: String = "PhotosQuickPreview"

        const val DOCUMENT: String = "query PhotosQuickPreview(\$context: ContextInput!, \$destination: DestinationInput!, " +
            "\$searchCriteria: FilterOption, \$contextItems: [ContextItemInput!], \$locationFilter: LocationFilterInput, " +
            "\$photos: PhotosInput, \$sortOrder: SortOrderInput, \$mapArea: MapAreaInput, \$offerSummary: OfferSummaryInput, " +
            "\$viewport: ViewportInput, \$flightSearchDetails: FlightSearchDetailsInput, \$showHeader: Boolean, " +
            "\$shoppingCriteria: ProductShoppingCriteriaInput) { photosQuickPreview(context: \$context, destination: \$destination, " +
            "searchCriteria: \$searchCriteria, contextItems: \$contextItems, locationFilter: \$locationFilter, photos: \$photos, " +
            "sortOrder: \$sortOrder, mapArea: \$mapArea, offerSummary: \$offerSummary, viewport: \$viewport, " +
            "flightSearchDetails: \$flightSearchDetails, showHeader: \$showHeader, shoppingCriteria: \$shoppingCriteria) { " +
            "${SocialInteractionItem.FIELDS} } }"
    }
}
