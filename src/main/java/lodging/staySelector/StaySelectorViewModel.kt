/*
 * Holds the UI state for the stay selector's segmented control: a loading flag, the segment items,
 * the selected index, the chosen segmented control and a version string. The segment list and the
 * loading flag are combined into one eagerly started flow that disables every item while loading.
 * Each setter compares before writing. Changing the segmented control also raises segmentChanged,
 * and selectAnyOption resets the selection and emits an option event.
 */
package lodging.staySelector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import controls.SegmentedControlItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import fensarix.CardModel
import params.KeyValueParam
import queries.StaySelectorRequest

class StaySelectorViewModel : ViewModel() {
    /**
     * This starts as true, so segments stay disabled until setLoading(false) is called.
     */
    private val loadingState = MutableStateFlow(true)
    /**
     * In this class it is only ever set to true. Since the flow is public and mutable, holders of
     * it must reset it.
     */
    val segmentChanged = MutableStateFlow(false)

    /**
     * This is public and mutable, so callers can write it directly and bypass setSelectedIndex.
     */
    val selectedIndex: MutableStateFlow<Int> = MutableStateFlow(0)

    private val segmentedControlsList = MutableStateFlow<List<SegmentedControlItem>>(emptyList())
    // Segments are shown disabled while loading
    val segmentedControlsFlow = loadingState.combine(segmentedControlsList) { isLoading, list ->
        if (isLoading) {
            // With loading on, a list of three items is emitted as three copies with enabled set
            // to false. The stored list keeps its own flags, so turning loading off re-emits the
            // original items.
            list.map {
                it.copy(enabled = false)
            }
        } else {
            list
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val segmentedControlState = MutableStateFlow<StaySelectorRequest.SegmentedControl?>(null)
    val segmentedControl: StateFlow<StaySelectorRequest.SegmentedControl?>
        get() = segmentedControlState
    private val versionState = MutableStateFlow<String?>(null)
    val version: StateFlow<String?>
        get() = versionState

    fun setSelectedIndex(index: Int) {
        if (selectedIndex.value != index) {
            selectedIndex.value = index
        }
    }
    companion object

    fun setSegmentedControlsList(segmentedControlsList: List<SegmentedControlItem>) {
        if (this.segmentedControlsList.value != segmentedControlsList) {
            this.segmentedControlsList.value = segmentedControlsList
        }
    }

    fun setSegmentedControl(segmentedControl: StaySelectorRequest.SegmentedControl) {
        if (segmentedControlState.value != segmentedControl) {
            // Setting an equal control again leaves segmentChanged unchanged.
            segmentedControlState.value = segmentedControl
            segmentChanged.value = true
        }
    }

    fun setVersion(version: String?) {
        if (versionState.value != version) {
            versionState.value = version
        }
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /**
     * Nothing happens if the list is null or no parameter has key "option" with value
     * "any_option". Otherwise the index is reset to 0 before the callback runs.
     */
    fun selectAnyOption(keyValueParams: List<KeyValueParam>?, interaction: (CardModel) -> Unit) {
        keyValueParams?.let {
            val anyOption = it.find { param -> param.key == "option" && param.value == "any_option" }
            anyOption?.let {
                setSelectedIndex(0)
                interaction(
                    CardModel.OptionSelected("any_option")
                )
            }
        }
    }
}
