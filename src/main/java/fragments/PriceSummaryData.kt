package fragments

/**
 * A price summary: its lines (a label and its amount) and the actions under them (a link's label
 * and the id of what it does).
 */
data class PriceSummaryData(val lines: List<Line>, val actions: List<Action>) {
    data class Line(val label: String, val amount: String)

    data class Action(val id: String, val label: String)
}
