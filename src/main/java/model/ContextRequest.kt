package model

/**
 * The request of an affiliate collections query: the item the traveller is saving. No caller sets a
 * field of it, so it goes out as an empty object.
 */
class ContextRequest
