package app.content

/**
 * The GraphQL input OptionalContext: what else a request for notifications or messages tells of
 * its page. No caller in the build sets one of its fields, so none is written; a request that
 * has none leaves it out.
 */
class OptionalContext
