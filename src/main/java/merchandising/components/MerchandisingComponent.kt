package merchandising.components

/**
 * One component of the merchandising screen.
 */
interface MerchandisingComponent
