package app.module.template

import app.module.holder.ModuleKey
import com.eg.android.core.template.models.TemplateComponent

/**
 * Gives the key of the module that draws a template's component.
 */
interface ComponentFactory {
    fun create(templateComponent: TemplateComponent): ModuleKey
}
