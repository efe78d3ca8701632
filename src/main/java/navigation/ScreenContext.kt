package navigation

/**
 * The context the host opens the identity (sign-in) flow in; the flow keeps it for its screens.
 */
class ScreenContext
