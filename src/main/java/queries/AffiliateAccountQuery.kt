/*
 * Fetches the affiliate account dashboard. variables sends the context input and an empty client
 * context. data reads affiliatesAccountDashboard into an AccountDashboard, and leaves Data empty
 * when that entry gives no object.
 */
package queries

import app.content.ClientContext
import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import models.DashboardActions

/**
 * The affiliate account dashboard: its heading, the label of its back button and its actions. The
 * client context goes out as an empty object (no caller sets a field of it).
 */
data class AffiliateAccountQuery(
    val contextInput: ContextInput2,
    val clientContext: ClientContext,
) : MapQuery<AffiliateAccountQuery.Data>(OPERATION_NAME, DOCUMENT) {

    /**
     * Null when objOrNull finds no affiliatesAccountDashboard object.
     */
    data class Data(val accountDashboard: AccountDashboard?) : Query.Data

    data class AccountDashboard(val heading: String, val backLabel: String, val actions: List<DashboardActions.DashboardAction>)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * The context is always written here, since the document declares $context as
         * ContextInput! (required).
         */
        writer.name("context"); writeContextInput(writer, contextInput)
        writer.name("clientContext").beginObject().endObject()
    }

    /**
     * heading and backLabel are read as required strings, and each action keeps only its id and
     * label. An empty actions list gives a dashboard with no actions.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("affiliatesAccountDashboard")?.let { dashboard ->
            AccountDashboard(
                dashboard.string("heading"),
                dashboard.string("backLabel"),
                dashboard.list("actions").map { DashboardActions.DashboardAction(it.string("id"), it.string("label")) },
            )
        },
    )

    companion object {
        // The operation is named AffiliateAccountDashboard, though the field it reads is
        // affiliatesAccountDashboard.
        const val OPERATION_NAME = "AffiliateAccountDashboard"
        const val DOCUMENT = "query AffiliateAccountDashboard(\$context: ContextInput!, \$clientContext: ClientContextInput!) " +
            "{ affiliatesAccountDashboard(context: \$context, clientContext: \$clientContext) { heading backLabel actions { id label } } }"
    }
}
