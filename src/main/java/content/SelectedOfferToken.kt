package content

/**
 * The offer last chosen on a flight's info site, sent with its next query.
 */
interface SelectedOfferToken
