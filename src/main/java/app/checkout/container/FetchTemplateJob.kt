package app.checkout.container

import app.template.components.Component
import app.template.intent.TemplateIntent
import app.template.viewmodel.ComponentViewModel
import com.eg.android.core.template.models.ErrorType
import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateState

/**
 * Fetches the container's page template [templateId] from its registry: while it loads the template
 * state is loading; loaded, each of its components (children after their parent) joins the
 * container's store under the key its factory gives. An unknown template is an error state.
 */
class FetchTemplateJob(
    val sourceId: String,
    val templateId: String,
    val extras: Map<String, String>?,
) : TemplateIntent() {
    override suspend fun run(container: ComponentViewModel) {
        container.templateState.update { TemplateState.Loading }
        val template = container.componentRegistry.template(templateId)
        if (template == null) {
            container.templateState.update { TemplateState.Error(ErrorType.GENERIC, "No template $templateId") }
            return
        }
        flatten(template.components).forEach { component ->
            container.componentsStore.add(Component(container.componentRegistry.keyOf(component)))
        }
        container.templateState.update { TemplateState.Loaded(template) }
    }

    private fun flatten(components: List<TemplateComponent>): List<TemplateComponent> =
        components.flatMap { listOf(it) + flatten(it.children.orEmpty()) }
}
