/*
 * Holds the onBookWithoutInsurance callback as a single no-argument function value.
 */
package app.checkout.signal

data class InsuranceConfirmationSheetPayload(val onBookWithoutInsurance: () -> Unit)
