package poidomain

/**
 * The points of interest that an activities search found, with the analytics of its two outcomes:
 * [primaryAnalytics] for a search that found none, [secondaryAnalytics] for one that found some.
 */
class SelteDorModel(
    private val pois: List<Any>?,
    private val primaryAnalytics: PoiAnalytics?,
    private val secondaryAnalytics: PoiAnalytics?,
) {
    fun pois(): List<Any>? = pois

    fun primaryAnalytics(): PoiAnalytics? = primaryAnalytics

    fun secondaryAnalytics(): PoiAnalytics? = secondaryAnalytics

    /** One outcome's analytics: its topic and the event payload to send. */
    class PoiAnalytics(
        private val topic: String?,
        private val fragments: Fragments?,
    ) {
        fun topic(): String? = topic

        fun fragments(): Fragments? = fragments
    }

    class Fragments(private val analyticsPayload: AnalyticsPayload?) {
        fun analyticsPayload(): AnalyticsPayload? = analyticsPayload
    }

    /** The event to send; page name, action location and link name may be missing. */
    class AnalyticsPayload(
        private val eventName: String,
        private val eventType: String,
        private val eventCategory: String,
        private val eventVersion: String,
        private val pageName: String?,
        private val actionLocation: String?,
        private val linkName: String?,
    ) {
        fun eventName(): String = eventName
        fun eventType(): String = eventType
        fun eventCategory(): String = eventCategory
        fun eventVersion(): String = eventVersion
        fun pageName(): String? = pageName
        fun actionLocation(): String? = actionLocation
        fun linkName(): String? = linkName
    }
}
