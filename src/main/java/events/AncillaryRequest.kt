package events

/** An action that a form's button asks for: its id (`submit` sends the form) and its label. */
data class AncillaryRequest(val actionId: String, val label: String)
