package mv

/**
 * The state of a flight's info site query.
 */
interface QueryState
