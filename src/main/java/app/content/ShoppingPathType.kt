package app.content

/**
 * How an activity is shopped: on its own, or as part of a package (as the activity details dialog
 * picks it from whether its section is expanded).
 */
enum class ShoppingPathType {
    PACKAGE,
    STANDALONE,
}
