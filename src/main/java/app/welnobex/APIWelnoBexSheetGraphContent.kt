/*
 * Describes graph content as Int point count, minimum, maximum and average, plus a data list and a
 * legend, each wrapped with a __typename; accessibility alone may be null.
 */
package app.welnobex

data class APIWelnoBexSheetGraphContent(
    val totalHorizontalPoints: Int,
    val minValue: Int,
    val maxValue: Int,
    val avgValue: Int,
    val accessibility: Accessibility?,
    val data: List<Data>,
    val legend: Legend,
) : pc.m0_2 {

    data class Accessibility(
        val __typename: String,
        val aPIClientAccessibility: WelnoBexSheetAccessibility,
    )

    data class Data(
        val __typename: String,
        val aPIWelnoBexSheetGraphData: SheetGraphData,
    )

    data class Legend(
        val __typename: String,
        val aPIWelnoBexSheetLegend: SheetLegend,
    )
}
