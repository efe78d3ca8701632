package buttons

import button.ButtonVariant

/**
 * The kind of a design-system button at a size: primary (filled), secondary (outlined), tertiary
 * (text only), or a button of a size alone (drawn as primary).
 */
sealed class ButtonType(size: ButtonSize) : ButtonVariant(size) {
    class Primary(size: ButtonSize) : ButtonType(size)

    class Secondary(size: ButtonSize) : ButtonType(size)

    class Tertiary(size: ButtonSize) : ButtonType(size)

    class Sized(size: ButtonSize) : ButtonType(size)
}
