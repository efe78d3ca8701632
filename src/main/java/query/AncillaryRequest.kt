package query

import clickstream.ClickStreamAnalytics
import fragments.ErrorRenderers

/** The category recommendations of a discovery module. */
object AncillaryRequest {
    /** One module of them: its recommendations, drawn as a row of tabs. */
    data class ModuleLevel(val recommendations: Recommendations)

    data class Recommendations(val tabsModule: TabsModule?)

    data class TabsModule(val tabs: Tabs?)

    /** The row's tabs, in order, and the analytics of its impression. */
    data class Tabs(val moduleImpression: ModuleImpression?, val items: List<ErrorRenderers.Item>?)

    data class ModuleImpression(val moduleAnalytics: ClickStreamAnalytics?)
}
