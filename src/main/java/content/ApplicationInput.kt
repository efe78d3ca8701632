package content

/** What a credit card application is for: the card applied for (by its id). */
data class ApplicationInput(val cardId: String)
