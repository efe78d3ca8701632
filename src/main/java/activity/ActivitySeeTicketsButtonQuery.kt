package activity

import activity.adapter.ActivitySeeTicketsButtonDataAdapter
import activity.adapter.ActivitySeeTicketsButtonVariablesSerializer
import activity.query2.ActivitySeeTicketsButtonResponseAdapter
import egdsfragment.EgdsButton
import app.content.ContextInput2
import app.content.CustomScalarTypes
import pc.a_2
import pc.b_2
import pc.c0_2
import pc.t_2
import pc.z0_2
import tc.g_2

class ActivitySeeTicketsButtonQuery(
  val context: ContextInput2,
  val activityId: String,
) : z0_2<ActivitySeeTicketsButtonQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun name(): String = OPERATION_NAME
  override fun document(): String = QUERY_DOCUMENT
  override fun rootField(): t_2 = t_2.a_2("data",
			CustomScalarTypes.Query.type()).e(ActivitySeeTicketsButtonResponseAdapter.Data.selections()).c()

  override fun serializeVariables(writer: g_2, customScalarAdapters: c0_2, withDefaultValues: Boolean) {
    ActivitySeeTicketsButtonVariablesSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): a_2<Data> = b_2.d(ActivitySeeTicketsButtonDataAdapter, false, 1, null)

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
   * Uses the same two inputs as equals, so equal queries hash alike. Example: hashes 1 and 2 give
   * 1 * 31 + 2 = 33. Int overflow wraps without error.
   */
  override fun hashCode(): Int = context.hashCode() * 31 + activityId.hashCode()

  override fun toString(): String = "ActivitySeeTicketsButtonQuery(context=" + context + ", activityId=" + activityId + ")"

  data class Data(
    val activityInfo: ActivityInfo,
  ) : z0_2.a_2

  /**
   * A null overview leaves no path to findTicketsButton, which can itself be null.
   */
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
    /**
     * Matches the operation name declared in QUERY_DOCUMENT. Change both together.
     */
    const val OPERATION_NAME: String = "ActivitySeeTicketsButton"

    /**
     * The __typename selected before each fragment spread lets the response name the concrete type
     * behind each button, icon and analytics object.
     */
    val QUERY_DOCUMENT: String
      get() = "query ActivitySeeTicketsButton(\$context: ContextInput!, \$activityId: String!) { activityInfo(context: \$context, activityId: \$activityId) { overview { findTicketsButton { __typename ...egdsButton } } } }  fragment icon on Icon { id description size token theme title spotLight }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment egdsButton on EGDSButton { __typename accessibility disabled icon { __typename ...icon } primary analytics { __typename ...clientSideAnalytics } }"
  }
}
