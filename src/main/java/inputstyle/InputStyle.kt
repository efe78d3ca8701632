package inputstyle

/** The look of a text input. */
enum class InputStyle {
    Standard,
}
