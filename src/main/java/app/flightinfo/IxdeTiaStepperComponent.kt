/*
 * Runs a step-indicator module that loads steps and reflects them in its state. Creation or a
 * refresh event launches one coroutine in the module scope, which sets loading status and then
 * collects the repository's responses for the params. Each response is folded into the StateHolder
 * as loading, ready or success. A success with items builds StepperContent from the first selected
 * item. A success without items leaves ready status and emits StepIndicatorHidden on outboundFlow.
 * Non-empty steps are also emitted as PrefetchStepsAvailable. A step selection event changes only
 * the selected step in content that already exists.
 */
package app.flightinfo

import app.content.StepItem
import app.graphql.Response2
import assisted.AssistedParams
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import modules.BaseModule
import scopes.ModuleScope
import stateholder.StateHolder
import stepindicator.StepIndicatorRepository
import stepindicator.StepIndicatorSteps
import stepper.StepperContent
import uistate.ModuleEvents
import uistate.ModuleState
import uistate.UiEvent

class IxdeTiaStepperComponent(
    private val params: FlightInfoParams,
    override val scope: ModuleScope,
    private val repository: StepIndicatorRepository,
) : BaseModule<StepperContent>() {
    companion object

    override val type: String = "IxdeTiaStepperComponent"

    /**
     * Holds the latest fetch coroutine. fetchSteps reads it to skip duplicate loads, and loadSteps
     * cancels it before starting another.
     */
    private var job: Job? = null

    override val assistedParams: AssistedParams
        get() = params

    override val stateManager: StateHolder<ModuleState<StepperContent>> =
        StateHolder(stateHolder)

    override fun onCreated() {
        super.onCreated()
        // The first fetch starts as soon as the module is created, without forcing.
        fetchSteps()
    }

    /**
     * A Refresh event forces a new fetch even while one is running. Unhandled event types are
     * ignored.
     */
    override fun handle(intent: UiEvent) {
        when (intent) {
            is ModuleEvents.Refresh -> fetchSteps(true)
            is StepSelectedIntent -> selectStep(intent.step)
            else -> {}
        }
    }

    private fun fetchSteps(forceRefresh: Boolean = false) {
        // Keep a running fetch unless a refresh is forced
        if (!forceRefresh && job?.isActive == true) return
        // For example, a second non-forced call made during the initial fetch returns early. Once
        // that job finishes, isActive is false and the same call reloads.
        loadSteps()
    }

    private fun loadSteps() {
        // This stops the older collection so that a forced refresh starts over instead of running
        // beside it.
        job?.cancel()
        job = scope.launch {
            // Only the status changes here; any data already loaded stays visible during the
            // reload.
            stateManager.update { withLoadingState(it) }
            try {
                repository.fetchSteps(params)
                    .collect { processResult(it) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled job ends as cancelled rather than
                // falling into the generic handler below.
                throw e
            } catch (e: Exception) {
                // Any other failure, from the flow or from processing, ends the load in ready
                // status and leaves the data unchanged.
                stateManager.update { withReadyState(it) }
            }
        }
    }

    fun selectStep(step: StepItem) {
        // This runs outside job, so a refresh does not cancel a pending selection.
        scope.launch {
            stateManager.update { withSelectedStep(step, it) }
        }
    }

    private suspend fun processResult(result: Response2<*>) {
        when (result) {
            is Response2.LoadingResponse -> stateManager.update { setFailedState(it) }
            is Response2.ErrorResponse -> stateManager.update { resetState(it) }
            is Response2.SuccessResponse -> {
                // Data that is not StepIndicatorSteps casts to null and is handled the same as an
                // empty result.
                val steps = result.data as? StepIndicatorSteps
                // Publishing checks steps while the emptiness test below checks items, so the two
                // outcomes can differ.
                publishSteps(steps)
                if (steps == null || steps.items.isEmpty()) {
                    stateManager.update { clearStepsState(it) }
                    outboundFlow.offer(StepIndicatorHidden)
                } else {
                    stateManager.update { applyStepIndicator(steps, it) }
                }
            }
        }
    }

    /**
     * Emits only when steps is non-null and non-empty; otherwise nothing is sent. The result of
     * offer is ignored.
     */
    fun publishSteps(stepIndicator: StepIndicatorSteps?) {
        stepIndicator?.steps
            ?.takeIf { it.isNotEmpty() }
            ?.let { outboundFlow.offer(PrefetchStepsAvailable(it)) }
    }

    private fun withLoadingState(state: ModuleState<StepperContent>): ModuleState<StepperContent> {
        return state.copy(
            status = ModuleState.UiStateLoading,
        )
    }

    private fun withReadyState(state: ModuleState<StepperContent>): ModuleState<StepperContent> {
        return state.copy(
            status = ModuleState.UiStateReady,
        )
    }

    private fun setFailedState(state: ModuleState<StepperContent>): ModuleState<StepperContent> {
        return state.copy(
            status = ModuleState.UiStateLoading,
        )
    }

    private fun resetState(state: ModuleState<StepperContent>): ModuleState<StepperContent> {
        return state.copy(
            status = ModuleState.UiStateReady,
        )
    }

    private fun clearStepsState(state: ModuleState<StepperContent>): ModuleState<StepperContent> {
        return state.copy(
            status = ModuleState.UiStateReady,
        )
    }

    private fun withSelectedStep(
        step: StepItem,
        state: ModuleState<StepperContent>,
    ): ModuleState<StepperContent> {
        // If no content has been loaded yet, the selection is dropped and the state is returned
        // unchanged.
        val content = state.data ?: return state
        return state.copy(
            data = content.copy(selectedStep = step),
        )
    }

    private fun applyStepIndicator(
        stepIndicator: StepIndicatorSteps,
        state: ModuleState<StepperContent>,
    ): ModuleState<StepperContent> {
        // For example, items [A, B(selected), C(selected)] give B. If no item is selected,
        // selectedStep becomes null.
        val selected = stepIndicator.items.firstOrNull { it.isSelected }
        // This replaces the previous content entirely, so an earlier user selection is lost on
        // every success.
        val content = StepperContent(
            selectedStep = selected?.select(),
        )
        return state.copy(
            status = ModuleState.UiStateSuccess,
            data = content,
        )
    }

}
