package buttons

/** The button sizes, under the name some callers give them. */
typealias TextSize = ButtonSize
