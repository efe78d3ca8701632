package pricesummary

/**
 * The settings a price summary list may be given by the query that loads it. No caller sets or
 * reads a field of it.
 */
class QueryConfig
