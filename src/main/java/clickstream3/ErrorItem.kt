package clickstream3

/**
 * An entry of the error list ("error_list") of [MapProductCardSelected]. No caller sets any of its
 * fields, so it is sent as an empty object.
 */
class ErrorItem
