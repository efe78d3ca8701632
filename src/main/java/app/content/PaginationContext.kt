package app.content

/**
 * The GraphQL input PaginationContext: the page of a paged list a query asks for. No caller sets a
 * field of it, so it goes out as an empty object.
 */
class PaginationContext
