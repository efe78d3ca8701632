package types

/**
 * The GraphQL input PageItem: the item a discovery package list is filtered by. No caller sets a
 * field of it, so it goes out as an empty object.
 */
class PageItem
