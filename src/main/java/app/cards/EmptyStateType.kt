package app.cards

/** The kind of an empty state; an error-view empty state offers to load again. */
enum class EmptyStateType {
    NO_MESSAGES,
    ERROR_VIEW,
    UNKNOWN;

    companion object {
        /** The kind the server names (case ignored); an unknown name is [UNKNOWN]. */
        fun from(value: String): EmptyStateType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
