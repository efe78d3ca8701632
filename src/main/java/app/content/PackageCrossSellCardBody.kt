package app.content

/**
 * The GraphQL input that an account merge query and mutation may be sent with. No caller sets a
 * field of it, so it goes out as an empty object.
 */
class PackageCrossSellCardBody
