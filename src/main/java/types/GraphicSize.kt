package types

/** The sizes a banner's graphic is drawn in. */
enum class GraphicSize {
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE;

    companion object {
        /** The size of this name, MEDIUM for a name that is none. */
        fun safeValueOf(name: String): GraphicSize = entries.firstOrNull { it.name == name } ?: MEDIUM
    }
}
