package app.template.registry

import app.module.holder.ModuleKey
import app.module.template.ComponentFactory
import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateResponse

/**
 * The page templates a container can show, by id, and the component factories by module type: a
 * template component is keyed by its type's factory, or by [defaultFactory] when its type has none.
 */
class ComponentRegistry(
    private val templates: Map<String, TemplateResponse>,
    private val factories: Map<String, ComponentFactory>,
    private val defaultFactory: ComponentFactory,
) {
    fun template(templateId: String): TemplateResponse? = templates[templateId]

    fun keyOf(component: TemplateComponent): ModuleKey =
        (factories[component.type] ?: defaultFactory).create(component)
}
