package designsystem

/** The look of a loading spinner. */
enum class SpinnerStyle {
    Standard,
}
