/*
 * Builds the AiAgentBanner query on MapQuery, passing it the operation name and document from the
 * companion. variables writes the request's variables, and data turns the response map into Data.
 * The banner is null when objOrNull finds no aiAgentBanner object.
 */
package query

import app.content.AiAgentEntryPointContextInput
import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.strings
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The AI agent's banner at an entry point: its heading and the questions it suggests asking.
 */
data class AiAgentRequest(
    val entryPoint: AiAgentEntryPointContextInput,
    val contextInput: ContextInput2?,
) : MapQuery<AiAgentRequest.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val aiAgentBanner: Banner?) : Query.Data

    data class Banner(val heading: String, val suggestions: List<String>)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * A null contextInput leaves the context key out entirely rather than sending null, which
         * the nullable declaration in the document allows.
         */
        contextInput?.let { writer.name("context"); writeContextInput(writer, it) }
        /**
         * The document declares entryPoint required, so it is always written, as an empty object.
         */
        writer.name("entryPoint").beginObject().endObject()
    }

    /**
     * A Banner is built only when aiAgentBanner is an object; its heading and suggestions are then
     * read from that object.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("aiAgentBanner")?.let { Banner(it.string("heading"), it.strings("suggestions")) },
    )

    companion object {
        const val OPERATION_NAME = "AiAgentBanner"
        const val DOCUMENT = "query AiAgentBanner(\$context: ContextInput, \$entryPoint: AiAgentEntryPointContextInput!) " +
            "{ aiAgentBanner(context: \$context, entryPoint: \$entryPoint) { heading suggestions } }"
    }
}
