package flexsearchfragments

import app.content.DateInput
import fragments.FlightsAnalytics

/**
 * The fragment FlightsFlexSearchResultCell: a cell of the flexible search grid, its price
 * ([valueText]) and label, its theme, what screen readers say of it, the journeys a tap searches
 * next and the analytics of that tap.
 */
data class FlightsFlexSearchResultCell(
    val nextSearchCriteria: List<DateInput>,
    val valueText: String?,
    val labelText: String?,
    val theme: String?,
    val highlightDescription: String?,
    val selectionDescription: String?,
    val selectAnalytics: FlightsAnalytics?,
) {
    companion object {
        fun from(map: Map<String, Any?>): FlightsFlexSearchResultCell = with(app.graphql.ResponseMaps) {
            val accessibility = map.objOrNull("accessibility")
            FlightsFlexSearchResultCell(
                nextSearchCriteria = map.objOrNull("nextSearchCriteria")?.listOrNull("journeyCriteria").orEmpty().map {
                    val date = it.obj("departureDate")
                    DateInput(date.int("day"), date.int("month"), date.int("year"))
                },
                valueText = map.stringOrNull("valueText"),
                labelText = map.stringOrNull("labelText"),
                theme = map.stringOrNull("theme"),
                highlightDescription = accessibility?.stringOrNull("highlightDescription"),
                selectionDescription = accessibility?.stringOrNull("selectionDescription"),
                selectAnalytics = map.objOrNull("selectAnalytics")?.let { FlightsAnalytics.from(it) },
            )
        }
    }
}
