/*
 * No-argument callback whose invoke and dispatch both run the wrapped action.
 */
package app.seat

internal class UnitActionWrapper(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dispatch()
    }

    fun dispatch() {
        action()
    }
}
