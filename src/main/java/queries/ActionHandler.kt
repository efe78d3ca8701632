/*
 * Queries an affiliate's shops. variables writes the context and the client context, and data
 * turns the response map into a list of shops. Data holds null when objOrNull finds no
 * affiliatesGetAllShops object.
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

/**
 * All of an affiliate's shops: each shop's id, name and a line about it. The client context goes
 * out as an empty object (no caller sets a field of it).
 */
data class ActionHandler(
    val contextInput: ContextInput2?,
    val clientContext: ClientContext,
) : MapQuery<ActionHandler.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val affiliatesShops: Shops?) : Query.Data

    data class Shops(val shops: List<Shop>)

    data class Shop(val id: String, val name: String, val description: String?)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * A null contextInput leaves the context variable out entirely. The document allows this
         * because its $context is declared without !, unlike $clientContext.
         */
        contextInput?.let { writer.name("context"); writeContextInput(writer, it) }
        writer.name("clientContext").beginObject().endObject()
    }

    /**
     * Each shop is read with a required id and name. A missing description becomes null, and an
     * empty shops list gives Shops with no entries.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("affiliatesGetAllShops")?.let { shops ->
            Shops(shops.list("shops").map { Shop(it.string("id"), it.string("name"), it.stringOrNull("description")) })
        },
    )

    companion object {
        // The operation name matches the query name inside DOCUMENT.
        const val OPERATION_NAME = "AffiliatesGetAllShops"
        const val DOCUMENT = "query AffiliatesGetAllShops(\$context: ContextInput, \$clientContext: ClientContextInput!) " +
            "{ affiliatesGetAllShops(context: \$context, clientContext: \$clientContext) { shops { id name description } } }"
    }
}
