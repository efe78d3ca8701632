/*
 * Wraps a no-argument lambda as a Function0 whose invoke runs it through invokeAction.
 */
package seatselection

import kotlin.Unit

/** Simple runnable wrapper for dispatcher. */
class ActionRunnable(private val action: () -> Unit) : Function0<Unit> {
    fun invokeAction() {
        action.invoke()
    }

    override fun invoke() {
        invokeAction()
    }
}
