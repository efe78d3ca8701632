package app.content

/**
 * The context input that a shared UI operation is sent with, under the name 108 files import: the
 * same input as [ContextInput2] (a `ContextInputProvider.contextInput()` gives it under both names).
 */
typealias ContextInput = ContextInput2
