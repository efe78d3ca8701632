package loader

/** The kinds of a progress loader: one that spins for as long as the wait lasts. */
enum class LoaderType {
    Indeterminate,
}
