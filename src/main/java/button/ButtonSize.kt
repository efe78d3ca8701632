package button

/** The design-system button sizes, under the package some callers import them from. */
typealias ButtonSize = buttons.ButtonSize
