package garvavio

/**
 * The smart form sheets, each tracked under its own value.
 */
enum class GarvaVioSheetType {
    SPECIAL_REQUEST,
    FORM_SHEET;

    /** The sheet's name as tracking sends it: "special_request", "form_sheet". */
    fun trackingValue(): String = name.lowercase()
}
