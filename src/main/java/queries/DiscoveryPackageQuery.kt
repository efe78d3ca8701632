/*
 * Sends the package discovery request and maps its answer onto Data. serializeVariables writes the
 * constructor's values in the document's variable order: collectionId, context and
 * paginationContext on every call, and the rest through writeOptional. DataAdapter, wrapped by
 * obj(), reads the aliased collection field and writes it back in the same shape. The alias
 * collection in the document is the key fromJson looks for, so renaming either one breaks the
 * read.
 */
package queries

import app.content.ContextInput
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
import types.PageItem

/**
 * The packages of a discovery collection ([collectionId]): the collection's title and its package
 * cards, a page at a time. The filter, page size, page count and refresh flag go out only when given.
 */
data class DiscoveryPackageQuery(
    val collectionId: String,
    val contextInput: ContextInput,
    val filter: Optional<PageItem?> = Optional.Absent,
    val paginationContext: PaginationContext,
    val pageSize: Optional<Int?> = Optional.Absent,
    val pageCount: Optional<Int?> = Optional.Absent,
    val isRefreshing: Optional<Boolean?> = Optional.Absent,
) : Query<DiscoveryPackageQuery.Data> {

    /**
     * collection is null both when the server sends null and when the key is absent.
     */
    data class Data(val collection: Collection?) : Query.Data

    /**
     * title may be null; cards defaults to an empty list when the key is missing.
     */
    data class Collection(val title: String?, val cards: List<DiscoveryCard>)

    /**
     * The variables declared without ! (filter, pageSize, pageCount, isRefreshing) match the
     * Optional constructor values; $context takes contextInput.
     */
    override fun document(): String =
        "query DiscoveryPackage(\$collectionId: String!, \$context: ContextInput!, \$filter: PageItem, \$paginationContext: PaginationContext!, \$pageSize: Int, \$pageCount: Int, \$isRefreshing: Boolean) { collection: discoveryPackage(collectionId: \$collectionId, context: \$context, filter: \$filter, paginationContext: \$paginationContext, pageSize: \$pageSize, pageCount: \$pageCount, isRefreshing: \$isRefreshing) { title cards { title subtitle url } } }"

    override fun name(): String = "DiscoveryPackage"

    override fun id(): String = "DiscoveryPackage"

    /**
     * obj() handles the braces of the data object, so fromJson and toJson deal only with its
     * fields.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("collectionId").value(collectionId)
        writer.name("context")
        writeContextInput(writer, contextInput)
        // The filter and pagination inputs have no fields that a caller sets.
        writeOptional(writer, "filter", filter) { beginObject().endObject() }
        writer.name("paginationContext").beginObject().endObject()
        // pageSize, pageCount and isRefreshing are Optionals of a nullable type, so a Present null
        // is handed to writeOptional as well as a number or a flag.
        writeOptional(writer, "pageSize", pageSize) { value(it) }
        writeOptional(writer, "pageCount", pageCount) { value(it) }
        writeOptional(writer, "isRefreshing", isRefreshing) { value(it) }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var collection: Collection? = null
            while (reader.hasNext()) {
                // Unknown keys are skipped. A null collection is consumed by nextNull and becomes
                // null; any other value is read as an object.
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
            // The collection's own braces are opened and closed here, and title and cards may
            // arrive in either order.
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

        // Writes collection as null, or as an object with title (a null title written explicitly)
        // and the cards, which is the shape readCollection expects.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("collection")
            val collection = value.collection
            if (collection == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("title").apply { collection.title?.let { value(it) } ?: nullValue() }
            writeDiscoveryCards(writer.name("cards"), collection.cards)
            writer.endObject()
        }
    }
}
