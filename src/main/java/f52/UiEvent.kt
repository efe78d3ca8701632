package f52

/**
 * An event that a screen's UI sends to its container, which handles it by type.
 */
interface UiEvent
