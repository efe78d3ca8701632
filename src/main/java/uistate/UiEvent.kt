package uistate

/**
 * An event that passes between a shared UI page and its modules (their inbound and outbound flows).
 */
interface UiEvent
