package app.template.intent

import app.template.viewmodel.ComponentViewModel
import uistate.UiEvent

/**
 * A job that a container runs on itself when it receives it (fetching its template, telling its
 * components it started).
 */
abstract class TemplateIntent : UiEvent {
    abstract suspend fun run(container: ComponentViewModel)

    /** The container has started: each of its components hears it. */
    data object StartupInboundJob : TemplateIntent() {
        override suspend fun run(container: ComponentViewModel) {
            container.componentsStore.getComponents().forEach { it.handle(this) }
        }
    }
}
