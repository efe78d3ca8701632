package app.content

/** What a credit card application's prefill is asked for: the card applied for (by its id). */
data class PrefillInput(val cardId: String)
