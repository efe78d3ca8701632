package loader

/** The styles of a loading indicator: the standard spinner, or a small one inline. */
enum class LoaderStyle {
    Standard,
    Small,
}
