package clickstream3

/**
 * The identifiers ("identifiers") of [MapProductCardSelected]. No caller sets any of its fields
 * so it is sent as an empty object.
 */
class Identifiers
