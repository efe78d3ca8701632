/*
 * Holds a switch's toggle callback, which receives the new on state; the default does nothing.
 */
package teldalia

data class OneKeyBurnSwitchAction(
    val onToggle: (on: Boolean) -> Unit = {},
)
