/*
 * Singleton page-load flow failure; its name and toString are both SessionIdentifierMissing.
 */
package app.checkout.signal

data object SessionIdentifierMissing: app.checkout.signal.ModuleFlowFailure("SessionIdentifierMissing", BookingStage.PAGE_LOAD) {
    override fun toString(): String {
        return "SessionIdentifierMissing"
    }
}
