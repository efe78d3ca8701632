package app.content

/**
 * The context input that a shared UI query is sent with, under the name its query components give
 * their first parameter (defaulting to the composition's context input): the same input as
 * [ContextInput2].
 */
typealias BaggageQuery = ContextInput2
