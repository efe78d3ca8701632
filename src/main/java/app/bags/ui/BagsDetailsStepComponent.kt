/*
 * Runs one bag-selection step: it loads bag details through the use case, publishes them as module
 * state, and turns each selection intent into an updated UI state plus an `updateBags` request.
 * Selections live in `optionMaps`, one map per traveller entry from passenger index to chosen
 * option ids. `selectedOptions` is normally that same map object for the entry at `selectedIndex`,
 * so edits reach `optionMaps` directly. Before each change the maps and on-screen options are
 * copied into `pendingOptionMaps` and `travellerOptions`, and a failed update restores them. A
 * load must finish before option intents or toasts are handled, because that is where
 * `toastMessages` and the maps get set.
 */
package app.bags.ui

import api.BagSelectionInput
import assisted.AssistedParams
import bagsmapper.toTravellerOptions
import bagsmodel.BagDetailsResult
import bagsmodel.BagsUpdateResult
import bagsmodel.CheckBoxItem
import bagsmodel.OptionChange
import bagsmodel.OptionItem
import bagsmodel.RadioButtonItem
import bagsusecase.BagDetailsRequest
import bagsusecase.BagDetailsUseCase
import content.ToastMessages
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import modules.BaseModule
import modulestate.CommonUiEvent
import modulestate.ModuleState
import modulestate.UiEvent
import app.graphql.Response2
import scopes.ModuleScope
import state.StateManager

