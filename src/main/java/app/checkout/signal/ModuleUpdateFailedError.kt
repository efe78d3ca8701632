/*
 * A booking-stage failure tagged with the module whose update failed; its text form shows only the
 * module name.
 */
package app.checkout.signal

data class ModuleUpdateFailedError(val moduleName: String) : ModuleFlowFailure("ModuleUpdateFailed", BookingStage.BOOKING, moduleName) {

  override fun toString(): String {
    return "ModuleUpdateFailed(moduleName=$moduleName)"
  }
}
