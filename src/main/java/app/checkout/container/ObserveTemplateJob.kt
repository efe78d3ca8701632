package app.checkout.container

import app.template.observer.DataResult
import app.template.observer.StateCollector
import statemanagement.StateHolder
import statemanagement.StateStore
import com.eg.android.core.template.models.TemplateState
import kotlinx.coroutines.flow.Flow

/**
 * A container's default template observer: the page shows once its template has loaded, and
 * nothing shows while it loads or when it failed.
 */
class ObserveTemplateJob(
    private val templateState: StateStore<TemplateState>,
    private val containerStateManager: StateHolder<DataResult>,
) : StateCollector<TemplateState> {
    override val stateFlow: Flow<TemplateState>
        get() = templateState.stateFlow()

    override suspend fun onStateChanged(state: TemplateState) {
        containerStateManager.update {
            it.withState(if (state is TemplateState.Loaded) DataResult.Success() else DataResult.Idle())
        }
    }
}
