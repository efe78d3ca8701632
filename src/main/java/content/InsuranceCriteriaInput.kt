package content

/**
 * The insurance choice that a flight's info site queries are asked with.
 */
interface InsuranceCriteriaInput
