/*
 * Callback that passes each view state change it receives, unchanged and synchronously, to the
 * wrapped onChange.
 */
package app.flights.seatdetails

import viewstate.ViewStateChange

class ViewStateForwarder(private val onChange: (ViewStateChange) -> Unit) : (ViewStateChange) -> Unit {
    override fun invoke(p1: ViewStateChange) {
        forward(p1)
    }

    fun forward(viewStateChange: ViewStateChange) {
        onChange(viewStateChange)
    }
}
