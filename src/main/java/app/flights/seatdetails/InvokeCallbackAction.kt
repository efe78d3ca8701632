/*
 * No-argument callback that forwards each invocation to the wrapped callback and adds no behavior
 * of its own.
 */
package app.flights.seatdetails

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    fun invokeCallback() {
        callback()
    }

    override fun invoke() {
        invokeCallback()
    }
}
