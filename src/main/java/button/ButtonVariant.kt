package button

import buttons.ButtonSize

/**
 * The kind of a design-system button at a size: a standard button (drawn as primary), or one of
 * the kinds of [buttons.ButtonType].
 */
abstract class ButtonVariant(val size: ButtonSize) {
    class Standard(size: ButtonSize) : ButtonVariant(size)
}
