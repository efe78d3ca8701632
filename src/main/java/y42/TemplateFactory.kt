package y42

import com.eg.android.core.template.models.TemplateComponent
import e42.QueryTemplate

/**
 * Makes the query template of a template component.
 */
interface TemplateFactory {
    fun create(templateComponent: TemplateComponent): QueryTemplate
}
