package recommendations

/**
 * The special request form that a sheet draws: its heading, its fields (each with the id its
 * values are kept under and its label) and the label of its save button.
 */
data class TravelGuideRecommendationData(
    val heading: String,
    val fields: List<Field>,
    val saveLabel: String,
) {
    data class Field(val id: String, val label: String)
}
