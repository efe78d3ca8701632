package actions

/**
 * An action that a shared UI module hands to its host when the user acts on it (a link or a
 * button of the module); the host turns it into its own action.
 */
interface State
