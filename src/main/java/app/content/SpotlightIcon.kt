package app.content

/**
 * The spotlight theme of an icon, as the server names it ([value]).
 */
enum class SpotlightIcon(val value: String) {
    STANDARD("standard"),
    INFO("info"),
    POSITIVE("positive"),
    WARNING("warning"),
    NEGATIVE("negative");

    companion object {
        /** The spotlight named [value] (case-insensitive), or null for a name it doesn't know. */
        fun fromValue(value: String): SpotlightIcon? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
