/*
 * Queries a destination's hero and flattens the nested answer into one ListingsHeaderArgs.
 * variables writes the context, the place id and the two Optional inputs. data reads the image,
 * titles and travel guide out of the answer map in the order that constructor takes them.
 */
package request

import app.content.BaggageQuery
import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import destination.hero.ListingsHeaderArgs

/**
 * The hero of a destination ([placeId]; the image's [direction] and the travellers' context
 * [adults], when given): its image, titles and travel guide link; none for a place without a hero.
 */
data class AncillaryRequest(
    val placeId: String,
    val direction: Optional<Int>,
    val adults: Optional<out ContextInput2>,
    val contextInput: BaggageQuery,
) : MapQuery<AncillaryRequest.Data>(
    "DestinationHero",
    "query DestinationHero(\$context: ContextInput!, \$placeId: String!, \$direction: Int, \$adults: ContextInput) { destinationHero(context: \$context, placeId: \$placeId, direction: \$direction, adults: \$adults) { " +
        "image { url description } superTitle title subtitle travelGuide { iconName iconDescription url analytics { linkName referrerId eventType } } " +
        "impressionAnalytics { linkName referrerId eventType } } }",
) {

    data class Data(val destinationHero: ListingsHeaderArgs?) : Query.Data

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("destinationHero")?.let { hero ->
            val image = hero.obj("image")
            // image and travelGuide are read with the non-null reader, though the hero as a whole
            // may be absent. Only the image description and the two analytics objects are read as
            // nullable.
            val guide = hero.obj("travelGuide")
            // The arguments are positional, so this order must follow the constructor: image URL,
            // description, super title, title, subtitle, guide icon name, icon description, guide
            // URL, guide analytics, impression analytics.
            ListingsHeaderArgs(
                image.string("url"),
                image.stringOrNull("description"),
                hero.string("superTitle"),
                hero.string("title"),
                hero.string("subtitle"),
                guide.string("iconName"),
                guide.string("iconDescription"),
                guide.string("url"),
                guide.objOrNull("analytics")?.clientSideAnalytics(),
                hero.objOrNull("impressionAnalytics")?.clientSideAnalytics(),
            )
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The context is always written, since the document declares it non-null. direction and
        // adults go through writeOptional, the Int as a plain value and adults through
        // writeContextInput on the same writer.
        writer.name("context")
        writeContextInput(writer, contextInput)
        writer.name("placeId").value(placeId)
        writeOptional(writer, "direction", direction) { value(it) }
        writeOptional(writer, "adults", adults) { writeContextInput(this, it) }
    }
}
