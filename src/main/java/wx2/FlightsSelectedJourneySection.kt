package wx2

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/** The pills of the journeys a flight's details show, one per journey. */
data class FlightsSelectedJourneySection(val pills: List<Pill>) {
    /** A journey's pill: its title and subtitle, its graphic (an icon or an image) and the analytics of a tap. */
    data class Pill(val title: String, val subtitle: String?, val graphic: Graphic?, val analytics: ClientSideAnalytics?)

    data class Graphic(val fragment: GraphicFragment?)

    data class GraphicFragment(val icon: Icon?, val imageUrl: String?)

    data class Icon(val source: Source)

    data class Source(val url: String)
}
