/*
 * Models one recommended event of a trip and builds it from a GraphQL answer already read into
 * maps. The companion's from reads the item's object through the ResponseMaps readers, and
 * analytics builds both analytics objects the same way. DOCUMENT holds the fragment text that a
 * query must send for those fields to come back. The item and its nested classes only hold values
 * and hand them out through getter functions, and Analytics turns its strings into the shared
 * ClientSideAnalytics model.
 */
package recommendationfragments

import app.content.EventType2
import app.content.UrlTarget
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import app.graphql.ResponseMaps.stringsOrNull
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * One recommended event of a trip (the fragment eventRecommendationItem): its label, the lines
 * under it, its image, the analytics of its impression and the action a tap takes (the link, where
 * it opens and its analytics).
 */
class EventRecommendationItem(
    private val label: String,
    private val secondaries: List<String>?,
    private val accessibilityString: String?,
    private val image: Image?,
    private val impressionAnalytics: Analytics,
    private val action: Action,
) {
    fun label(): String = label

    fun secondaries(): List<String>? = secondaries

    fun accessibilityString(): String? = accessibilityString

    fun image(): Image? = image

    fun impressionAnalytics(): Analytics = impressionAnalytics

    fun action(): Action = action

    class Image(private val url: String) {
        fun url(): String = url
    }

    class Link(private val url: String) {
        fun url(): String = url
    }

    class Action(private val link: Link, private val target: UrlTarget, private val analytics: Analytics) {
        fun link(): Link = link

        fun target(): UrlTarget = target

        fun analytics(): Analytics = analytics
    }

    /** An analytics event of the item, as the server gives it. */
    class Analytics(private val linkName: String, private val referrerId: String, private val eventType: String?) {
        /**
         * The event type stays null when the server sent none; otherwise EventType2.fromValue maps
         * the raw string.
         */
        fun toClientSideAnalytics(): ClientSideAnalytics =
            ClientSideAnalytics(linkName, referrerId, eventType?.let { EventType2.fromValue(it) })
    }

    companion object {
        /**
         * recommendationqueries.AncillaryRequest appends this after its query text and spreads it
         * with ...eventRecommendationItem, so the field names here must match the keys that from
         * reads.
         */
        const val DOCUMENT: String = "fragment eventRecommendationItem on EventRecommendationItem { label secondaries accessibilityString " +
            "image { url } impressionAnalytics { linkName referrerId eventType } " +
            "action { target link { url } analytics { linkName referrerId eventType } } }"

        /** The item from its object in an answer. */
        fun from(map: Map<String, Any?>): EventRecommendationItem {
            // The non-null readers take label, impressionAnalytics and action, matching the
            // non-nullable parameters, while secondaries, the accessibility string and image use
            // the OrNull readers. target is looked up by enum name with valueOf, which throws
            // IllegalArgumentException for a name UrlTarget lacks.
            val action = map.obj("action")
            return EventRecommendationItem(
                label = map.string("label"),
                secondaries = map.stringsOrNull("secondaries"),
                accessibilityString = map.stringOrNull("accessibilityString"),
                image = map.objOrNull("image")?.let { Image(it.string("url")) },
                impressionAnalytics = analytics(map.obj("impressionAnalytics")),
                action = Action(
                    link = Link(action.obj("link").string("url")),
                    target = UrlTarget.valueOf(action.string("target")),
                    analytics = analytics(action.obj("analytics")),
                ),
            )
        }

        private fun analytics(map: Map<String, Any?>) =
            Analytics(map.string("linkName"), map.string("referrerId"), map.stringOrNull("eventType"))
    }
}
