/*
 * Defines the SocialInteractionItems query on MapQuery, which is given the operation name and the
 * document. variables writes the context and the request object. data turns the answer map into
 * Data, handing the item's own map to SocialInteractionItem.from. The item's selection set comes
 * from SocialInteractionItem.FIELDS, so the fields requested and the parser both sit in
 * SocialInteractionItem.
 */
package queries

import app.content.ContextInput2
import app.content.EldaRoOverlayRequest
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import models.SocialInteractionItem

/** The social interactions of a post: the post (with its reviews) that the overlay shows. */
data class SocialInteractionRequest(
    val contextInput: ContextInput2?,
    val overlayRequest: EldaRoOverlayRequest,
) : MapQuery<SocialInteractionRequest.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val socialInteractionItem: SocialInteractionItem?) : Query.Data

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The context key is written only when contextInput is non-null; writeContextInput writes
        // the value after the name.
        contextInput?.let { writer.name("context"); writeContextInput(writer, it) }
        // Only contentId from the overlay request goes out.
        writer.name("request").beginObject().name("contentId").value(overlayRequest.contentId).endObject()
    }

    /**
     * When objOrNull finds no item, Data holds null.
     */
    override fun data(map: Map<String, Any?>): Data = Data(map.objOrNull("socialInteractionItem")?.let { SocialInteractionItem.from(it) })

    companion object {
        const val OPERATION_NAME: String = "SocialInteractionItems"

        // The query name must match OPERATION_NAME.
        const val DOCUMENT: String = "query SocialInteractionItems(\$context: ContextInput, \$request: EldaRoOverlayRequestInput!) { " +
            "socialInteractionItem(context: \$context, request: \$request) { ${SocialInteractionItem.FIELDS} } }"
    }
}
