/*
 * Fetches one page of a discovery collection and streams the answer into Collection without
 * building an intermediate map. serializeVariables writes the required context and collectionId,
 * plus an empty paginationContext. It writes each Optional flag and the content size only when
 * Present. DataAdapter is wrapped by obj(), which opens and closes the surrounding data object, so
 * fromJson and toJson handle only its fields. readDiscoveryCards and writeDiscoveryCards handle
 * the cards in both directions.
 */
package queries

import app.content.BaggageQuery
import app.content.CardContentSize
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
 * A discovery collection ([collectionId]): its title and cards, a page at a time. Whether the
 * server includes the header, footer, title, subtitle and divider, and the cards' content size, go
 * out only when given.
 */
data class CollectionQuery(
    val contextInput: BaggageQuery,
    val collectionId: String,
    val showHeader: Optional<Boolean> = Optional.Absent,
    val showFooter: Optional<Boolean> = Optional.Absent,
    val showTitle: Optional<Boolean> = Optional.Absent,
    val showSubtitle: Optional<Boolean> = Optional.Absent,
    val showDivider: Optional<Boolean> = Optional.Absent,
    val paginationContext: PaginationContext,
    val contentSize: Optional<CardContentSize> = Optional.Absent,
) : Query<CollectionQuery.Data> {

    /**
     * collection is null when the server sends null for it or leaves the field out.
     */
    data class Data(val collection: Collection?) : Query.Data

    data class Collection(val title: String?, val cards: List<DiscoveryCard>)

    /**
     * discoveryCollection is aliased to collection, the name DataAdapter matches on.
     */
    override fun document(): String =
        "query DiscoveryCollection(\$context: ContextInput!, \$collectionId: String!, \$showHeader: Boolean, \$showFooter: Boolean, \$showTitle: Boolean, \$showSubtitle: Boolean, \$showDivider: Boolean, \$paginationContext: PaginationContext!, \$contentSize: CardContentSize) { collection: discoveryCollection(context: \$context, collectionId: \$collectionId, showHeader: \$showHeader, showFooter: \$showFooter, showTitle: \$showTitle, showSubtitle: \$showSubtitle, showDivider: \$showDivider, paginationContext: \$paginationContext, contentSize: \$contentSize) { title cards { title subtitle url } } }"

    override fun name(): String = "DiscoveryCollection"

    override fun id(): String = "DiscoveryCollection"

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * The names are written in the document's variable order. An Absent Optional is skipped
     * entirely rather than written as null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
        writer.name("collectionId").value(collectionId)
        writeOptional(writer, "showHeader", showHeader) { value(it) }
        writeOptional(writer, "showFooter", showFooter) { value(it) }
        writeOptional(writer, "showTitle", showTitle) { value(it) }
        writeOptional(writer, "showSubtitle", showSubtitle) { value(it) }
        writeOptional(writer, "showDivider", showDivider) { value(it) }
        // The pagination input has no fields that a caller sets.
        writer.name("paginationContext").beginObject().endObject()
        // contentSize goes out as its enum rawValue string.
        writeOptional(writer, "contentSize", contentSize) { value(it.rawValue) }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        // Unknown keys are skipped, so extra fields in the answer do not break the parse. A null
        // collection is consumed with nextNull so the reader moves past it.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var collection: Collection? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "collection" -> collection = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readCollection(reader)
                    else -> reader.skipValue()
                }
            }
            return Data(collection)
        }

        // Fields may come in any order. A missing title stays null, and missing cards become an
        // empty list rather than failing.
        private fun readCollection(reader: JsonReader): Collection {
            var title: String? = null
            var cards: List<DiscoveryCard> = emptyList()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "title" -> title = readNullableString(reader)
                    "cards" -> cards = readDiscoveryCards(reader)
                    else -> reader.skipValue()
                }
            }
            // endObject must follow the loop so the reader is left after the collection for the
            // next name in the data object.
            reader.endObject()
            return Collection(title, cards)
        }

        // Writes the shape fromJson reads, so a round trip gives an equal Data. A null collection
        // is written as JSON null and nothing more.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("collection")
            val collection = value.collection
            if (collection == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            // A null title is written as an explicit null rather than being left out.
            writer.name("title").apply { collection.title?.let { value(it) } ?: nullValue() }
            writeDiscoveryCards(writer.name("cards"), collection.cards)
            writer.endObject()
        }
    }
}
