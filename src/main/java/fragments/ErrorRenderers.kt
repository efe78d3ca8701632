package fragments

import clickstream.ClickStreamAnalytics

/** The discovery tab row's tabs as the server sends them. */
object ErrorRenderers {
    /** One tab: its label (text, icon token), and the analytics of its impression and its selection. */
    data class Item(val tab: Tab)

    data class Tab(val content: Content, val tabImpression: TabImpression?, val tabSelection: TabSelection?)

    data class Content(val label: Label)

    data class Label(val text: String, val graphic: Graphic?)

    data class Graphic(val icon: Icon?)

    data class Icon(val token: String?)

    data class TabImpression(val tabImpressionAnalytics: ClickStreamAnalytics)

    data class TabSelection(val tabSelectionAnalytics: ClickStreamAnalytics)
}
