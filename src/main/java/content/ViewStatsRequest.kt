package content

/**
 * The request of a view stats query. No caller sets or reads a field of it, so it goes out as an
 * empty object.
 */
class ViewStatsRequest
