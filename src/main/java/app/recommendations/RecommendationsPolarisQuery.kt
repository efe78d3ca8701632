/*
 * Implements an Apollo Query directly instead of through MapQuery: it supplies the document,
 * operation name and id, writes the variables, and reads the response with its own adapter.
 * serializeVariables writes context, placementId and polarisContext under the names that DOCUMENT
 * declares, and writePolarisContext nests the Polaris context's fields. ResponseAdapter turns the
 * generic JSON map into Data. equals and hashCode compare the three constructor values, since this
 * is not a data class.
 */
package app.recommendations

import app.content.ContextInput
import app.content.DateInput
import app.content.PolarisExperienceContextInput
import collection.discovery.writeContextInput
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import optionals.AttachRecInputMapper

/**
 * One placement of the Polaris Experience page: its title and the recommendation components it
 * holds, for the given context, placement id and (when present) the Polaris experience context.
 */
class RecommendationsPolarisQuery(
    val contextInput: ContextInput? = null,
    val placementId: String,
    val attacRecInputMapper: AttachRecInputMapper<PolarisExperienceContextInput>? = Optional.absent(),
) : Query<RecommendationsPolarisQuery.Data> {

    data class Data(val polarisExperience: PolarisExperience?) : Query.Data

    data class PolarisExperience(val title: String?, val components: List<Component>)

    /** One recommendation: its id, title, optional subtitle and the link it opens. */
    data class Component(val id: String, val title: String, val subtitle: String?, val link: String?)

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = ResponseAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Unlike PlacementQuery, this leaves the context out entirely when it is null, so the
        // server gets no context variable rather than a JSON null.
        contextInput?.let { writer.name("context"); writeContextInput(writer, it) }
        writer.name("placementId").value(placementId)
        // A null attacRecInputMapper also leaves polarisContext out. Otherwise it goes through
        // writeOptional, whose block writes it with writePolarisContext.
        attacRecInputMapper?.let { writeOptional(writer, "polarisContext", it) { input -> writePolarisContext(this, input) } }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun equals(other: Any?): Boolean = other is RecommendationsPolarisQuery &&
        other.contextInput == contextInput && other.placementId == placementId && other.attacRecInputMapper == attacRecInputMapper

    /**
     * OPERATION_NAME is the same for every instance, so only the three values make hashes differ.
     * Queries that equals finds equal give equal lists and so equal hashes.
     */
    override fun hashCode(): Int = listOf(OPERATION_NAME, contextInput, placementId, attacRecInputMapper).hashCode()

    /** Reads the answer's data object; the page is only read, never written back. */
    private object ResponseAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // AnyAdapter reads the whole data object into plain maps, lists and scalars. The casts
            // below throw if the response does not have this shape.
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            // A missing or null polarisExperience gives Data(null) instead of an error.
            val experience = data["polarisExperience"] as Map<String, Any?>? ?: return Data(null)
            // A missing components list reads as empty. Each component needs a string id and
            // title, while subtitle and link may be null. For example, two components in the
            // response give a two-element list in the same order.
            val components = (experience["components"] as List<Map<String, Any?>>?).orEmpty().map {
                Component(it["id"] as String, it["title"] as String, it["subtitle"] as String?, it["link"] as String?)
            }
            return Data(PolarisExperience(experience["title"] as String?, components))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            throw UnsupportedOperationException("$OPERATION_NAME is only read")
        }
    }

    companion object {
        const val OPERATION_NAME: String = "RecommendationsPolaris"

        /**
         * The variable names here must match those written in serializeVariables: context and
         * polarisContext are nullable, and placementId is required.
         */
        val DOCUMENT: String = "query RecommendationsPolaris(\$context: ContextInput, \$placementId: String!, " +
            "\$polarisContext: PolarisExperienceContextInput) { polarisExperience(context: \$context, " +
            "placementId: \$placementId, polarisContext: \$polarisContext) { title components { id title subtitle link } } }"

        /** The Polaris context as a GraphQL input object: only its present fields go out. */
        private fun writePolarisContext(writer: JsonWriter, input: PolarisExperienceContextInput) {
            writer.beginObject()
            // Each field goes through writeOptional. The dates range writes end before start, both
            // through writeDate.
            writeOptional(writer, "dates", input.dates) { range ->
                beginObject(); name("end"); writeDate(this, range.end); name("start"); writeDate(this, range.start); endObject()
            }
            writeOptional(writer, "destination", input.destination) { beginObject(); name("regionId").value(it.regionId); endObject() }
            // Flight and lodging are nested objects whose inner fields are optional too, so their
            // begin and end calls wrap only the inner values that are written.
            writeOptional(writer, "flightContext", input.flightContext) { flight ->
                beginObject()
                writeOptional(this, "destinationGeoId", flight.destinationGeoId) { value(it) }
                writeOptional(this, "originGeoId", flight.originGeoId) { value(it) }
                endObject()
            }
            writeOptional(writer, "lodging", input.lodging) { lodging ->
                beginObject()
                writeOptional(this, "numberOfRooms", lodging.numberOfRooms) { value(it) }
                writeOptional(this, "propertyId", lodging.propertyId) { value(it) }
                endObject()
            }
            writeOptional(writer, "purchaseDate", input.purchaseDate) { writeDate(this, it) }
            writeOptional(writer, "travelParty", input.travelParty) { beginObject(); endObject() }
            writer.endObject()
        }

        /**
         * Writes a DateInput as an object of its day, month and year. Both the range ends and
         * purchaseDate use this shape.
         */
        private fun writeDate(writer: JsonWriter, date: DateInput) {
            writer.beginObject()
            writer.name("day").value(date.day)
            writer.name("month").value(date.month)
            writer.name("year").value(date.year)
            writer.endObject()
        }
    }
}
