/*
 * Holds the checkout payment-method selection and conflict-dialog state for the bottom sheet.
 * Selected module names persist in the SavedStateHandle under "selectedPaymentMethodsList", and
 * the query data passed to setMutableData drives conflict detection.
 * isPaymentMethodConflictingTemp checks each selected method against every conflicting payment. On
 * a match, paymentMethodConflicting records the method to drop, builds the dialog state and shows
 * it. dismissConflictDialog then removes that method from the saved list, first publishing a
 * PayPal reload signal when the pending choice is "PayPal". Data starts null, so no conflict is
 * found until setMutableData supplies it.
 */
package valvoro

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.signal.CheckoutReloadModuleSignal
import app.checkout.signal.CheckoutReloadModuleSignalPayload
import app.checkout.signal.ConflictBottomSheetData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import queries.PaymentMethodConflictsQuery
import sharedui.SharedUI

class ValvoRoViewModel(
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val repository = SharedUI.egSignalProvider

    private val mutableData: MutableStateFlow<PaymentMethodConflictsQuery.Data?> = MutableStateFlow(null)

    private val data = mutableData.asStateFlow()

    private val mutableConflictDialog: MutableStateFlow<ConflictBottomSheetData?> =
        MutableStateFlow(null)

    val conflictDialog = mutableConflictDialog.asStateFlow()

    /**
     * getStateFlow follows writes to the handle key, so this list changes only when a new list is
     * assigned to savedStateHandle under the same key.
     */
    private var selectedPaymentMethods =
        savedStateHandle.getStateFlow("selectedPaymentMethodsList", emptyList<String>())

    val selectedPaymentMethodsList: List<String>
        get() = selectedPaymentMethods.value

    private var selectedPaymentMethod = ""

    private var pendingPaymentMethod = ""
    val conflictDialogVisible = mutableStateOf<Boolean>(false)

    fun setMutableData(data: PaymentMethodConflictsQuery.Data?) {
        this.mutableData.value = data
    }

    /**
     * Adding a new name also calls dismissConflictDialog, which, if the dialog is showing, drops
     * the method recorded as conflicting. Adding a name already present, or removing an absent
     * one, changes nothing.
     */
    fun updatePaymentMethodSelection(moduleName: String, isApplied: Boolean) {
        val selectedList = selectedPaymentMethods.value.toMutableList()
        if (isApplied) {
            if (!selectedList.contains(moduleName)) {
                selectedList.add(moduleName)
                savedStateHandle["selectedPaymentMethodsList"] = selectedList
                dismissConflictDialog()
            }
        } else {
            if (selectedList.contains(moduleName)) {
                selectedList.remove(moduleName)
                savedStateHandle["selectedPaymentMethodsList"] = selectedList
                conflictDialogVisible.value = false
            }
        }
    }

    /**
     * The heading, message and primary label come from the matched conflicting method, and the
     * tertiary label comes from the conflicting payment. paymentMethodToBeRemoved is the
     * selectedPaymentMethod recorded just before this call.
     */
    fun createConflictDialogState(
        method: PaymentMethodConflictsQuery.Method,
        conflictingPayment: PaymentMethodConflictsQuery.Payment
    ): ConflictBottomSheetData {

        return ConflictBottomSheetData(
            heading = method.details.heading,
            message = method.details.message,
            primaryButtonLabel = method.details.primaryButtonLabel,
            onPrimaryButtonClick = { },
            tertiaryButtonLabel = conflictingPayment.conflictDetails.tertiaryButtonLabel,
            onTertiaryButtonClick = { },
            paymentMethodToBeRemoved = selectedPaymentMethod,
            showDescription =  method.details.showDescription
        )
    }

    /** Shows the conflict dialog when [paymentMethod] conflicts with [newSelectedPaymentMethod]. */
    fun paymentMethodConflicting(
        paymentMethod: String,
        newSelectedPaymentMethod: String,
        conflictingPayment: PaymentMethodConflictsQuery.Payment,
    ): Boolean {
        // Example: with "PayPal" selected, a payment whose type maps to another module name
        // returns false here without touching the dialog state.
        if (PaymentMethodModule.toModuleName(conflictingPayment.conflictDetails.paymentMethodType) != paymentMethod) return false

        val matchingPaymentMethod = conflictingPayment.conflictDetails.conflictingMethods.firstOrNull { method ->
            PaymentMethodModule.toModuleName(method.details.paymentMethodType) == newSelectedPaymentMethod
        } ?: return false

        selectedPaymentMethod = paymentMethod
        mutableConflictDialog.value = createConflictDialogState(
            method = matchingPaymentMethod,
            conflictingPayment = conflictingPayment,
        )
        conflictDialogVisible.value = true
        return true
    }

    /**
     * The pending method is recorded even when nothing is selected. The search returns true at the
     * first conflicting pair, so only one dialog is built: the one for the earliest selected
     * method in list order.
     */
    fun isPaymentMethodConflictingTemp(newSelectedPaymentMethod: String): Boolean {
        val conflictingPayment = data.value?.paymentMethodConflicts?.payments
        pendingPaymentMethod = newSelectedPaymentMethod
        if (selectedPaymentMethodsList.isEmpty()) return false
        selectedPaymentMethodsList.forEach { paymentMethod ->
            conflictingPayment?.forEach { payment ->
                if(paymentMethodConflicting(paymentMethod, newSelectedPaymentMethod, payment)) {
                    return true
                }
            }
        }
        return false
    }

    fun publishPayPalSelection() {
        repository.publish(
            CheckoutReloadModuleSignal(
                moduleName =  "PayPal",
                payload =CheckoutReloadModuleSignalPayload(selectedPaymentMethod)
            )
        )
    }

    /** Drops the conflicting payment method from the selection and hides the dialog. */
    fun dismissConflictDialog() {
        // When the dialog is hidden, nothing changes, so repeat calls do nothing.
        if (conflictDialogVisible.value) {
            // The pending method is the last one passed to isPaymentMethodConflictingTemp, while
            // the signal carries selectedPaymentMethod, the method being dropped.
            if(pendingPaymentMethod == "PayPal") {
                publishPayPalSelection()
            }

            val selectedList = selectedPaymentMethodsList.toMutableList()
            selectedList.remove(selectedPaymentMethod)
            savedStateHandle["selectedPaymentMethodsList"] = selectedList
            conflictDialogVisible.value = false
        }
    }

    companion object

}
