/*
 * Adapts a caller-supplied lambda to the CardModel interface by passing each
 * FunctionInvocationFragment to it unchanged.
 */
package syverex.banner

import fragment.FunctionInvocationFragment

import kotlin.Unit

class ActionInvokedListener(private val onActionInvoked: (FunctionInvocationFragment) -> Unit): CardModel<FunctionInvocationFragment> {
    override fun performFunctionInvocation(data: FunctionInvocationFragment) {
        onActionInvoked(data)
    }
}
