package events

/**
 * What the identity (sign-in) flow tells its host (the `onEvent` that the host hands to
 * `IdentityView`).
 */
interface IdentityEvent
