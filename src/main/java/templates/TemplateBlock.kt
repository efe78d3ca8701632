package templates

import com.eg.android.core.template.models.TemplateComponent
import descriptors.ComponentDescriptor

/**
 * One block of a page template: turns the template's component into the descriptor of the module
 * that draws it. Blocks are contributed into a set.
 */
interface TemplateBlock {
    fun create(templateComponent: TemplateComponent): ComponentDescriptor
}
