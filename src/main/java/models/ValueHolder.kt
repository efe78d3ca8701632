package models

/** A message to show in a card: its [title] and its [message]. */
data class ValueHolder(val title: String, val message: String)
