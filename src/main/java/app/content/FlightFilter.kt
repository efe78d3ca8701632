package app.content

/**
 * The GraphQL input FlightFilter: the filter a discovery flight module's collection is narrowed by.
 * No caller sets a field of it, so it goes out as an empty object.
 */
class FlightFilter
