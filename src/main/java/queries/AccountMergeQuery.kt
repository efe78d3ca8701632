package queries

import app.content.ContextInput2
import app.content.PackageCrossSellCardBody
import app.graphql.MapQuery
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The account merge screen: its heading, the message that explains the merge and the button that
 * merges the accounts (its label and the analytics payload of its tap). An account with nothing to
 * merge answers with no screen. The context and the optional input go out as empty objects (no
 * caller sets a field of them).
 */
data class AccountMergeQuery(
    val inputMapper: Optional<PackageCrossSellCardBody>,
    val context: ContextInput2,
) : MapQuery<AccountMergeQuery.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val accountMerge: AccountMerge?) : Query.Data

    data class AccountMerge(val heading: String, val message: String?, val mergeAction: MergeAction)

    data class MergeAction(val label: String, val analyticsPayload: String?)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        if (inputMapper is Optional.Present) writer.name("input").beginObject().endObject()
    }

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("accountMerge")?.let { merge ->
            val action = merge.obj("mergeAction")
            AccountMerge(
                merge.string("heading"),
                merge.stringOrNull("message"),
                MergeAction(action.string("label"), action.stringOrNull("analyticsPayload")),
            )
        },
    )

    companion object {
        const val OPERATION_NAME = "AccountMerge"
        const val DOCUMENT = "query AccountMerge(\$context: ContextInput!, \$input: AccountMergeInput) " +
            "{ accountMerge(context: \$context, input: \$input) { heading message mergeAction { label analyticsPayload } } }"
    }
}
