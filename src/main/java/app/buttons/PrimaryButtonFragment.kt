package app.buttons

/**
 * A button as the GraphQL fragment PrimaryButtonFragment selects it: its label ([primary]), spoken
 * text and the address it opens.
 */
data class PrimaryButtonFragment(
    val primary: String,
    val accessibility: String?,
    val url: String?,
)