internal class BagsDetailsStepComponent(
    private val params: ComponentParams,
    override val scope: ModuleScope,
    private val bagDetailsUseCase: BagDetailsUseCase,
) : BaseModule<BagDetailsState>() {
    override val assistedParams: AssistedParams
        get() = params
    override val type: String = "BagsDetailsStepComponent"
    override val stateManager = StateManager<ModuleState<BagDetailsState>>(stateHolder)
    /**
     * Holds the running details load; `ensureLoaded` checks it so that repeated refreshes do not
     * start a second collector.
     */
    private var loadJob: Job? = null
    /**
     * Holds the latest update request; `syncAncillaries` cancels and joins it before starting the
     * next one.
     */
    private var ancillaryJob: Job? = null
    /**
     * Holds the timer that sends `AutoAdvanceEvent`; each new load result cancels the previous
     * timer.
     */
    private var autoAdvanceJob: Job? = null
    /**
     * Index into the traveller entries, into `optionMaps` and into the `travellerOptions` keys;
     * starts at 0 and is not range-checked when set.
     */
    private var selectedIndex = 0
    /**
     * Passenger index of the first passenger of the first traveller entry, or 0 if there is none;
     * apply-to-all copies this passenger's selections to the others.
     */
    private var travellerId = 0
    private var sessionId: String? = null
    /**
     * Set only on a loaded result; toast resolution reads it, so an update that finishes before
     * any load would throw here.
     */
    private lateinit var toastMessages: ToastMessages
    /**
     * Every passenger starts with `listOf("")`, so a fresh entry sends one empty id until
     * something is chosen.
     */
    private var optionMaps: MutableList<HashMap<Int, List<String>>> = mutableListOf()
    /**
     * A copy of each map taken before a change; on `Applied` it becomes the same list object as
     * `optionMaps`.
     */
    private var pendingOptionMaps: MutableList<HashMap<Int, List<String>>> = mutableListOf()
    private var travellerOptions: Map<Int, List<OptionItem>> = emptyMap()
    private var selectedOptions: HashMap<Int, List<String>> = HashMap()
    /**
     * Caps `previousStep` at three reloads; later calls do nothing.
     */
    private var stepsRemaining = 3

    /**
     * Loading starts as soon as the module is created, so the first state shown is `Loading`.
     */
    override fun onCreated() {
        super.onCreated()
        ensureLoaded()
    }

    override fun handle(intent: UiEvent) {
        when (intent) {
            is CommonUiEvent.Refresh -> ensureLoaded()
            is SelectTravellerIntent -> selectTraveller(intent.index)
            is SetAncillaryIntent -> setAncillarySelected(intent.index, intent.selected)
            is OptionChangeIntent -> handleOptionChanged(intent)
            is PreviousStepIntent -> previousStep()
            is ClearSelectionIntent -> clearSelection()
        }
    }

    /**
     * Returns without doing anything while a load is active; a finished or failed load can be
     * started again.
     */
    private fun ensureLoaded() {
        if (loadJob?.isActive == true) return
        loadBags()
    }

    private fun loadBags() {
        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                stateManager.update { it.copy(status = ModuleState.Loading) }
                // Handles each emission in order, so a flow that sends loading and then success
                // moves the status through both states.
                bagDetailsUseCase.getBagDetails(params.routingUrl, params.appendToUri).collect { result ->
                    handleBagsResult(result)
                }
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so that a cancelled load stops quietly and does not
                // show the error state.
                throw ce
            } catch (e: Exception) {
                stateManager.update { it.copy(status = ModuleState.Error) }
            }
        }
    }

    private suspend fun handleBagsResult(result: Response2<BagDetailsResult?>) {
        when (result) {
            is Response2.SuccessResponse -> {
                val data = result.data
                if (data != null) {
                    when (data) {
                        is BagDetailsResult.Loaded -> {
                            // The auto-advance timer is scheduled first and does not block; the
                            // rest of this branch runs at once.
                            emitOutboundAfterDelay(data)
                            sessionId = data.sessionId
                            toastMessages = data.toastMessages
                            // Besides building the UI options, this resets `optionMaps`,
                            // `travellerId` and `selectedOptions`, so every reload drops any
                            // unsent selections.
                            val optionMaps = buildOptionMaps(data)
                            stateManager.update {
                                it.copy(
                                    status = ModuleState.Content,
                                    data = BagDetailsState(data, optionMaps, buildFlags(data))
                                )
                            }
                        }

                        is BagDetailsResult.Unavailable -> {
                            stateManager.update { it.copy(status = ModuleState.Error) }
                        }
                    }
                } else {
                    stateManager.update { it.copy(status = ModuleState.Error) }
                }
            }

            is Response2.ErrorResponse -> {
                stateManager.update { it.copy(status = ModuleState.Error) }
            }

            is Response2.LoadingResponse -> {
                stateManager.update { it.copy(status = ModuleState.Loading) }
            }
        }
    }

    /**
     * Example: entries with passengers [1,2] and [3] give `optionMaps` [{1:[""],2:[""]},{3:[""]}]
     * and `travellerId` 1. An entry whose passenger list is null gets an empty map. The returned
     * options come from `toTravellerOptions`.
     */
    private fun buildOptionMaps(model: BagDetailsResult.Loaded): Map<Int, List<OptionItem>> {
        optionMaps = model.travellers.mapIndexed { index, item ->
            val list = item.passengers
            if (index == 0) {
                travellerId = list?.getOrNull(0)?.passenger?.index ?: 0
            }
            // If two passengers share an index, `associate` keeps the last one, so that key
            // appears only once.
            list?.associate { it.passenger.index to listOf("") }?.toMap(HashMap<Int, List<String>>())
                ?: HashMap<Int, List<String>>()
        }.toMutableList()
        // This points at the map inside `optionMaps`, not at a copy; if the index is out of range,
        // it gets a separate empty map.
        selectedOptions = optionMaps.getOrNull(selectedIndex) ?: HashMap()
        return model.travellers.toTravellerOptions()
    }

    /**
     * Changes only which map later edits go to; it does not update state. An index with no map
     * gives an empty map that `optionMaps` does not hold.
     */
    private fun selectTraveller(index: Int) {
        selectedIndex = index
        selectedOptions = optionMaps.getOrNull(index) ?: HashMap()
    }

    /**
     * Sets the apply-to-all flag at `index`; an index past the end of the flags leaves them
     * unchanged. Turning the flag off changes only the flag, and the selections copied earlier
     * stay in place.
     */
    private fun setAncillarySelected(index: Int, selected: Boolean) {
        scope.launch {
            val data = stateHolder.state.value.data ?: return@launch
            val flags = data.flags.toMutableList().apply {
                if (index < size) this[index] = selected
            }
            if (selected) {
                // Takes the snapshot before anything is copied, so a failed sync can undo the
                // whole apply-to-all.
                pendingOptionMaps = optionMaps.map { HashMap(it) }.toMutableList()
                travellerOptions = data.travellerOptions
                // Every other traveller takes over the current traveller's selections.
                selectedOptions.forEach { entry ->
                    if (entry.key != travellerId) {
                        // Overwriting the value of an existing key is not a structural change, so
                        // it is allowed inside this loop. Example: {1:["a"],2:[""]} with
                        // `travellerId` 1 becomes {1:["a"],2:["a"]}. If `travellerId` is not a
                        // key, the others get `listOf("")`.
                        selectedOptions[entry.key] = selectedOptions[travellerId] ?: listOf("")
                    }
                }
                optionMaps[selectedIndex] = selectedOptions
                val currentOptions = data.travellerOptions
                // The item with `travellerIndex` 1 is the source of the checkbox and radio state;
                // if there is no such item, the options stay as they are.
                val first = currentOptions[selectedIndex]?.firstOrNull { it.travellerIndex == 1 }
                val passengerList = if (first != null) {
                    val updatedOptions = currentOptions[selectedIndex]?.map { item ->
                        item.copy(
                            checkBoxes = HashMap(first.checkBoxes),
                            radioButtons = HashMap(first.radioButtons)
                        )
                    } ?: emptyList()
                    currentOptions.toMutableMap().apply {
                        this[selectedIndex] = updatedOptions
                    }
                } else {
                    currentOptions
                }
                stateManager.update { it.copy(data = data.copy(travellerOptions = passengerList, flags = flags)) }
                // Passing `isToggleEnabled` means a failure also switches this entry's flag back
                // off, and a success shows the apply-to-all toast.
                syncAncillaries(isToggleEnabled = true)
            } else {
                stateManager.update { it.copy(data = data.copy(flags = flags)) }
            }
        }
    }

    /**
     * Only counts down and reloads; it does not change `selectedIndex` or any selection.
     */
    private fun previousStep() {
        if (stepsRemaining > 0) {
            stepsRemaining -= 1
            ensureLoaded()
        }
    }

    /**
     * Clears only the toast text; selections and flags are left as they are.
     */
    private fun clearSelection() {
        scope.launch {
            val data = stateHolder.state.value.data ?: return@launch
            stateManager.update { it.copy(data = data.copy(message = null)) }
        }
    }

    private fun handleOptionChanged(intent: OptionChangeIntent) {
        scope.launch {
            val data = stateHolder.state.value.data ?: return@launch
            // The snapshot is taken before any edit, so `applyPendingState` can bring back exactly
            // this point.
            pendingOptionMaps = optionMaps.map { HashMap(it) }.toMutableList()
            travellerOptions = data.travellerOptions
            // A copy of the passenger's id list, or null when `bagIndex` has no entry; in that
            // case the edits below do nothing and an empty list is stored.
            var selectedTravellers = selectedOptions[intent.bagIndex]?.toMutableList()
            when (val change = intent.change) {
                is OptionChange.Selected -> {
                    val isSelectableAncillaryClicked = change.isChecked
                    val updatedCheckboxes =
                        withCheckBoxes(data, intent.bagIndex, change.checkBoxes)

                    if (change.isChecked) {
                        selectedTravellers?.add(change.optionId)
                    } else {
                        // Unchecking the box at the first key of `checkBoxes` removes just this
                        // id; unchecking any other box clears the whole list. Example: ["a","b"]
                        // becomes ["b"] in the first case and [] in the second. Checking "x" on a
                        // fresh passenger gives ["", "x"].
                        if (change.checkBoxIndex == change.checkBoxes.keys.firstOrNull()) {
                            selectedTravellers?.remove(change.optionId)
                        } else {
                            selectedTravellers?.clear()
                        }
                    }

                    // The UI shows the new checkbox state at once, before the server replies; a
                    // failure puts back `travellerOptions`.
                    stateManager.update { it.copy(data = data.copy(travellerOptions = updatedCheckboxes)) }
                    selectedOptions[intent.bagIndex] = selectedTravellers ?: emptyList()
                    // With apply-to-all on for this entry, the `travellerId` passenger's list is
                    // copied to every other passenger, as when the toggle is set.
                    if (data.flags.getOrElse(selectedIndex) { false }) {
                        selectedOptions
                            .keys
                            .filterNot { it == travellerId }
                            .forEach { selectedOptions[it] = selectedOptions[travellerId] ?: listOf("") }
                    }
                    optionMaps[selectedIndex] = selectedOptions
                    syncAncillaries(isSelectableAncillaryClicked = isSelectableAncillaryClicked)
                }

                is OptionChange.Replaced -> {
                    // Choosing the already selected radio does nothing, although a snapshot was
                    // already taken above.
                    if (change.previousOptionId == change.optionId) return@launch

                    val isSelectableAncillaryClicked = change.isSelectableAncillary
                    val updatedRadios =
                        withRadioButtons(data, intent.bagIndex, change.radioButtons)

                    // `remove` drops only the first matching id, so a duplicate id would stay in
                    // the list.
                    selectedTravellers?.remove(change.previousOptionId)
                    selectedTravellers?.add(change.optionId)

                    stateManager.update { it.copy(data = data.copy(travellerOptions = updatedRadios)) }
                    selectedOptions[intent.bagIndex] = selectedTravellers ?: emptyList()

                    if (data.flags.getOrElse(selectedIndex) { false }) {
                        selectedOptions
                            .keys
                            .filterNot { it == travellerId }
                            .forEach { selectedOptions[it] = selectedOptions[travellerId] ?: listOf("") }
                    }
                    optionMaps[selectedIndex] = selectedOptions
                    syncAncillaries(isSelectableAncillaryClicked = isSelectableAncillaryClicked)
                }
            }
        }
    }

    /**
     * Each call cancels the previous request and waits for it to end before sending. Because of
     * this, only the newest request's result is applied. `requestParams` is read inside the new
     * coroutine, so it holds the maps as they are at that moment.
     */
    private fun syncAncillaries(isToggleEnabled: Boolean = false, isSelectableAncillaryClicked: Boolean = false) {
        val previousJob = ancillaryJob
        ancillaryJob = scope.launch {
            previousJob?.cancelAndJoin()
            try {
                bagDetailsUseCase.updateBags(requestParams)
                    .collect { result ->
                        handleUpdateResult(result, isToggleEnabled, isSelectableAncillaryClicked)
                    }
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                // A thrown exception is handled the same way as a `Failed` result: the snapshot is
                // restored and the failure toast is shown.
                applyPendingState(isToggleEnabled)
                showToast(resolveToastMessage(isSelectableAncillaryClicked))
            }
        }
    }

    /**
     * Success with null data and loading emissions are ignored, so the state stays as the
     * optimistic edit left it.
     */
    private suspend fun handleUpdateResult(
        result: Response2<BagsUpdateResult?>,
        isToggleEnabled: Boolean,
        isSelectableAncillaryClicked: Boolean
    ) {
        when (result) {
            is Response2.SuccessResponse -> {
                val updateResult = result.data ?: return
                handleUpdate(updateResult, isToggleEnabled, isSelectableAncillaryClicked)
            }

            is Response2.LoadingResponse -> return
            is Response2.ErrorResponse -> {
                applyPendingState(isToggleEnabled)
                showToast(resolveToastMessage(isSelectableAncillaryClicked))
            }
        }
    }

    private suspend fun handleUpdate(
        updateResult: BagsUpdateResult,
        isToggleEnabled: Boolean,
        isSelectableAncillaryClicked: Boolean
    ) {
        when (updateResult) {
            is BagsUpdateResult.Applied -> {
                // After this, the snapshot and the live maps are the same list object; the next
                // change takes a new copy before it edits anything.
                pendingOptionMaps = optionMaps
                outboundFlow.emit(BagsUpdatedEvent)
                // Apply-to-all gets its own success text; other updates use the server message,
                // and `showToast` skips it if it is null or empty.
                val message = if (isToggleEnabled) {
                    toastMessages.applyToAllUpdated.message.text
                } else {
                    updateResult.message
                }
                showToast(message)
            }

            is BagsUpdateResult.Failed -> {
                applyPendingState(isToggleEnabled)
                showToast(resolveToastMessage(isSelectableAncillaryClicked))
            }
        }
    }

    // Restores the selections that were in place before the failed update.
    private suspend fun applyPendingState(isToggleEnabled: Boolean) {
        // Re-links `selectedOptions` to the restored map, so later edits keep reaching
        // `optionMaps`. The maps are restored even when there is no data to redraw.
        optionMaps = pendingOptionMaps
        selectedOptions = optionMaps.getOrNull(selectedIndex) ?: HashMap()
        val data = stateHolder.state.value.data ?: return
        // Only a failure started by the toggle turns this entry's flag back off; the options
        // always go back to the snapshot from before the change.
        val updatedData = if (isToggleEnabled) {
            val flags = data.flags.toMutableList().apply {
                if (selectedIndex < size) this[selectedIndex] = false
            }
            data.copy(travellerOptions = travellerOptions, flags = flags)
        } else {
            data.copy(travellerOptions = travellerOptions)
        }
        stateManager.update { it.copy(data = updatedData) }
    }

    private fun emitOutboundAfterDelay(model: BagDetailsResult.Loaded) {
        autoAdvanceJob?.cancel()
        // A delay of 0 or less turns auto-advance off for this load; otherwise `delay` waits that
        // many milliseconds and the event is sent once.
        if (model.autoAdvanceDelay <= 0L) return
        autoAdvanceJob = scope.launch {
            delay(model.autoAdvanceDelay)
            outboundFlow.emit(AutoAdvanceEvent)
        }
    }

    private suspend fun showToast(message: String?) {
        // A null or empty message leaves any current toast in place rather than clearing it.
        if (message.isNullOrEmpty()) return
        val data = stateHolder.state.value.data ?: return
        stateManager.update { it.copy(data = data.copy(message = message)) }
    }

    /**
     * Picks the failure text depending on whether the change came from a selectable ancillary
     * click.
     */
    private fun resolveToastMessage(isSelectableAncillaryClicked: Boolean): String =
        if (isSelectableAncillaryClicked) {
            toastMessages.selectableUpdateFailed.message.text
        } else {
            toastMessages.updateFailed.message.text
        }

    /**
     * Replaces the checkbox maps only in the options of entry `selectedIndex`: every item when
     * apply-to-all is on, otherwise the items whose `travellerIndex` matches. Other entries stay
     * the same. A missing entry is stored as an empty list.
     */
    private fun withCheckBoxes(
        currentData: BagDetailsState,
        travellerIndex: Int,
        currentCheckBoxMap: Map<Int, CheckBoxItem>
    ): Map<Int, List<OptionItem>> {
        val isAppliedToAll = currentData.flags.getOrElse(selectedIndex) { false }
        val optionList = currentData.travellerOptions[selectedIndex]
            ?.map { item ->
                if (!isAppliedToAll) {
                    if (item.travellerIndex == travellerIndex) {
                        item.copy(checkBoxes = HashMap(currentCheckBoxMap))
                    } else {
                        item
                    }
                } else {
                    item.copy(checkBoxes = HashMap(currentCheckBoxMap))
                }
            }
            ?: emptyList()
        return currentData.travellerOptions.toMutableMap().apply {
            this[selectedIndex] = optionList
        }
    }

    /**
     * Works the same way as `withCheckBoxes`, but for radio buttons.
     */
    private fun withRadioButtons(
        currentData: BagDetailsState,
        travellerIndex: Int,
        currentRadioButtonMap: Map<Int, RadioButtonItem>
    ): Map<Int, List<OptionItem>> {
        val isAppliedToAll = currentData.flags.getOrElse(selectedIndex) { false }
        val optionList = currentData.travellerOptions[selectedIndex]
            ?.map { item ->
                if (!isAppliedToAll) {
                    if (item.travellerIndex == travellerIndex) {
                        item.copy(radioButtons = HashMap(currentRadioButtonMap))
                    } else {
                        item
                    }
                } else {
                    item.copy(radioButtons = HashMap(currentRadioButtonMap))
                }
            }
            ?: emptyList()
        return currentData.travellerOptions.toMutableMap().apply {
            this[selectedIndex] = optionList
        }
    }

    /**
     * One flag per traveller entry, in the same order as `selectedIndex`; an entry without a
     * toggle state counts as false.
     */
    private fun buildFlags(model: BagDetailsResult.Loaded): List<Boolean> =
        model.travellers.map { (it.applyToAllToggle?.content?.state?.isEnabled ?: false) }

    private val requestParams: BagDetailsRequest
        get() {
            // Uses the session id from the load, then `appendToUri`, then an empty string.
            val sessionId = this.sessionId ?: params.appendToUri ?: ""
            val routingUrl = params.routingUrl
            // Example: `optionMaps` [{1:["a"],2:[""]}] sends {0:[(["a"],1),([""],2)]}, which is
            // keyed by entry index and then by passenger.
            return BagDetailsRequest(
                selectedOptions = optionMaps.mapIndexed { index, map ->
                    index to toOptionList(map)
                }.toMap(HashMap()),
                sessionId = sessionId,
                routingUrl = routingUrl
            )
        }

    /**
     * Each map entry becomes one input that holds the option ids and the passenger index; empty
     * maps give an empty list.
     */
    private fun toOptionList(optionsMap: HashMap<Int, List<String>>): List<BagSelectionInput> =
        optionsMap.map { entry -> BagSelectionInput(entry.value, entry.key) }

    companion object
}
