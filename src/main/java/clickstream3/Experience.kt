package clickstream3

/**
 * The experience ("experience") of [MapProductCardSelected]. No caller sets any of its fields,
 * so it is sent as an empty object.
 */
class Experience
