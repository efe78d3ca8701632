package garvavio

/**
 * What happened to a smart form (the kinds its trackers send).
 */
enum class GarvaVioEventType {
    FORM_INITIATED,
    FORM_PRESENTED,
    FORM_FAILED,
    FORM_FIELD_VALIDATION_FAILED,
    SIDE_SHEET_OPENED,
    SIDE_SHEET_CLOSED,
}
