package aiagent

/** A question the AI agent's entry offers as a pill; a suggestion without text draws no pill. */
data class Suggestion(val text: String?)
