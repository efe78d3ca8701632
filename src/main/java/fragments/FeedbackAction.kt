package fragments

/** What a feedback option reports when the user picks it: the option's [value]. */
data class FeedbackAction(val value: String)
