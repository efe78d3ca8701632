package navigation

/**
 * The app's navigation controller that an action handler opens its destination through.
 */
interface AppNavController
