package garvavio

/**
 * A smart form event to track: what happened, the form's error messages (for a failure), the
 * element the sheet was closed with and the sheet's tracking value.
 */
data class GarvaVioTrackingData(
    val eventType: GarvaVioEventType,
    val formError: List<String>? = null,
    val clickedElement: ComponentElement? = null,
    val sheetType: String? = null,
)
