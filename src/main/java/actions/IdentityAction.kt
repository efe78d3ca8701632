package actions

/**
 * What an identity (sign-in) screen tells its view model.
 */
sealed interface IdentityAction {
    /** The screen's view was created. */
    object ViewCreated : IdentityAction
}
