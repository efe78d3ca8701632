/*
 * Declares one callback for a card action, which receives the card, its context input, an optional
 * result index and a signal provider.
 */
package fensarix

import propertycards.PropertyCardData
import signals.EgSignalProvider
import app.content.ContextInput2

interface QuataToActionHandler {
    fun onQuataToAction(
        quataToData: PropertyCardData,
        contextInput: ContextInput2,
        searchResultsIndex: Int?,
        signalProvider: EgSignalProvider
    )
}
