/*
 * A booking-stage failure named after the wrapped unrecoverable signal; its text form prints the
 * signal itself.
 */
package app.checkout.signal

import app.content.UnrecoverableSignal

data class UnrecoverableSignalError(val signal: UnrecoverableSignal) : ModuleFlowFailure(signal.name, BookingStage.BOOKING) {

	override fun toString(): String {
		return "UnrecoverableSignal(signal=$signal)"
	}
}
