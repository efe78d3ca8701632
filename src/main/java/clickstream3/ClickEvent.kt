package clickstream3

/**
 * The event block ("event") of [MapProductCardSelected]. No caller sets any of its fields, so
 * it is sent as an empty object.
 */
class ClickEvent
