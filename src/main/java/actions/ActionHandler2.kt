package actions

/**
 * The flights ancillary selection's handler; [ModuleLevel] is the level that its selection and
 * data callbacks are given.
 */
class ActionHandler2 {
    interface ModuleLevel
}
