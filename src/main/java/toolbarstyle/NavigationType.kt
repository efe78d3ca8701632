package toolbarstyle

/** The navigation button a toolbar shows at its start. */
enum class NavigationType {
    BACK,
    CLOSE,
}
