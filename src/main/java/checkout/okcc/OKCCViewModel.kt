/*
 * Keeps the state shared by the card's composables and signal handlers. Visibility starts true,
 * gates the loading card and is collected as a flow. The variant flag starts false and is a
 * Compose State that the price signal handler reads directly.
 */
package checkout.okcc

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import variant.CardVariant

class OKCCViewModel : ViewModel() {

    private val _visibility = MutableStateFlow(true)
    val visibility: StateFlow<Boolean> = _visibility.asStateFlow()

    private val _variantFlag = mutableStateOf(false)
    val variantFlagState: State<Boolean> = _variantFlag

    fun updateVariantFlag(variant: CardVariant) {
        _variantFlag.value = variant.refreshOnPriceChange
    }

    fun setVisible(isVisible: Boolean) {
        _visibility.value = isVisible
    }
}
