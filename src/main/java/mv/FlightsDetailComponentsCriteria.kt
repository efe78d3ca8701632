package mv

/**
 * The components criteria that a flight's info site loads its parts with.
 */
interface FlightsDetailComponentsCriteria
