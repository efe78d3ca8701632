package specialrequest

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the special request form's values (by field id) for as long as the checkout screen lives:
 * none at first, then what the traveller saved, which the form shows again when it reopens.
 */
class SpecialRequestViewModel : ViewModel() {

    private val inputValues = MutableStateFlow<Map<String, List<String>>>(emptyMap())

    /** The saved values, by field id. */
    fun formExperimentsFlow(): StateFlow<Map<String, List<String>>> = inputValues.asStateFlow()

    /** What the form's save button calls: the saved values replace the earlier ones. */
    fun experiments(): (Map<String, List<String>>) -> Unit = { inputValues.value = it }
}
