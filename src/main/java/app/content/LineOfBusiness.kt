package app.content

/**
 * The product line a checkout or module belongs to. UNCLASSIFIED stands for a line not known.
 */
enum class LineOfBusiness {
    LODGING,
    UNCLASSIFIED,
}
