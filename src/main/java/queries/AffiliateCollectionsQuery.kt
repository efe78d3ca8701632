package queries

import app.content.ClientContext
import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.boolean
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import model.ContextRequest

/**
 * The affiliate's collections that an item can be added to or removed from: each collection's id,
 * name, a line about it (its size, say) and whether the item is in it already. The contexts and the
 * request go out as empty objects (no caller sets a field of them).
 */
data class AffiliateCollectionsQuery(
    val clientContext: ClientContext,
    val request: ContextRequest,
    val contextInput: ContextInput2?,
) : MapQuery<AffiliateCollectionsQuery.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val collectionItem: CollectionItem?) : Query.Data

    data class CollectionItem(val collections: List<Collection>)

    data class Collection(val id: String, val name: String, val details: String?, val containsItem: Boolean)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        writer.name("clientContext").beginObject().endObject()
        writer.name("request").beginObject().endObject()
    }

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("affiliatesCollectionItem")?.let { item ->
            CollectionItem(item.list("collections").map {
                Collection(it.string("id"), it.string("name"), it.stringOrNull("details"), it.boolean("containsItem"))
            })
        },
    )

    companion object {
        const val OPERATION_NAME = "AffiliateCollections"
        const val DOCUMENT = "query AffiliateCollections(\$context: ContextInput, \$clientContext: ClientContextInput!, \$request: AffiliatesCollectionItemRequestInput!) " +
            "{ affiliatesCollectionItem(context: \$context, clientContext: \$clientContext, request: \$request) { collections { id name details containsItem } } }"
    }
}
