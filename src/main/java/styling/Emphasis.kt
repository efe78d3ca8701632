package styling

/**
 * How strongly a styled piece stands out; [Default] is the plain style.
 */
sealed class Emphasis {
    data object Default : Emphasis()
}
