package richtext

/** A text as the server formats it for a messaging line (its plain text). */
data class FormattedText(val text: String)
