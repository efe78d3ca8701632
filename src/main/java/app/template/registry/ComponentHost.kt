package app.template.registry

import app.template.observer.DataResult
import statemanagement.StateHolder
import statemanagement.StateStore
import com.eg.android.core.template.models.TemplateState

/**
 * What hosts a template's components: the template's state, the registry its components are keyed
 * with, and the hand on the host's result.
 */
interface ComponentHost {
    val templateState: StateStore<TemplateState>
    val componentRegistry: ComponentRegistry
    val stateManager: StateHolder<DataResult>
}
