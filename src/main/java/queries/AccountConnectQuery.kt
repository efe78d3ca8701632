package queries

import app.content.ClientContext
import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The affiliate account connect prompt: its heading, its message and the labels of its sign-in and
 * dismiss buttons. The client context goes out as an empty object (no caller sets a field of it).
 */
data class AccountConnectQuery(
    val contextInput: ContextInput2,
    val clientContext: ClientContext,
) : MapQuery<AccountConnectQuery.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val accountConnect: AccountConnect?) : Query.Data

    data class AccountConnect(val heading: String, val message: String?, val signInLabel: String, val dismissLabel: String)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context"); writeContextInput(writer, contextInput)
        writer.name("clientContext").beginObject().endObject()
    }

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("affiliatesAccountConnect")?.let {
            AccountConnect(it.string("heading"), it.stringOrNull("message"), it.string("signInLabel"), it.string("dismissLabel"))
        },
    )

    companion object {
        const val OPERATION_NAME = "AccountConnect"
        const val DOCUMENT = "query AccountConnect(\$context: ContextInput!, \$clientContext: ClientContextInput!) " +
            "{ affiliatesAccountConnect(context: \$context, clientContext: \$clientContext) { heading message signInLabel dismissLabel } }"
    }
}
