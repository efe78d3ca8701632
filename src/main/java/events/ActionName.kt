package events

/**
 * The name of an action that the user takes ("Edit search").
 */
data class ActionName(val value: String)
