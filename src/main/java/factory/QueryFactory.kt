package factory

import com.eg.android.core.template.models.TemplateComponent
import state.QueryDescriptor

/**
 * Makes the descriptor of the query that draws a template component.
 */
interface QueryFactory {
    fun create(templateComponent: TemplateComponent): QueryDescriptor
}
