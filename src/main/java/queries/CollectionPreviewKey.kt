/*
 * Asks for an affiliate collection's preview by the request's collectionId and reads the already
 * parsed answer map into CollectionPreview. MapQuery takes the operation name and document from
 * the companion object. variables writes context, clientContext and request, matching the three
 * variables the document declares. data picks the affiliatesCollectionPreview object out of the
 * map.
 */
package queries

import app.content.ClientContext
import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import inputs.CollectionPreviewRequestInput

/**
 * The preview of an affiliate collection: its name, a line about it, its items' titles and the
 * label of the button that closes the preview. The client context goes out as an empty object (no
 * caller sets a field of it).
 */
data class CollectionPreviewKey(
    val baggageQuery: ContextInput2,
    val clientContext: ClientContext,
    val request: CollectionPreviewRequestInput,
) : MapQuery<CollectionPreviewKey.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val collectionPreview: CollectionPreview?) : Query.Data

    data class CollectionPreview(val name: String, val description: String?, val items: List<String>, val closeLabel: String)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context"); writeContextInput(writer, baggageQuery)
        writer.name("clientContext").beginObject().endObject()
        /**
         * Of the request, only collectionId goes out, inside its own object.
         */
        writer.name("request").beginObject().name("collectionId").value(request.collectionId).endObject()
    }

    /**
     * When objOrNull yields no preview object, Data holds a null preview. Each item is reduced to
     * its title, so items becomes a list of strings in the server's order.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("affiliatesCollectionPreview")?.let { preview ->
            CollectionPreview(
                preview.string("name"),
                preview.stringOrNull("description"),
                preview.list("items").map { it.string("title") },
                preview.string("closeLabel"),
            )
        },
    )

    companion object {
        const val OPERATION_NAME = "CollectionPreview"
        // affiliatesCollectionPreview is not aliased, so that name is the key data reads. The
        // variable names here must match those written in variables.
        const val DOCUMENT = "query CollectionPreview(\$context: ContextInput!, \$clientContext: ClientContextInput!, \$request: AffiliatesCollectionPreviewRequestInput!) " +
            "{ affiliatesCollectionPreview(context: \$context, clientContext: \$clientContext, request: \$request) { name description items { title } closeLabel } }"
    }
}
