/*
 * Fetches an activity's FAQ through a hand-written GraphQL query and maps the untyped response map
 * into FaqData. variables writes the two arguments that DOCUMENT declares, and data reads back the
 * fields that DOCUMENT selects. A field added to one must therefore be added to the other. Both
 * tracking blocks go through one helper because they share a single selection.
 */
package faqdomain

import analyticsmodel.AnalyticsData
import app.content.ContextInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/** The FAQ of an activity, by its id. */
data class LxFaqQuery(val contextInput: ContextInput, val activityId: String) : MapQuery<LxFaqQuery.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val activityFaq: FaqData?) : Query.Data

    /**
     * These names must match the $context and $activityId variables declared in DOCUMENT.
     */
    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context"); writeContextInput(writer, contextInput)
        writer.name("activityId").value(activityId)
    }

    /**
     * A missing activityFaq gives Data(null). Headers and tracking blocks may be absent, but
     * questions and each question's two strings are read with the required accessors, not the
     * OrNull ones.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("activityFaq")?.let { faq ->
            FaqData(
                headerTitle = faq.stringOrNull("headerTitle"),
                headerSubtitle = faq.stringOrNull("headerSubtitle"),
                questions = faq.list("questions").map { FaqData.Question(it.string("question"), it.string("answer")) },
                primaryTracking = faq.objOrNull("primaryTracking")?.let(::tracking),
                secondaryTracking = faq.objOrNull("secondaryTracking")?.let(::tracking),
            )
        },
    )

    /**
     * info, analytics and event, channel, subChannel and brand are read as required; location,
     * source, pageId, pageType and payload may be null.
     */
    private fun tracking(map: Map<String, Any?>): FaqData.TrackingData {
        val analytics = map.obj("info").obj("analytics")
        return FaqData.TrackingData(
            FaqData.Info(
                AnalyticsData(
                    event = analytics.string("event"),
                    channel = analytics.string("channel"),
                    subChannel = analytics.string("subChannel"),
                    brand = analytics.string("brand"),
                    location = analytics.stringOrNull("location"),
                    source = analytics.stringOrNull("source"),
                    pageId = analytics.stringOrNull("pageId"),
                    pageType = analytics.stringOrNull("pageType"),
                ),
            ),
            map.stringOrNull("payload"),
        )
    }

    companion object {
        const val OPERATION_NAME: String = "ActivityFaq"

        /**
         * Reused for both tracking fields, so they keep the one shape that tracking() reads.
         */
        private const val TRACKING = "info { analytics { event channel subChannel brand location source pageId pageType } } payload"

        /**
         * The escaped \$ marks keep the GraphQL variables as literal text, while $TRACKING is
         * interpolated into the document.
         */
        const val DOCUMENT: String = "query ActivityFaq(\$context: ContextInput!, \$activityId: String!) { " +
            "activityFaq(context: \$context, activityId: \$activityId) { headerTitle headerSubtitle questions { question answer } " +
            "primaryTracking { $TRACKING } secondaryTracking { $TRACKING } } }"
    }
}
