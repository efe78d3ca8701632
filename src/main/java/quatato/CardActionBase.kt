/*
 * A sealed action type with exactly one case, the singleton CardAction.
 */
package quatato

sealed class CardActionBase {
    data object CardAction : CardActionBase()
}
