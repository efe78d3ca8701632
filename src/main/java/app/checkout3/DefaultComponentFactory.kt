package app.checkout3

import app.module.holder.ModuleKey
import app.module.template.ComponentFactory
import com.eg.android.core.template.models.TemplateComponent

/**
 * Keys a component by its own type: the module of that type draws it. A missing metadata or id
 * falls back to an empty id.
 */
internal object DefaultComponentFactory : ComponentFactory {
    override fun create(templateComponent: TemplateComponent): ModuleKey =
        ModuleKey.of(templateComponent.type, templateComponent.metadata?.id ?: "")
}
