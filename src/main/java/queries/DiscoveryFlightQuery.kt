/*
 * Builds the GraphQL request for a flight discovery collection and turns its answer into Kotlin
 * objects. serializeVariables writes the constructor's values under the document's variable names:
 * the three required ones first, then each Optional through writeOptional. DataAdapter is wrapped
 * by obj(); it reads the data object into Data and writes it back in the same shape. The document
 * aliases the server field as collection, the only key fromJson looks for, so the alias and the
 * adapter must change together.
 */
package queries

import app.content.BaggageQuery
import app.content.FlightFilter
import app.content.PaginationContext
import collection.discovery.DiscoveryCard
import collection.discovery.readDiscoveryCards
import collection.discovery.readNullableString
import collection.discovery.writeContextInput
import collection.discovery.writeDiscoveryCards
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * A discovery collection of flights ([collectionId]): its title and cards, a page at a time. The
 * flight filter, the card counts and whether the server includes the header, footer, divider, badge
 * and title go out only when given.
 */
data class DiscoveryFlightQuery(
    val contextInput: BaggageQuery,
    val collectionId: String,
    val paginationContext: PaginationContext,
    val flightFilter: Optional<FlightFilter?> = Optional.Absent,
    val count: Optional<Int> = Optional.Absent,
    val countSecondary: Optional<Int> = Optional.Absent,
    val showHeader: Optional<Boolean> = Optional.Absent,
    val showFooter: Optional<Boolean> = Optional.Absent,
    val showDivider: Optional<Boolean> = Optional.Absent,
    val showBadge: Optional<Boolean> = Optional.Absent,
    val showTitle: Optional<Boolean> = Optional.Absent,
) : Query<DiscoveryFlightQuery.Data> {

    data class Data(val collection: Collection?) : Query.Data

    /**
     * title may be null, and cards falls back to an empty list when the answer has no cards key.
     */
    data class Collection(val title: String?, val cards: List<DiscoveryCard>)

    /**
     * The variable names declared here must match the names serializeVariables writes; $context is
     * filled from contextInput.
     */
    override fun document(): String =
        "query DiscoveryFlight(\$context: ContextInput!, \$collectionId: String!, \$paginationContext: PaginationContext!, \$flightFilter: FlightFilter, \$count: Int, \$countSecondary: Int, \$showHeader: Boolean, \$showFooter: Boolean, \$showDivider: Boolean, \$showBadge: Boolean, \$showTitle: Boolean) { collection: discoveryFlightCollection(context: \$context, collectionId: \$collectionId, paginationContext: \$paginationContext, flightFilter: \$flightFilter, count: \$count, countSecondary: \$countSecondary, showHeader: \$showHeader, showFooter: \$showFooter, showDivider: \$showDivider, showBadge: \$showBadge, showTitle: \$showTitle) { title cards { title subtitle url } } }"

    override fun name(): String = "DiscoveryFlight"

    override fun id(): String = "DiscoveryFlight"

    /**
     * obj() opens and closes the data object around DataAdapter, which is why fromJson loops on
     * hasNext without calling beginObject itself.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
        writer.name("collectionId").value(collectionId)
        // The pagination and filter inputs have no fields that a caller sets.
        writer.name("paginationContext").beginObject().endObject()
        writeOptional(writer, "flightFilter", flightFilter) { beginObject().endObject() }
        // Each Optional is handed whole to writeOptional, with a lambda that writes its value in
        // the writer's scope; the order of these calls is the order of the keys in the JSON.
        writeOptional(writer, "count", count) { value(it) }
        writeOptional(writer, "countSecondary", countSecondary) { value(it) }
        writeOptional(writer, "showHeader", showHeader) { value(it) }
        writeOptional(writer, "showFooter", showFooter) { value(it) }
        writeOptional(writer, "showDivider", showDivider) { value(it) }
        writeOptional(writer, "showBadge", showBadge) { value(it) }
        writeOptional(writer, "showTitle", showTitle) { value(it) }
    }

    /**
     * A field named data of the Query type, with no arguments and no selections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var collection: Collection? = null
            while (reader.hasNext()) {
                // Keys other than collection are skipped. A JSON null is consumed with nextNull
                // and kept as null, and any other value is read as an object by readCollection; a
                // missing key leaves collection null.
                when (reader.nextName()) {
                    "collection" -> collection = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readCollection(reader)
                    else -> reader.skipValue()
                }
            }
            return Data(collection)
        }

        private fun readCollection(reader: JsonReader): Collection {
            var title: String? = null
            var cards: List<DiscoveryCard> = emptyList()
            // readCollection opens and closes the collection's own object. It assumes the value is
            // an object, which the null check in fromJson ensures.
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "title" -> title = readNullableString(reader)
                    "cards" -> cards = readDiscoveryCards(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return Collection(title, cards)
        }

        // Writes inside the object obj() opens: the collection key, then either null or an object
        // holding title and cards, the shape readCollection reads.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("collection")
            val collection = value.collection
            if (collection == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            // A null title is written as an explicit JSON null rather than left out.
            writer.name("title").apply { collection.title?.let { value(it) } ?: nullValue() }
            writeDiscoveryCards(writer.name("cards"), collection.cards)
            writer.endObject()
        }
    }
}
