package garvavio

/**
 * The part of a smart form sheet that the traveller closed it with. UNKNOWN closes it without a
 * tracking event.
 */
enum class ComponentElement {
    OUTSIDE_CLICK,
    CLOSE_BUTTON,
    SAVE_BUTTON,
    UNKNOWN,
}
