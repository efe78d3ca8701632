package buttons

import button.ButtonVariant

/**
 * The kind of a design-system button at a size: primary (filled), secondary (outlined), tertiary
 * (text only), a button of a size alone, or one floating over content (both drawn as primary).
 */
sealed class ButtonType(size: ButtonSize) : ButtonVariant(size) {
    class Primary(size: ButtonSize) : ButtonType(size)

    class Secondary(size: ButtonSize) : ButtonType(size)

    class Tertiary(size: ButtonSize) : ButtonType(size)

    class Sized(size: ButtonSize) : ButtonType(size)

    /** A button that floats over content (drawn as primary). */
    object Floating : ButtonType(ButtonSize.MEDIUM)
}
