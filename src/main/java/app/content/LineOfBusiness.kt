package app.content

/**
 * The product line a checkout or module belongs to. UNCLASSIFIED stands for a line not known.
 */
enum class LineOfBusiness {
    LODGING,
    UNCLASSIFIED;

    companion object {
        /** The line of the given name (a GraphQL LineOfBusiness's raw value); UNCLASSIFIED for any other. */
        fun fromValue(rawValue: String): LineOfBusiness = entries.firstOrNull { it.name == rawValue } ?: UNCLASSIFIED
    }
}
