/*
 * A booking-stage failure naming the module whose update-and-book mutation failed.
 */
package app.checkout.signal

data class UpdateAndBookMutationFailed(val moduleName: String) : ModuleFlowFailure("UpdateAndBookMutationFailed", BookingStage.BOOKING, moduleName)
