package content

/**
 * The criteria of a flight's ancillary (seat, bag) selection that the rate details pass on.
 */
class AncillaryCriteria
