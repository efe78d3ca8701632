package mv

/**
 * The flight details criteria that a flight's info site loads with.
 */
interface FlightsDetailCriteria
