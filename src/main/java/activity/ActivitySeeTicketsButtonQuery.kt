/*
 * Defines the GraphQL query for the find-tickets button in an activity's overview and turns its
 * raw response map into typed data. MapQuery receives the operation name and document. variables()
 * writes the two inputs, and data() walks activityInfo, then overview, then findTicketsButton to
 * build an EgdsButton. equals and hashCode both use context and activityId.
 */
package activity

import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import fragments.EgdsButton

class ActivitySeeTicketsButtonQuery(
  val context: ContextInput2,
  val activityId: String,
) : MapQuery<ActivitySeeTicketsButtonQuery.Data>(OPERATION_NAME, QUERY_DOCUMENT) {
  /**
   * Each value is written after its name. The two names match the variables declared in
   * QUERY_DOCUMENT.
   */
  override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("context"); writeContextInput(writer, context)
    writer.name("activityId").value(activityId)
  }

  /**
   * activityInfo is read with obj. overview, findTicketsButton and analytics use objOrNull, so a
   * missing overview or button becomes a null field. Only __typename, primary and analytics are
   * read from the button map.
   */
  override fun data(map: Map<String, Any?>): Data = Data(
    ActivityInfo(map.obj("activityInfo").objOrNull("overview")?.let { overview ->
      Overview(overview.objOrNull("findTicketsButton")?.let { button ->
        FindTicketsButton(button.string("__typename"), EgdsButton(button.stringOrNull("primary"),
          button.objOrNull("analytics")?.let { EgdsButton.Action(it.clientSideAnalytics()) }))
      })
    }),
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ActivitySeeTicketsButtonQuery) {
      return false
    }
		if (context != other.context) {
      return false
    }
		if (activityId != other.activityId) {
      return false
    }
    return true
  }

  /**
   * Uses the same two fields as equals, so equal queries hash alike. For example, hashes 2 and 5
   * give 2*31+5 = 67.
   */
  override fun hashCode(): Int = context.hashCode() * 31 + activityId.hashCode()

  override fun toString(): String = "ActivitySeeTicketsButtonQuery(context=" + context + ", activityId=" + activityId + ")"

  data class Data(
    val activityInfo: ActivityInfo,
  ) : Query.Data

  data class ActivityInfo(
    val overview: Overview?,
  )

  data class Overview(
    val findTicketsButton: FindTicketsButton?,
  )

  data class FindTicketsButton(
		val __typename: String,
		val egdsButton: EgdsButton,
  )

  companion object {
    const val OPERATION_ID: String = "64f1c88645ebecf4a6628254ce064b8d6d8714336174f6b77a5cb63e160a9a50"
    const val OPERATION_NAME: String = "ActivitySeeTicketsButton"

    /**
     * Each fragment spread here (egdsButton, icon, clientSideAnalytics) is defined later in the
     * same string, since GraphQL needs every spread fragment defined in the document.
     */
    val QUERY_DOCUMENT: String
      get() = "query ActivitySeeTicketsButton(\$context: ContextInput!, \$activityId: String!) { activityInfo(context: \$context, activityId: \$activityId) { overview { findTicketsButton { __typename ...egdsButton } } } }  fragment icon on Icon { id description size token theme title spotLight }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment egdsButton on EGDSButton { __typename accessibility disabled icon { __typename ...icon } primary analytics { __typename ...clientSideAnalytics } }"
  }
}
