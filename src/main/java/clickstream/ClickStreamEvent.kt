package clickstream

/** The clickstream events of a discovery tab row, each with the analytics that the server gave for it. */
sealed class ClickStreamEvent {
    /** The tab row came on screen (its module's analytics, when it has any). */
    data class ModuleShown(val analytics: ClickStreamAnalytics?) : ClickStreamEvent()

    /** A tab came on screen. */
    data class TabShown(val analytics: ClickStreamAnalytics) : ClickStreamEvent()

    /** A tab was chosen. */
    data class TabSelected(val analytics: ClickStreamAnalytics) : ClickStreamEvent()
}
