package localization

/**
 * A text in the traveller's language, as the server words it.
 */
data class LocalizedText(val text: String)
