/*
 * Describes what an unrecoverable error screen shows. Every field is optional, and the failure
 * reason defaults to SessionIdentifierMissing.
 */
package app.checkout.signal

import app.content.UiSignalSharedTypeInput

data class UnrecoverableErrorScreenData(
	val errorToken: String? = null,
	val reason: ModuleFlowFailure = SessionIdentifierMissing,
	val errorName: String? = null,
	val errorDescription: String? = null,
	val reasonUrn: String? = null,
	val uiSignalSharedTypeInput: UiSignalSharedTypeInput? = null
) {

	/**
	 * Prints all six fields by name.
	 */
	override fun toString(): String {
		return "UnrecoverableErrorScreenData(errorToken=$errorToken, reason=$reason, errorName=$errorName, errorDescription=$errorDescription, reasonUrn=$reasonUrn, uiSignalSharedTypeInput=$uiSignalSharedTypeInput)"
	}
}
