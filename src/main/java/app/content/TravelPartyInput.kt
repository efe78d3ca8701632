package app.content

/**
 * The travellers of a Polaris experience's context. No caller sets or reads a field of it, so it
 * holds none.
 */
class TravelPartyInput
