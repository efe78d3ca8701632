package analytics.performance

object EventProperties {
    /**
     * Single map shared by every tracking node and cleared on each draw.
     */
    val properties = mutableMapOf<String, Any>()
    const val EVENT_PROPERTY_COMPONENT_ID = "componentId"
    const val EVENT_PROPERTY_VIEW_PERCENTAGE = "viewPercentage"
}
