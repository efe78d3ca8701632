package app.content

/**
 * The kind of check that a deals form field failed (ValidationCallback carries it with its error
 * message); no caller names one of its kinds.
 */
enum class ValidationType
