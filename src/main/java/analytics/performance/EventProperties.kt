package analytics.performance

object EventProperties {
    /**
     * Single shared map; the tracking nodes don't use it, as each keeps a map of its own.
     */
    val properties = mutableMapOf<String, Any>()
    const val EVENT_PROPERTY_COMPONENT_ID = "componentId"
    const val EVENT_PROPERTY_VIEW_PERCENTAGE = "viewPercentage"
}
